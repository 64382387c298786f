/*
 * Shows the licence dialog unless a private preference records acceptance. Only the accept button
 * writes that flag, so refusing or cancelling leaves it unset and the dialog returns on the next
 * start.
 */
package com.MELVILIN.tts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The licence agreement. Until it is accepted on this device, every start shows it over the
 * activity; refusing it, or leaving it with Back, closes the activity.
 */
public class Eula {
	private static final String PREFERENCES = "eula";
	private static final String ACCEPTED = "eula.accepted";

	public static void show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES,
				Activity.MODE_PRIVATE);
		if (preferences.getBoolean(ACCEPTED, false)) {
			return;
		}
		// show() does not wait for an answer, so this method returns before any button is pressed.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.eula_title)
				.setMessage(R.string.eula_text)
				.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// commit() writes the flag to storage before returning.
						preferences.edit().putBoolean(ACCEPTED, true).commit();
					}
				})
				.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						activity.finish();
					}
				})
				.show();
	}
}
