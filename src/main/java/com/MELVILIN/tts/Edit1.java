/*
 * Loads one box's fields from the page row into three text fields. On Save it checks the target,
 * writes the box back and redraws the main screen before closing. It reads TtsActivity.changepage
 * and boxpic, which must be set before this starts. It reuses one DBAdapter, closed after loading
 * and reopened for the write.
 */
package com.MELVILIN.tts;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Box editor: edits the picture, label and target page of box TtsActivity.boxpic on page
 * TtsActivity.changepage. Save stores them and redraws the main screen through its nav button.
 */
public class Edit1 extends Activity {
	private EditText picture;
	private EditText label;
	private EditText target;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit1);
		picture = (EditText) findViewById(R.id.picture);
		label = (EditText) findViewById(R.id.label);
		target = (EditText) findViewById(R.id.target);
		final DBAdapter db = new DBAdapter(this);
		db.open();
		Cursor c = db.getTitle(TtsActivity.changepage);
		picture.setText(c.getString(c.getColumnIndexOrThrow("picture" + TtsActivity.boxpic)));
		label.setText(c.getString(c.getColumnIndexOrThrow("label" + TtsActivity.boxpic)));
		target.setText(c.getString(c.getColumnIndexOrThrow("target" + TtsActivity.boxpic)));
		c.close();
		db.close();

		Button save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int page;
				try {
					// Anything that is not a whole number becomes 0, so the bounds check below
					// rejects it; a valid entry is stored in normal form, so "08" is saved as "8".
					page = Integer.parseInt(target.getText().toString());
				} catch (NumberFormatException e) {
					page = 0;
				}
				// Same 1 to 200 bounds as the page controls of the main screen.
				if (page < 1 || page > DBAdapter.PAGES) {
					Toast.makeText(Edit1.this, R.string.target_invalid, Toast.LENGTH_SHORT)
							.show();
					// The editor stays open with its fields as typed, and nothing is written.
					return;
				}
				db.open();
				db.updateBox(TtsActivity.changepage, TtsActivity.boxpic,
						picture.getText().toString(), label.getText().toString(),
						Integer.toString(page));
				db.close();
				TtsActivity.nav.performClick();
				finish();
			}
		});
	}
}
