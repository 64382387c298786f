/*
 * Builds the main activity once and reports the licence dialog if it shows. It lists the current
 * page and the nine box labels in BOXES order. It saves both the dialog and the screen as PNG
 * files.
 */
package com.MELVILIN.tts;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, Android's host here, as the launcher does (README: start
 * command). Not a test: it clicks and asserts nothing, prints what shows and saves screenshots
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws IOException {
		TtsActivity activity = Robolectric.buildActivity(TtsActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog is only there while the licence is unaccepted.
		if (dialog != null) {
			System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle());
			System.out.println(shadowOf((AlertDialog) dialog).getMessage());
			save(dialog.getWindow().getDecorView(), "target/dialog.png");
		}
		System.out.println("Page " + TtsActivityTest.text(activity, R.id.editText50) + ":");
		for (int id : TtsActivityTest.BOXES) {
			System.out.println("  " + TtsActivityTest.text(activity, id));
		}
		save(activity.getWindow().getDecorView(), "target/screen.png");
	}

	private static void save(View view, String path) throws IOException {
		// Draws the view at its current laid-out size into an ARGB bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// FileOutputStream throws if the target/ folder does not exist.
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
