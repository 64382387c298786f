/*
 * Walks one edit from end to end: page 3, edit mode on, a tap on box 4 opening Edit1, two rejected
 * targets, a saved change, and then the box speaking its new label and following its new target.
 */
package com.MELVILIN.tts;

import static com.MELVILIN.tts.TtsActivityTest.click;
import static com.MELVILIN.tts.TtsActivityTest.goTo;
import static com.MELVILIN.tts.TtsActivityTest.speech;
import static com.MELVILIN.tts.TtsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Edit1Test {
	private static void fill(Edit1 editor, int id, String value) {
		((EditText) editor.findViewById(id)).setText(value);
	}

	@Test
	public void editedBoxIsStoredAndShown() {
		TtsActivity activity = TtsActivityTest.startSpeaking();
		goTo(activity, "3");
		click(activity, R.id.checkBox1);
		click(activity, R.id.button2);
		// In edit mode the tap neither speaks nor changes page; it only starts Edit1.
		assertTrue(speech().getSpokenTextList().isEmpty());
		assertEquals("3", text(activity, R.id.editText50));
		Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(Edit1.class.getName(), started.getComponent().getClassName());

		Edit1 editor = Robolectric.buildActivity(Edit1.class, started).setup().get();
		// button2 is box 4, whose defaults are box4.png and green, and whose default target is its
		// own page, 3.
		assertEquals("box4.png", text(editor, R.id.picture));
		assertEquals("green", text(editor, R.id.label));
		assertEquals("3", text(editor, R.id.target));

		fill(editor, R.id.picture, "box9.png");
		fill(editor, R.id.label, "tree");
		for (String bad : new String[] { "", "201" }) {
			fill(editor, R.id.target, bad);
			editor.findViewById(R.id.save).performClick();
			assertFalse(editor.isFinishing());
			assertEquals(editor.getString(R.string.target_invalid),
					ShadowToast.getTextOfLatestToast());
			// Redrawing the main screen still shows the old label, so the rejected save wrote
			// nothing.
			click(activity, R.id.button373);
			assertEquals("green", text(activity, R.id.button2));
		}
		fill(editor, R.id.target, "8");
		editor.findViewById(R.id.save).performClick();
		assertTrue(editor.isFinishing());
		assertEquals("tree", text(activity, R.id.button2));
		// box9.png, the grey placeholder, now draws on box 4.
		assertEquals(Color.rgb(128, 128, 128),
				TtsActivityTest.picture(activity, R.id.button2).getPixel(10, 10));

		// After the editor's result is returned, the queue holds only Edit1 and the startup voice
		// check, newest first, so nothing new was started.
		shadowOf(activity).receiveResult(started, shadowOf(editor).getResultCode(), null);
		shadowOf(activity).getNextStartedActivity(); // Edit1
		shadowOf(activity).getNextStartedActivity(); // the voice data check
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The second checkBox1 click leaves edit mode, so the tap speaks "tree" and goes to page
		// 8.
		click(activity, R.id.checkBox1);
		click(activity, R.id.button2);
		assertEquals("tree", speech().getLastSpokenText());
		assertEquals("8", text(activity, R.id.editText50));
	}
}
