/*
 * Shows a rate-the-app dialog once the app has been launched often enough over enough time,
 * keeping its counters in the "apprater" shared preferences. Each call to app_launched adds one to
 * the launch count and records the first launch time, then prompts only when both thresholds are
 * met. The dialog's three buttons reuse the editor from that call. Rating or declining sets
 * "dontshowagain" so later calls return at once. Reminding later clears both counters so the count
 * starts over.
 */
package com.htc.chris.blackspotdetect;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

public class AppRater {

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(final Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		final SharedPreferences.Editor editor = prefs.edit();
		// A missing count reads as 0, so the first launch stores 1.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		long date_firstlaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first launch is stored yet, so the three-day window is measured from the
		// earliest launch and is never moved forward.
		if (date_firstlaunch == 0) {
			date_firstlaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstlaunch);
		}
		// The commit comes before the threshold check so the new count is saved even when no
		// prompt follows.
		editor.commit();
		// Both conditions must pass. On the 7th launch the count is no longer below 7, but the
		// time must also reach first launch plus 259,200,000 ms (3 days). Otherwise it returns
		// silently.
		if (launch_count < LAUNCHES_UNTIL_PROMPT ||
				System.currentTimeMillis() < date_firstlaunch + DAYS_UNTIL_PROMPT*24*60*60*1000L) {
			return;
		}
		new AlertDialog.Builder(mContext)
			.setTitle(mContext.getString(R.string.app_name))
			.setMessage(mContext.getString(R.string.pleaserateus))
			.setPositiveButton(mContext.getString(R.string.rate), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
					} catch (ActivityNotFoundException e) {
						Log.e("ERR", "Error: " + e.getMessage());
					}
					editor.putBoolean("dontshowagain", true).commit();
				}
			})
			.setNeutralButton(mContext.getString(R.string.remindlater), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// With both keys gone, the next launch stores count 1 and a new first-launch
					// time, so another 7 launches and 3 days are needed.
					editor.remove("launch_count").remove("date_firstlaunch").commit();
				}
			})
			.setNegativeButton(mContext.getString(R.string.nothanks), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					editor.putBoolean("dontshowagain", true).commit();
				}
			})
			.show();
	}
}
