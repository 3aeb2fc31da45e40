/*
 * Tests AppRater through real launches of BlackSpotDetectActivity under Robolectric. launchPrompts
 * sets up a fresh activity and reports whether the newest alert dialog is on screen. answerPrompt
 * reaches the prompt by backdating the stored first-launch time instead of waiting days, then
 * clicks one button. Each test checks whether a later launch prompts again.
 */
package com.htc.chris.blackspotdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/**
	 * A dialog from an earlier launch that was already answered is no longer showing, so it counts
	 * as no prompt, just like a null.
	 */
	private static boolean launchPrompts() {
		Robolectric.buildActivity(BlackSpotDetectActivity.class).setup();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		return prompt != null && prompt.isShowing();
	}

	// seven launches on the first day don't ask; four days on, the next launch asks and the given button answers it
	private static void answerPrompt(int button) {
		for (int i = 0; i < 7; i++) {
			assertFalse(launchPrompts());
		}
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		// This moves the first-launch time back by 345,600,000 ms (4 days), past the 3-day
		// threshold.
		prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - 4*24*60*60*1000L).commit();
		assertTrue(launchPrompts());
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the work posted by the click before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateOpensTheMarketAndStopsAsking() {
		answerPrompt(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.htc.chris.blackspotdetect",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertFalse(launchPrompts());
	}

	@Test
	public void rateWithoutAMarketStillStopsAsking() {
		// With activity checking on, starting the market intent throws ActivityNotFoundException,
		// so the rate button takes its catch branch.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		answerPrompt(AlertDialog.BUTTON_POSITIVE);
		assertFalse(launchPrompts());
	}

	@Test
	public void remindLaterStartsTheCountAgain() {
		answerPrompt(AlertDialog.BUTTON_NEUTRAL);
		// The second call asserts seven more silent launches, which only hold if remind-later
		// cleared the count.
		answerPrompt(AlertDialog.BUTTON_NEGATIVE);
	}

	@Test
	public void noThanksNeverAsksAgain() {
		answerPrompt(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(launchPrompts());
	}
}
