/*
 * Shows a 128 by 128 patch of random colored pixels at (8, 8) on black, regenerated every 100 ms
 * from construction until touched. A java.util.Timer fires updateTask, which posts an empty
 * message to a static Handler that rebuilds the bitmap from colorMap and draws it through the
 * surface holder. Pixel buffer, bitmap, holder and view are static, so the most recently
 * constructed Panel is the one drawn. Each touch-down toggles between running and paused.
 */
package com.htc.chris.blackspotdetect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Panel extends SurfaceView implements SurfaceHolder.Callback {

	private static SurfaceHolder mHolder;
	private static SurfaceView mSurfaceView;
	private static DisplayMetrics dm;
	private Timer timer;

	private static Bitmap mBitmap;
	private static int[] mcolors;

	private static float fix_x, fix_y;

	private boolean enableFixit = false;


	/**
	 * Bound to the looper of the thread that first loads this class, so redraws run there instead
	 * of on the timer thread.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			updateBackgroundColor();
		};
	};

	private PowerManager.WakeLock wl;

	public Panel(Context context, PowerManager.WakeLock in_wl, DisplayMetrics in_dm) {
		super(context);
		wl = in_wl;
		dm=in_dm;

		init();
	}

	public static void updateBackgroundColor()
	{
		updateColor();

		Canvas canvas = mHolder.lockCanvas();
		// lockCanvas gives null while the surface is not ready; the frame is then skipped, though
		// the bitmap was still regenerated.
		if (canvas != null) {
			doDraw(canvas);
			mHolder.unlockCanvasAndPost(canvas);
		}

		mSurfaceView.invalidate();
	}

	private void init() {
		getHolder().addCallback(this);
		mHolder = getHolder();
		mSurfaceView = this;

		// Must be allocated before colorMap, which writes into it; 4096 is the 64 by 64 pixel
		// count.
		mcolors = new int[4096];

		colorMap();
		mBitmap = Bitmap.createBitmap(mcolors, 64, 64, Config.ARGB_8888);
		// Scaling without filtering turns each random pixel into a sharp 2 by 2 block.
		mBitmap = Bitmap.createScaledBitmap(mBitmap, 128, 128, false);

		fix_x = 8;
		fix_y = 8;

		start();
	}

	protected static void doDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(mBitmap, fix_x, fix_y, null);
	}

	public static void updateColor()
	{
		colorMap();
		mBitmap= null;
		mBitmap = Bitmap.createBitmap(mcolors, 64, 64, Config.ARGB_8888);
		mBitmap = Bitmap.createScaledBitmap(mBitmap, 128, 128, false);
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public void start() {
		enableFixit = true;
		timer = new Timer();
		// First run after 1 ms, then every 100 ms.
		timer.scheduleAtFixedRate(new updateTask(), 1, 100);
		// Each start acquires the wake lock and each pause releases it, kept paired by
		// onTouchEvent toggling on enableFixit.
		wl.acquire();

	}

	public void pause() {
		if(timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		enableFixit = false;
		wl.release();
	}
	private class updateTask extends TimerTask {

		@Override
		public void run() {
			Message message = new Message();
			mHandler.sendMessage(message);

		}
	}

	public static int[] colorMap(){


		int[] ltable = {0xFF000000, 0xFF00000F, 0xFF00001E, 0xFF00002D, 0xFF00003C,
				0xFF00004B, 0xFF00005A, 0xFF000069,
				0xFF000078, 0xFF000087, 0xFF000096, 0xFF0000A5,
				0xFF0000B4, 0xFF0000C3, 0xFF0000D2, 0xFF0000E1,
				0xFF0000F0, 0xFF0000FF,
				0xFF0F00FF, 0xFF1E00FF, 0xFF2D00FF, 0xFF3C00FF,
				0xFF4B00FF, 0xFF5A00FF, 0xFF6900FF, 0xFF7800FF,
				0xFF8700FF, 0xFF9600FF, 0xFFA500FF, 0xFFB400FF,
				0xFFC300FF, 0xFFD200FF, 0xFFE100FF, 0xFFF000FF,
				0xFFFF00FF,
				0xFFFF00F0, 0xFFFF00E1, 0xFFFF00D2, 0xFFFF00C3,
				0xFFFF00B4, 0xFFFF00A5, 0xFFFF0096, 0xFFFF0087,
				0xFFFF0078, 0xFFFF0069, 0xFFFF005A, 0xFFFF004B,
				0xFFFF003C, 0xFFFF002D, 0xFFFF001E, 0xFFFF000F,
				0xFFFF0000};

		// Generate N RGB-Werte from the Color Array and return into mcolor Array
		Random rand = new Random();
		for (int i=0; i<=4095; i++) {
			// nextInt(52) yields 0 to 51, matching the table's 52 entries.
			int num = rand.nextInt(52);
			mcolors[i] = ltable[num];
		}
		return mcolors;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		int action = event.getAction();
		switch (action){
		case MotionEvent.ACTION_DOWN:
			if(!enableFixit) {
				start();
			} else {
				pause();
			}
			break;
		default:
			break;
		}

		return true;    
	}

}
