package com.MELVILIN.tts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Main screen: shows one page of nine picture buttons loaded from the database and speaks a
 * button's label when it is tapped. With the edit checkbox ticked, a tap opens Edit1 instead.
 * Pages run from 1 to 200.
 */
public class TtsActivity extends Activity implements OnInitListener {
	long id;
	private EditText inputText;
	/**
	 * Current page number, passed to DBAdapter.getTitle for every page load. It is static, so all
	 * instances of this activity share it. Prev, next and Goto keep it within 1 to 200; a box tap
	 * replaces it with the target page stored for that box.
	 */
	public static int changepage;
	private Button Button01;
	private Button Button02;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private CheckBox checkbox1;
	/**
	 * Which box was tapped last, "1" to "9" in the order Button01, Button02, button1 to button7.
	 * It is set on every tap before the edit check. It is public static so it can be read outside
	 * this class once Edit1 has started.
	 */
	public static String boxpic;
	/**
	 * Final size in pixels of every picture loaded from a file path, used in navigate. These are
	 * separate from the fixed 150 target used for subsampling, so values above 150 enlarge an
	 * already reduced bitmap. Because they are static, a change applies to every later navigate
	 * call.
	 */
	public static float newWidth = 150;
	public static float newHeight = 150;
	static Button nav;
	/**
	 * Request code for Edit1, apart from MY_DATA_CHECK_CODE, so that onActivityResult does not
	 * take Edit1's result for the voice data check.
	 */
	int requestCode = 1;
	private TextToSpeech tts;
	/**
	 * Request code for the voice data check started at the end of onCreate; onActivityResult
	 * matches on it.
	 */
	private int MY_DATA_CHECK_CODE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Eula.show(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Makes the hardware volume keys adjust the media stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Every creation starts at page 1 and overwrites any value left in the static field.
		changepage = 1;

		inputText = (EditText) findViewById(R.id.input_text);
		Button01 = (Button) findViewById(R.id.Button_01);
		Button02 = (Button) findViewById(R.id.Button_02);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		button4 = (Button) findViewById(R.id.button4);
		button5 = (Button) findViewById(R.id.button5);
		button6 = (Button) findViewById(R.id.button6);
		button7 = (Button) findViewById(R.id.button7);
		checkbox1 = (CheckBox) findViewById(R.id.checkBox1);
		// Static reference; tapping it only redraws the current page.
		nav = (Button) findViewById(R.id.button373);
		// This must come after all the findViewById calls above, because navigate sets pictures
		// and text on every one of those button fields.
		navigate();
		// One adapter is shared by all nine box listeners. Each tap opens it and closes it again.
		final DBAdapter db1 = new DBAdapter(this);
		nav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reloads the page for the current changepage from the database without changing
				// the page number.
				navigate();
			}
		});

		Button01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 1. Its target page is in column 19. The other boxes follow in order, up to
				// column 27 for button7.
				boxpic = "1";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					// In edit mode the tap only records boxpic and opens Edit1. Nothing is spoken
					// and the page does not change.
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					// The label is copied into inputText so that tapping the text box later
					// repeats it.
					inputText.setText(Button01.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						// QUEUE_ADD appends to anything still being spoken, so quick taps are read
						// one after another rather than cutting each other off.
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					// Reads the row for the page being left. Its column 19 gives the page this box
					// leads to.
					Cursor c = db1.getTitle(changepage);
					// The target page goes through editText60, so that field shows the new page
					// number. The Goto button reads the same field.
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(19));
					String Go = text60.getText().toString();
					// The column is expected to hold a decimal page number in the 1 to 200 range
					// that the other page controls keep.
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					// The new page is drawn before any call is placed, so it is already showing
					// when the dialer activity finishes.
					navigate();
					// A label starting with "tel:" is both spoken and dialled. The whole label is
					// used as the call URI.
					if (text.startsWith("tel:")) {
						try {
							// ACTION_CALL places the call directly instead of opening the dialer
							// with the number filled in.
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							// Only the case of no activity handling the intent is caught. It is
							// logged and the tap otherwise completes.
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}
			}
		});
		Button02.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 2, Button02. Its target page is in column 20. The steps below match box 1.
				boxpic = "2";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(Button02.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(20));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}

			}
		});
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 3, button1. Its target page is in column 21.
				boxpic = "3";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(button1.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(21));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}
			}
		});
		button2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 4, button2. Its target page is in column 22.
				boxpic = "4";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(button2.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(22));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}

			}
		});
		button3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 5, button3. Its target page is in column 23.
				boxpic = "5";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(button3.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(23));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}
			}
		});
		button4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 6, button4. Its target page is in column 24.
				boxpic = "6";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(button4.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(24));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}
			}
		});
		button5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 7, button5. Its target page is in column 25.
				boxpic = "7";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(button5.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(25));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}
			}
		});
		button6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 8, button6. Its target page is in column 26.
				boxpic = "8";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(button6.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(26));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}

			}
		});
		button7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Box 9, button7. Its target page is in column 27.
				boxpic = "9";
				// If edit checkbox is checked go to edit screen
				if (checkbox1.isChecked()) {
					Intent i = new Intent(v.getContext(), Edit1.class);
					startActivityForResult(i, requestCode);
				} else {
					inputText.setText(button7.getText());
					String text = inputText.getText().toString();
					if (tts != null && text != null && text.length() > 0) {
						tts.speak(text, TextToSpeech.QUEUE_ADD, null);
					}
					db1.open();
					Cursor c = db1.getTitle(changepage);
					EditText text60 = (EditText) findViewById(R.id.editText60);
					text60.setText(c.getString(27));
					String Go = text60.getText().toString();
					int i = Integer.parseInt(Go);
					changepage = i;
					c.close();
					db1.close();
					navigate();
					if (text.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(text));
							startActivity(callIntent);
						} catch (ActivityNotFoundException activityException) {
							Log.e("helloandroid dialing example",
									"Call failed", activityException);
						}
					}
				}
			}
		});
		Button prev = (Button) findViewById(R.id.button40);
		prev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Page 1 is the lowest page. A tap on page 1 does nothing.
				if (changepage >= 2) {
					changepage = changepage - 1;
					navigate();
				}

			}
		});
		Button next = (Button) findViewById(R.id.button41);
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Page 199 is the last one allowed to step forward, so 200 is the highest page
				// reachable this way.
				if (changepage <= 199) {
					changepage = changepage + 1;
					navigate();
				}

			}
		});
		Button gotoButton = (Button) findViewById(R.id.button127);
		gotoButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText text60 = (EditText) findViewById(R.id.editText60);
				String Go = text60.getText().toString();
				int i;
				try {
					// Empty or non-numeric input is ignored by the return below, and the page
					// stays as it is.
					i = Integer.parseInt(Go);
				} catch (NumberFormatException e) {
					// not a page number
					return;
				}
				// Uses the same 1 to 200 bounds as prev and next. Numbers outside that range are
				// ignored without a message.
				if (i > 0 && i < 201) {
					changepage = i;
					navigate();
				}
			}
		});
		inputText = (EditText) findViewById(R.id.input_text);
		// If user taps text box, play back the words
		inputText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				inputText.setText(inputText.getText());
				String text = inputText.getText().toString();
				if (tts != null && text != null && text.length() > 0) {
					tts.speak(text, TextToSpeech.QUEUE_ADD, null);
				}
			}
		});

		// ***TTS***
		Intent checkIntent = new Intent();
		// Asks the speech engine whether its voice data is installed. The answer arrives in
		// onActivityResult with MY_DATA_CHECK_CODE.
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			// tts is assigned only here, once the data check passes. Until then taps are not
			// spoken.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// the user has the necessary data - create the TTS
				tts = new TextToSpeech(this, this);
			} else {
				// no data - install it now
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				// Starts the install without waiting for a result. The check runs again only from
				// onCreate, so tts is created on a later start of this activity.
				startActivity(installIntent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (tts != null) {
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
	}

	/**
	 * Loads the row for changepage and fills the nine boxes from it. Picture columns are 1, 2, 3,
	 * 7, 8, 9, 13, 14 and 15. Label columns are 4, 5, 6, 10, 11, 12, 16, 17 and 18. Both sets are
	 * listed in the order Button01, Button02, button1 to button7. Finally editText50 is set to the
	 * page number.
	 */
	public void navigate() {
		DBAdapter db = new DBAdapter(this);
		db.open();
		Cursor c = db.getTitle(changepage);
		db.close();
		String picture1 = c.getString(1);
		// The match is case sensitive. A name ending in "png" is opened from the app assets.
		// Anything else, including a name ending in "PNG", is treated as a file path and decoded
		// and resized below.
		if (picture1.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture1);
				// An asset picture is shown at its own size, with no scaling.
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				Button01.setCompoundDrawablesWithIntrinsicBounds(null, img,
						null, null);
			} catch (IOException e) {
				// Only IOException is handled on the asset branch. The file branch below catches
				// any Exception.
				Toast.makeText(this, "unable to find picture 1",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, only outWidth and outHeight are filled in. No
				// pixels are decoded and no bitmap is allocated.
				BitmapFactory.decodeFile(picture1, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				// Example: a 1000 by 600 file gives 1000/150 = 6.67, rounded up to 7 for width,
				// and 600/150 = 4 for height. The larger value, 7, is used.
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				// Subsampling during decode keeps a large photo from being loaded into memory at
				// full resolution before it is shrunk.
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				// decodeFile returns null for a missing or unreadable file. The size lookups below
				// then throw, and the catch shows the toast.
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture1, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				// The matrix stretches whatever the decode produced to exactly newWidth by
				// newHeight, so the aspect ratio is not kept. Example: a 250 by 150 bitmap scales
				// by 0.6 across and 1.0 down.
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				// The picture goes in the top slot, above the button label.
				Button01.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 1",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture2 = c.getString(2);
		// Picture 2 for Button02, from column 2. The steps are the same as for picture 1.
		if (picture2.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture2);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				Button02.setCompoundDrawablesWithIntrinsicBounds(null, img,
						null, null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 2",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/* Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture2, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/* Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture2, bmOptions); // Decode the image

				/* Scale it 'even' more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				Button02.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 2",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture3 = c.getString(3);
		// Picture 3 for button1, from column 3.
		if (picture3.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture3);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				button1.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
						null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 3",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture3, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture3, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				button1.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 3",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture4 = c.getString(7);
		// Picture 4 for button2, from column 7.
		if (picture4.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture4);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				button2.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
						null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 4",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture4, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture4, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				button2.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 4",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture5 = c.getString(8);
		// Picture 5 for button3, from column 8.
		if (picture5.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture5);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				button3.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
						null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 5",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture5, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture5, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				button3.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 5",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture6 = c.getString(9);
		// Picture 6 for button4, from column 9.
		if (picture6.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture6);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				button4.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
						null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 6",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture6, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture6, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				button4.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 6",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture7 = c.getString(13);
		// Picture 7 for button5, from column 13.
		if (picture7.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture7);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				button5.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
						null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 7",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture7, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture7, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				button5.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 7",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture8 = c.getString(14);
		// Picture 8 for button6, from column 14.
		if (picture8.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture8);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				button6.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
						null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 8",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture8, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture8, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				button6.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 8",
						Toast.LENGTH_SHORT).show();
			}
		}
		String picture9 = c.getString(15);
		// Picture 9 for button7, from column 15.
		if (picture9.endsWith("png")) {
			try {
				AssetManager mngr = this.getAssets();
				InputStream ins = mngr.open(picture9);
				BitmapDrawable img = new BitmapDrawable(ins);
				ins.close();
				button7.setCompoundDrawablesWithIntrinsicBounds(null, img, null,
						null);
			} catch (IOException e) {
				Toast.makeText(this, "unable to find picture 9",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// resize and set the image
			try {
				/* Pre-scale the target bitmap into which the file is decoded */
				/* Target size */
				int targetW = 150;
				int targetH = 150;

				/*Get the size of the image */
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture9, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				/*Determine how much to scale down the image */
				float in = (float) photoW / targetW;
				int scaleFactorW = (int) Math.ceil(in);
				in = (float) photoH / targetH;
				int scaleFactorH = (int) Math.ceil(in);
				int scaleFactor;

				/* use the larger factor so the image fits both ways */
				if ((scaleFactorW > 1) || (scaleFactorH > 1)) {
					if (scaleFactorW > scaleFactorH) {
						scaleFactor = scaleFactorW;
					} else {
						scaleFactor = scaleFactorH;
					}
				} else {
					scaleFactor = 1;
				}
				bmOptions.inSampleSize = scaleFactor;
				bmOptions.inJustDecodeBounds = false; // this will create the bitmap that is scaled to the appropriate size
				Bitmap bitmap1 = BitmapFactory.decodeFile(picture9, bmOptions); // Decode the image

				/*Scale it even more */
				Bitmap bitmapOrig = new BitmapDrawable(bitmap1).getBitmap();

				// rescale the bitmap
				float scaleWidth = newWidth / bitmapOrig.getWidth();
				float scaleHeight = newHeight / bitmapOrig.getHeight();

				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				// recreate the new Bitmap
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0,
						bitmapOrig.getWidth(), bitmapOrig.getHeight(), matrix,
						true);
				BitmapDrawable bitmapDrawableResized = new BitmapDrawable(
						resizedBitmap);
				button7.setCompoundDrawablesWithIntrinsicBounds(null,
						bitmapDrawableResized, null, null);

			} catch (Exception e) {
				Toast.makeText(this, "unable to find picture 9",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Setup button text
		Button01.setText(c.getString(4));
		// Labels come from columns 4, 5 and 6, then 10 to 12, then 16 to 18. A box tap speaks this
		// label and checks it for the "tel:" prefix.
		Button02.setText(c.getString(5));
		button1.setText(c.getString(6));
		button2.setText(c.getString(10));
		button3.setText(c.getString(11));
		button4.setText(c.getString(12));
		button5.setText(c.getString(16));
		button6.setText(c.getString(17));
		button7.setText(c.getString(18));
		// Shows the page now on screen. Prev, next and Goto all end up here through navigate.
		EditText text50 = (EditText) findViewById(R.id.editText50);
		text50.setText(Integer.toString(changepage));
		db.close();
		c.close();
	}
}
