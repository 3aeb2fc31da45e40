/*
 * Saves, changes and restores the system screen brightness and its automatic mode through
 * Settings.System, and shows a dialog whose slider sets brightness live. State is static and
 * shared: backupOriginalBrightnessSettings records the current values, showBacklightControlDialog
 * turns auto mode off if it was saved as on and writes each slider move to both the system setting
 * and the window, and restoreOriginalBrightnessSettings writes the saved values back.
 */
package com.htc.chris.blackspotdetect;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class BacklightControl {

	public static int autobacklightEnable;
	public static int original_brightness;
	
	private static Window m_curWindow;
	private static Context m_context;
	
	public static boolean m_backlightSettingChanged = false;

	/**
	 * Must run before the other getters and setters, since it stores the context they use to reach
	 * the content resolver.
	 */
	public static void backupOriginalBrightnessSettings(Context mContext) {
		m_context = mContext;
		autobacklightEnable = getAutobacklight();
		original_brightness = getBackLight();
	}
	
	/**
	 * Writes back only values in range: the mode only if it is 0 or 1, and brightness only if it
	 * is 1 to 255, so a saved 0 is not restored.
	 */
	public static void restoreOriginalBrightnessSettings() {
		if (autobacklightEnable == 1 || autobacklightEnable == 0) {
			setAutobacklight(autobacklightEnable);
		}
		if (original_brightness > 0 && original_brightness <= 255) {
			setBackLight(original_brightness);
		}
	}

	/**
	 * Uses m_curWindow, which only showBacklightControlDialog assigns, so the dialog must have
	 * been shown first; a failed settings write is logged but the window is still updated.
	 */
	public static void setBackLight(int brightness) {
	    if (!android.provider.Settings.System.putInt(m_context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness)) {
	        Log.d("setBackLight", "putInt: Fail");
	    }
		// window brightness is a fraction of the 0..255 system value
		WindowManager.LayoutParams layoutpars = m_curWindow.getAttributes();
		// For example 127 gives 127/255, about 0.498.
		layoutpars.screenBrightness = brightness / (float) 255;
 
	    //Apply attributes
	    m_curWindow.setAttributes(layoutpars);
		m_backlightSettingChanged = true;
	}

	public static int getBackLight() {
		int backlight = 20;
		
		try {
			backlight = android.provider.Settings.System.getInt(m_context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (SettingNotFoundException e) {
			Log.d("BackLight", "getBackLight: " + e);
		}
		
		return backlight;
	}

	public static void setAutobacklight(int enable) {
		android.provider.Settings.System.putInt(m_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, enable);
		m_backlightSettingChanged = true;
	}
	
	public static int getAutobacklight() {
		int enable = 0;
		
		try {
			enable = android.provider.Settings.System.getInt(m_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (SettingNotFoundException e) {
			Log.d("AutoBackLight", "getAutobacklight: " + e);
		}
		return enable;
	}

	public static void showBacklightControlDialog(Context mContext, Window curWindow, int screen_width, int screen_height) {
		m_context = mContext;
		m_curWindow = curWindow;
	    
		final Dialog dialog = new Dialog(mContext);
	   
		dialog.setTitle(mContext.getString(R.string.brightnessControl));
        
		// Layout for the dialog along with the listener for the
		// button
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		// Converts 0..255 to a percentage on the SeekBar's default 0..100 range with integer
		// division; a stored 128 gives 12800/255 = 50.
		int cur_brightness_progress = (getBackLight() * 100) / 255;
		final TextView tv = new TextView(mContext);
		tv.setText(mContext.getString(R.string.brightness)+cur_brightness_progress);
		tv.setWidth(screen_width*2/3);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		final SeekBar brightnessBar = new SeekBar(mContext);
		brightnessBar.setProgress(cur_brightness_progress);
		ll.addView(brightnessBar);
		
		Button b2 = new Button(mContext);
		b2.setText(mContext.getString(R.string.ok));
		b2.setWidth(screen_width/3);
		b2.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	// Dismiss the dialog
		    	dialog.dismiss();
		    }
		});
		ll.addView(b2);

		// Set the dialog content view
		dialog.setContentView(ll);

		// Display the dialog
		dialog.show();
		
		// Manual mode lets the written values take effect, while the saved mode stays in
		// autobacklightEnable for the restore.
		if (autobacklightEnable == 1) {
			setAutobacklight(0);
		}
		
		// Attached after setProgress, so setting the initial position does not write brightness.
		brightnessBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// brightness never goes below 20%
				if (progress < 20) {
					// The clamp only affects the label and the write; the slider thumb itself can
					// still sit below 20.
					progress = 20;
				}
				
				tv.setText(mContext.getString(R.string.brightness) + String.valueOf(progress));

				// Percent back to 0..255 with truncation: progress 50 gives 12750/100 = 127, and
				// the floor of 20 gives 51.
				int new_brightness_value = (progress * 255) / 100;
				setBackLight(new_brightness_value);
			}
		});
	}
}
