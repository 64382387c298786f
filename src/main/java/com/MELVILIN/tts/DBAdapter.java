/*
 * Keeps the page grid in one SQLite table. The column map and the defaults are built statically,
 * and DatabaseHelper creates and fills the table on first open. open() must run before getTitle or
 * updateBox, because both use the db it sets. Callers pair open() with close() around each use, as
 * Edit1 does, and columns are addressed by the names built in COLUMNS.
 */
package com.MELVILIN.tts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The page database: one row per page, 1 to 200, created with all its rows on first use. A row
 * has 28 columns, read by number in TtsActivity: 0 is the page number, then for each row of three
 * boxes their three pictures and their three labels (1 to 18), then the nine target pages (19 to
 * 27), each in box order Button01, Button02, button1 to button7.
 */
public class DBAdapter {
	static final String DATABASE_NAME = "tts";
	static final String DATABASE_TABLE = "pages";
	static final int DATABASE_VERSION = 1;
	static final int PAGES = 200;
	/** Column names in the order of their numbers; box N has pictureN, labelN and targetN. */
	static final String[] COLUMNS = new String[28];
	/** Default label of each box, the colour of its placeholder picture boxN.png in assets. */
	static final String[] LABELS = { "red", "orange", "yellow", "green", "cyan", "blue",
			"purple", "pink", "grey" };

	static {
		COLUMNS[0] = "page";
		// Places box N's picture and label within its row of three, and its target after the 18
		// picture and label columns; box 5, for example, is in row 1 at offset 1, giving picture5
		// at 8, label5 at 11 and target5 at 23.
		for (int box = 1; box <= 9; box++) {
			int row = (box - 1) / 3;
			COLUMNS[6 * row + (box - 1) % 3 + 1] = "picture" + box;
			COLUMNS[6 * row + (box - 1) % 3 + 4] = "label" + box;
			COLUMNS[18 + box] = "target" + box;
		}
	}

	private final DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public DBAdapter(Context ctx) {
		DBHelper = new DatabaseHelper(ctx);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper calls this only when the database file is first made, so the table
			// and its 200 rows exist before any read.
			StringBuilder create = new StringBuilder("CREATE TABLE " + DATABASE_TABLE
					+ " (page INTEGER PRIMARY KEY");
			// Starts at 1 because column 0, page, is declared above as the key; all other columns,
			// targets included, are NOT NULL text.
			for (int i = 1; i < COLUMNS.length; i++) {
				create.append(", ").append(COLUMNS[i]).append(" TEXT NOT NULL");
			}
			db.execSQL(create.append(")").toString());
			// Every box starts with its placeholder picture and colour word, and leads to its
			// own page, so a tap stays on the page until the box is edited.
			for (int page = 1; page <= PAGES; page++) {
				ContentValues values = new ContentValues();
				values.put("page", page);
				for (int box = 1; box <= 9; box++) {
					values.put("picture" + box, "box" + box + ".png");
					values.put("label" + box, LABELS[box - 1]);
					values.put("target" + box, Integer.toString(page));
				}
				db.insert(DATABASE_TABLE, null, values);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter open() {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	/** Returns the row of the given page, already moved onto it. */
	public Cursor getTitle(long page) {
		// Selects all 28 columns in COLUMNS order, so TtsActivity's column numbers hold; a page
		// outside 1 to 200 matches no row, and moveToFirst finds nothing to move onto.
		Cursor c = db.query(DATABASE_TABLE, COLUMNS, "page = ?",
				new String[] { Long.toString(page) }, null, null, null);
		c.moveToFirst();
		return c;
	}

	/** Stores one box's picture, label and target page; box is "1" to "9", as in boxpic. */
	public void updateBox(long page, String box, String picture, String label, String target) {
		ContentValues values = new ContentValues();
		// box is joined into the column names, so a value other than "1" to "9" names no column
		// and the update fails.
		values.put("picture" + box, picture);
		values.put("label" + box, label);
		values.put("target" + box, target);
		db.update(DATABASE_TABLE, values, "page = ?", new String[] { Long.toString(page) });
	}
}
