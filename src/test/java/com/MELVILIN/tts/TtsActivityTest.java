/*
 * Drives TtsActivity under Robolectric through its main features: the first page, the voice data
 * check, spoken taps, tel: dialling, page stepping and typed jumps. It also covers redraw,
 * speaking the text box again and picture loading. Its static helpers are shared with Edit1Test
 * and Launcher. start and startSpeaking bring the activity past the licence and the voice check.
 * save writes a box straight to the database, and goTo types a page and presses the go button.
 */
package com.MELVILIN.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TtsActivityTest {
	/**
	 * Ids are in box order, so BOXES[n - 1] shows box n: box 3 is button1 and box 5 is button3.
	 */
	static final int[] BOXES = { R.id.Button_01, R.id.Button_02, R.id.button1, R.id.button2,
			R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7 };

	/** Starts the app as the launcher does and accepts the licence as a user would. */
	static TtsActivity start() {
		TtsActivity activity = Robolectric.buildActivity(TtsActivity.class).setup().get();
		clickLicence(AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	/** Clicks a button of the licence dialog; its listener runs once the main looper idles. */
	static void clickLicence(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** start(), then the speech engine answers that its voice data is there. */
	static TtsActivity startSpeaking() {
		TtsActivity activity = start();
		answerVoiceCheck(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		return activity;
	}

	static void answerVoiceCheck(TtsActivity activity, int result) {
		// Answers the check intent that start() sent, with the result code that picks the branch:
		// PASS creates the speech engine, and FAIL asks for voice data.
		shadowOf(activity).receiveResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA),
				result, null);
	}

	static ShadowTextToSpeech speech() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(TtsActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void save(int page, int box, String picture, String label, String target) {
		// Writes through DBAdapter without the UI; rows saved before start() show on the first
		// page, later ones only after a redraw.
		DBAdapter db = new DBAdapter(org.robolectric.RuntimeEnvironment.getApplication());
		db.open();
		db.updateBox(page, Integer.toString(box), picture, label, target);
		db.close();
	}

	/**
	 * editText60 holds the typed page and button127 opens it; editText50 shows the page on screen.
	 */
	static void goTo(TtsActivity activity, String page) {
		((EditText) activity.findViewById(R.id.editText60)).setText(page);
		click(activity, R.id.button127);
	}

	@Test
	public void firstStartShowsPageOne() {
		TtsActivity activity = start();
		for (int box = 0; box < 9; box++) {
			// Page 1 shows every default label, each in its own box.
			assertEquals(DBAdapter.LABELS[box], text(activity, BOXES[box]));
		}
		assertEquals("1", text(activity, R.id.editText50));
	}

	@Test
	public void speechCheckCreatesEngineOrAsksForVoiceData() {
		TtsActivity activity = start();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA,
				shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
		answerVoiceCheck(activity, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

		// Reset so that the check below sees only an engine created by the second activity.
		ShadowTextToSpeech.reset();
		TtsActivity other = start();
		answerVoiceCheck(other, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
		assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
				shadowOf(other).getNextStartedActivity().getAction());
		// With no speech engine, taps still finish their work.
		click(other, R.id.button1);
		click(other, R.id.input_text);
		// Box 3's default target is page 1 itself, so the page field stays "1".
		assertEquals("1", text(other, R.id.editText60));
	}

	@Test
	public void tapSpeaksLabelAndOpensTargetPage() {
		// Box 3 on page 1 leads to page 7, whose box 1 is "seven".
		save(1, 3, "box3.png", "hello", "7");
		save(7, 1, "box1.png", "seven", "7");
		TtsActivity activity = startSpeaking();
		click(activity, R.id.button1);
		assertEquals("hello", speech().getLastSpokenText());
		// QUEUE_ADD makes a tap's label wait behind speech that is already playing.
		assertEquals(TextToSpeech.QUEUE_ADD, speech().getQueueMode());
		assertEquals("hello", text(activity, R.id.input_text));
		assertEquals("7", text(activity, R.id.editText50));
		assertEquals("7", text(activity, R.id.editText60));
		assertEquals("seven", text(activity, R.id.Button_01));
	}

	@Test
	public void telLabelIsDialledAndPlainLabelIsNot() {
		save(1, 9, "box9.png", "tel:5550100", "1");
		TtsActivity activity = startSpeaking();
		click(activity, R.id.button7);
		// A label starting with "tel:" starts a call to that number and is still spoken.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:5550100"), call.getData());
		assertEquals("tel:5550100", speech().getLastSpokenText());

		click(activity, R.id.button6);
		assertEquals("pink", speech().getLastSpokenText());
		// For the plain label the next intent is still the startup voice check, so no call was
		// started.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, next.getAction());
	}

	@Test
	public void prevAndNextStepWithinOneTo200() {
		TtsActivity activity = start();
		// button40 steps back and button41 forward, each held within 1 to 200.
		click(activity, R.id.button40);
		assertEquals("1", text(activity, R.id.editText50));
		click(activity, R.id.button41);
		assertEquals("2", text(activity, R.id.editText50));
		click(activity, R.id.button40);
		assertEquals("1", text(activity, R.id.editText50));
		goTo(activity, "200");
		click(activity, R.id.button41);
		assertEquals("200", text(activity, R.id.editText50));
	}

	@Test
	public void gotoOpensTypedPageAndIgnoresBadInput() {
		save(5, 2, "box2.png", "five", "5");
		TtsActivity activity = start();
		goTo(activity, "5");
		assertEquals("5", text(activity, R.id.editText50));
		assertEquals("five", text(activity, R.id.Button_02));
		// Empty, non-numeric and out-of-range entries leave page 5 shown.
		for (String bad : new String[] { "", "abc", "0", "201" }) {
			goTo(activity, bad);
			assertEquals("5", text(activity, R.id.editText50));
		}
	}

	@Test
	public void redrawShowsSavedChange() {
		TtsActivity activity = start();
		save(1, 5, "box5.png", "changed", "1");
		// Box 5 still shows its default, cyan, until button373 redraws from the database.
		assertEquals("cyan", text(activity, R.id.button3));
		click(activity, R.id.button373);
		assertEquals("changed", text(activity, R.id.button3));
	}

	@Test
	public void tappingTextBoxSpeaksItAgain() {
		TtsActivity activity = startSpeaking();
		((EditText) activity.findViewById(R.id.input_text)).setText("again");
		click(activity, R.id.input_text);
		assertEquals("again", speech().getLastSpokenText());
		assertEquals(TextToSpeech.QUEUE_ADD, speech().getQueueMode());
	}

	static Bitmap picture(TtsActivity activity, int id) {
		// Element 1 of getCompoundDrawables is the drawable above the text.
		return ((BitmapDrawable) ((Button) activity.findViewById(id)).getCompoundDrawables()[1])
				.getBitmap();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void picturesFromAssetsFilesOrAToast() throws Exception {
		File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(),
				"photo.PNG");
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Ends in "PNG", not "png": a file path, not an asset.
		save(1, 2, file.getPath(), "photo", "1");
		save(1, 3, file.getPath() + ".missing", "lost", "1");
		TtsActivity activity = start();

		Bitmap asset = picture(activity, R.id.Button_01);
		// Asset pictures keep their size: box1.png is 48 pixels wide and red.
		assertEquals(48, asset.getWidth());
		assertEquals(Color.rgb(220, 40, 40), asset.getPixel(10, 10));
		Bitmap scaled = picture(activity, R.id.Button_02);
		// The 400 by 300 photo from a file path is drawn at 150 by 150.
		assertEquals(150, scaled.getWidth());
		assertEquals(150, scaled.getHeight());
		assertEquals(Color.BLUE, scaled.getPixel(75, 75));
		// A missing file shows a toast naming box 3.
		assertEquals("unable to find picture 3", ShadowToast.getTextOfLatestToast());
	}
}
