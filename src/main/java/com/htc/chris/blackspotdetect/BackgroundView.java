/*
 * Shows a plain yellow-filled view with no content of its own.
 */
package com.htc.chris.blackspotdetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class BackgroundView extends View {
	
	public BackgroundView(Context context) {
		super(context);
		setBackgroundColor(Color.YELLOW);
	}	
	
    @Override
    public void onDraw(Canvas canvas) {
        // Adds nothing after the base draw, so only the background shows.
        super.onDraw(canvas);
    }
}
