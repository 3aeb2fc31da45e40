/*
 * Launches the app's launcher activity under Robolectric with native graphics and drives it as a
 * user would: through the options menu, long-press dialog menus, alert dialogs and touches. Tests
 * then read back drawn colours, toasts, menu item visibility and the system brightness setting.
 * Each helper that acts idles or steps the main looper, so posted work has run before any
 * assertion. mController and mActivity are created fresh in launch and shared by every helper, so
 * each test starts from the front page.
 */
package com.htc.chris.blackspotdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.SeekBar;

import com.android.internal.view.menu.MenuBuilder;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlackSpotDetectActivityTest {

	private ActivityController<? extends Activity> mController;
	private Activity mActivity;

	@Before
	public void launch() throws Exception {
		// The launcher class is resolved from the package's launch intent rather than named, so
		// the test opens whatever the manifest marks as the entry point.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.htc.chris.blackspotdetect");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Brightness is set to 120 before setup so the launch reads it. Later checks expect that
		// value as the backed-up original and as the value restored on stop.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
		mController = Robolectric.buildActivity(launcher, intent).setup();
		mActivity = mController.get();
	}

	private View content() {
		// Child 0 of the content frame is the view most recently given to setContentView, whether
		// the front page or a full-screen colour view.
		return ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// picks an item of the options menu as the menu panel does
	private boolean select(int id) {
		// The call returns false when the item is disabled or not handled. The refresh-rate and
		// timeout tests rely on this to prove items are disabled.
		boolean done = mActivity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return done;
	}

	private Menu optionsMenu() {
		// A MenuBuilder is built by hand so menu item visibility can be inspected without opening
		// the options panel.
		Menu menu = new MenuBuilder(mActivity);
		mActivity.onCreateOptionsMenu(menu);
		mActivity.onPrepareOptionsMenu(menu);
		return menu;
	}

	// long-presses the front page and walks the context menu's dialogs down to the given items
	private ListView longPress(int... ids) {
		((ViewGroup) content()).getChildAt(1).performLongClick();
		// For each id, the matching item in the newest dialog's list is clicked, and the looper is
		// idled so any submenu dialog opens before the next id is looked up.
		for (int id : ids) {
			ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			for (int i = 0; i < list.getCount(); i++) {
				if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id) {
					list.performItemClick(null, i, id);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
	}

	private static int colorOf(View view) {
		// Pixel (5,5) is sampled from a 10x10 bitmap, which assumes the view paints one solid
		// colour there.
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(5, 5);
	}

	// the background colours that the flashing shows within the given time
	private List<Integer> flashes(int count, int millis) throws InterruptedException {
		List<Integer> colors = new ArrayList<Integer>();
		// Only changes from this starting colour are recorded, so a repaint with the same colour
		// is not counted.
		int last = ((ColorDrawable) content().getBackground()).getColor();
		// The loop polls in 10 ms steps until either millis have passed or count colours are seen;
		// flashes(9, 2000) allows up to 200 polls.
		for (int waited = 0; waited < millis && colors.size() < count; waited += 10) {
			// The real sleep lets wall-clock time pass so timed work can become due before the
			// looper is drained.
			Thread.sleep(10);
			while (!shadowOf(Looper.getMainLooper()).isIdle()) {
				// Tasks run one at a time and the colour is read after each, so intermediate
				// colours are caught; a single idle() would show only the last one.
				shadowOf(Looper.getMainLooper()).runOneTask();
				int color = ((ColorDrawable) content().getBackground()).getColor();
				if (color != last) {
					colors.add(color);
					last = color;
				}
			}
		}
		return colors;
	}

	private void tap() {
		mActivity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		mActivity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void clickOk() {
		// button1 is the dialog's positive button.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsFrontPageWithAdAndBacksUpBrightness() {
		ViewGroup front = (ViewGroup) content();
		assertTrue(((CustomImageView) front.getChildAt(0)).getDrawable() != null);
		assertTrue(front.getChildAt(front.getChildCount() - 1) instanceof AdView);
		assertEquals(120, BacklightControl.original_brightness);
		assertTrue(optionsMenu().findItem(R.id.settings).isVisible());
	}

	@Test
	public void solidColorsFillTheScreenFromBothMenus() {
		select(R.id.grey);
		assertEquals(0xFF736F6E, colorOf(content()));
		assertFalse(optionsMenu().findItem(R.id.settings).isVisible());
		// Back returns to the front page, so the long-press menu is available again.
		mActivity.onBackPressed();
		longPress(R.id.colors, R.id.red);
		assertTrue(content() instanceof CustomDrawableView);
		assertEquals(Color.RED, colorOf(content()));
	}

	@Test
	public void customColorIsPickedByTouch() {
		select(R.id.custom);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertEquals(mActivity.getString(R.string.pickcolor), shadowOf(picker).getTitle());
		View palette = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		// A touch one third of the way across the palette is expected to pick green.
		int third = palette.getMeasuredWidth() / 3;
		palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third, 0, 0));
		palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, third, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
		assertEquals(Color.GREEN, colorOf(content()));
	}

	@Test
	public void fixItFlashesUntilPausedOrTapped() throws Exception {
		select(R.id.fixit);
		assertEquals("Warning\n(Refresh rate : 100 ms)", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		clickOk();
		assertEquals("Fix it duration : 30 min", ShadowToast.getTextOfLatestToast());
		// Within 9 colour changes over 2 s, the five colours must appear consecutively in this
		// order.
		assertTrue(Collections.indexOfSubList(flashes(9, 2000), Arrays.asList(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE)) >= 0);
		assertTrue(optionsMenu().findItem(R.id.pause).isVisible());
		assertFalse(optionsMenu().findItem(R.id.fixit).isVisible());
		tap();
		// The first tap must stop all colour changes for 300 ms; the second tap must bring back at
		// least two changes within 1 s.
		assertTrue(flashes(1, 300).isEmpty());
		tap();
		assertEquals(2, flashes(2, 1000).size());
		select(R.id.pause);
		assertTrue(flashes(1, 300).isEmpty());
		assertTrue(optionsMenu().findItem(R.id.fixit).isVisible());
		// starting again cancels the first run's stop task, and stopping the activity stops the flashing
		java.lang.reflect.Field stop = BlackSpotDetectActivity.class.getDeclaredField("timerCancel");
		stop.setAccessible(true);
		Timer first = (Timer) stop.get(null);
		select(R.id.fixit);
		clickOk();
		try {
			// Scheduling on a cancelled Timer throws IllegalStateException, so reaching fail()
			// means the restart did not cancel the earlier timer.
			first.schedule(new TimerTask() { public void run() { } }, 0);
			fail();
		} catch (IllegalStateException e) {
		}
		mController.pause().stop();
		assertTrue(flashes(1, 300).isEmpty());
	}

	@Test
	public void fixItEndsWithItsOwnDialogAndCanStartAgain() throws Exception {
		select(R.id.fixit);
		clickOk();
		Class<?> stopTask = Class.forName(BlackSpotDetectActivity.class.getName() + "$stopTask");
		java.lang.reflect.Constructor<?> constructor = stopTask.getDeclaredConstructor(BlackSpotDetectActivity.class);
		constructor.setAccessible(true);
		((Runnable) constructor.newInstance(mActivity)).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Fix it", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertEquals("Timeout : 30 Minutes", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertTrue(flashes(1, 300).isEmpty());
		select(R.id.fixit);
		clickOk();
		assertEquals(1, flashes(1, 1000).size());
		// The flashing is paused again so the test does not end with it running.
		select(R.id.pause);
	}

	@Test
	public void brightnessSliderWritesAtLeastTwentyPercentAndStopRestoresIt() {
		select(R.id.backlight);
		ViewGroup slider = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((SeekBar) slider.getChildAt(1)).setProgress(5);
		assertEquals(51, Settings.System.getInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		assertEquals(0.2f, mActivity.getWindow().getAttributes().screenBrightness, 0.001f);
		mController.pause().stop();
		// Stopping the activity must write the backed-up 120 back to the system setting.
		assertEquals(120, Settings.System.getInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
	}

	@Test
	public void refreshRateIsToastedAndTheFastestRatesStayDisabled() {
		select(R.id.mu_rate_500_ms);
		assertEquals("Refresh rate : 500 ms", ShadowToast.getTextOfLatestToast());
		// Both of the fastest rates are disabled, so selecting them is not handled and returns
		// false.
		assertFalse(select(R.id.mu_rate_20_ms));
		assertFalse(select(R.id.mu_rate_50_ms));
		select(R.id.mu_rate_100_ms);
		assertEquals("Refresh rate : 100 ms", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressMenuDisablesTheSameRatesAsTheOptionsMenu() {
		ListView rates = longPress(R.id.settings, R.id.refreshrate);
		assertFalse(((MenuItem) rates.getItemAtPosition(0)).isEnabled());
		assertFalse(((MenuItem) rates.getItemAtPosition(1)).isEnabled());
		assertTrue(((MenuItem) rates.getItemAtPosition(2)).isEnabled());
	}

	@Test
	public void timeoutIsToastedAndTheLongerOnesStayDisabled() {
		select(R.id.mu_timeout_10min);
		assertEquals("Fix it duration : 10 min", ShadowToast.getTextOfLatestToast());
		assertFalse(select(R.id.mu_timeout_60min));
		assertFalse(select(R.id.mu_timeout_indef));
		select(R.id.mu_timeout_30min);
		assertEquals("Fix it duration : 30 min", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsVersionAndOpensTheMarket() {
		select(R.id.about);
		assertEquals("BlackSpotDetect Free v1.0", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		clickOk();
		assertEquals("market://details?id=com.htc.chris.blackspotdetect",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The second about click runs with activity checking on, so opening the market finds no
		// activity and must not crash the test.
		select(R.id.about);
		clickOk();
	}

	@Test
	public void backGoesToTheFrontPageThenCloses() {
		select(R.id.red);
		mActivity.onBackPressed();
		assertTrue(content() instanceof ViewGroup);
		mActivity.onBackPressed();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void mutateColorPaintsTheGivenIndex() {
		// The view is built at 10x10 so colorOf's sample point lies inside it. Index 2 is expected
		// to paint blue.
		CustomDrawableView view = new CustomDrawableView(mActivity, 10, 10);
		view.mutateColor(2);
		assertEquals(Color.BLUE, colorOf(view));
	}
}
