/*
 * Checks that accepting the licence is stored across launches, while refusing or cancelling closes
 * the activity and stores nothing. Each launch clears the recorded dialogs, so the latest dialog
 * is always the one that launch showed, or null if it showed none.
 */
package com.MELVILIN.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.MELVILIN.tts.TtsActivityTest.clickLicence;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EulaTest {
	private static TtsActivity launch() {
		ShadowDialog.reset();
		return Robolectric.buildActivity(TtsActivity.class).setup().get();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void acceptIsRemembered() {
		launch();
		assertTrue(dialog().isShowing());
		assertEquals("Licence agreement", shadowOf(dialog()).getTitle().toString());
		clickLicence(AlertDialog.BUTTON_POSITIVE);
		assertFalse(launch().isFinishing());
		// The second launch found the stored flag and showed no dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void refuseOrBackClosesAndIsNotRemembered() {
		TtsActivity activity = launch();
		clickLicence(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		activity = launch();
		assertNotNull(ShadowDialog.getLatestDialog());
		// cancel() stands for Back; its listener runs only after the looper idles.
		dialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		launch();
		// After a refusal and a cancel, the dialog still returns.
		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
