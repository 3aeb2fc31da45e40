/*
 * Shows a dialog holding one view that paints a hue and brightness field, sized from the display
 * metrics, and turns touches into a colour. The dialog keeps the listener, the current colour and
 * the size in fields that the inner view reads and updates. Each touch inside the field recomputes
 * the colour and redraws. Lifting the finger hands the colour to the listener and closes the
 * dialog.
 */
package com.htc.chris.blackspotdetect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private OnColorChangedListener mListener;
	private int mColor;
	private int mWidth;
	private int mHeight;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor, DisplayMetrics dm) {
		super(context);
		mListener = listener;
		mColor = initialColor;
		// For example, a 1080x1920 display gives a 720x640 field.
		mWidth = dm.widthPixels*2/3;
		mHeight = dm.heightPixels/3;
		setContentView(new ColorPickerView(context));
	}

	// hue runs from left to right, brightness from top to bottom; the strip below
	// shows the colour under the finger, the initial colour at first
	private class ColorPickerView extends View {

		private Paint mHuePaint = new Paint();
		private Paint mShadePaint = new Paint();
		private Paint mColorPaint = new Paint();

		public ColorPickerView(Context context) {
			super(context);
			int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
			mHuePaint.setShader(new LinearGradient(0, 0, mWidth, 0, hues, null, Shader.TileMode.CLAMP));
			mShadePaint.setShader(new LinearGradient(0, 0, 0, mHeight, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The specs are ignored. An extra quarter of the height below the field holds the
			// strip, so 640 becomes 800.
			setMeasuredDimension(mWidth, mHeight + mHeight/4);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawRect(0, 0, mWidth, mHeight, mHuePaint);
			// Drawn over the hues, this paint darkens each column from no change at the top to
			// black at the bottom.
			canvas.drawRect(0, 0, mWidth, mHeight, mShadePaint);
			mColorPaint.setColor(mColor);
			canvas.drawRect(0, mHeight, mWidth, mHeight + mHeight/4, mColorPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Clamping x to mWidth-1 keeps the hue under 360. With mWidth 720, x 719 gives 359.5
			// degrees.
			float x = Math.max(0, Math.min(event.getX(), mWidth - 1));
			float y = Math.max(0, event.getY());
			// Touches on the strip keep the previous colour, but lifting there still reports it.
			if (y < mHeight) {
				mColor = Color.HSVToColor(new float[] {x*360/mWidth, 1, 1 - y/mHeight});
				invalidate();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mListener.colorChanged(mColor);
				dismiss();
			}
			return true;
		}
	}
}
