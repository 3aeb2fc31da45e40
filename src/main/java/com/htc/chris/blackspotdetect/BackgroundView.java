package com.htc.chris.blackspotdetect;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class BackgroundView extends View {
	
	public BackgroundView(Context context) {
		super(context);
		setBackgroundColor(0xFFFFFF00);
	}	
	
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
