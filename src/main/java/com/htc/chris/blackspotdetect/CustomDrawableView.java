/*
 * Paints one solid rectangle of the given screen size and lets callers recolor it, either with any
 * ARGB value or by choosing from five fixed colors; each change calls invalidate so onDraw
 * repaints with the new paint.
 */
package com.htc.chris.blackspotdetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Handler;
import android.view.View;

public class CustomDrawableView extends View {
	
	private ShapeDrawable mDrawable;
	private int mIndexColor = 0;
	private int width = 0;
	private int height = 0;
	Handler myHandler;
	
	public CustomDrawableView(Context context, int screen_width, int screen_height) {
		super(context);
		int x = 0;
		int y = 0;
		width = screen_width;
		height = screen_height;

		mDrawable = new ShapeDrawable(new RectShape());
		mDrawable.getPaint().setColor(0xFF74AC23);
        // Bounds are fixed here, so the rectangle does not follow later size changes of the view.
        mDrawable.setBounds(x, y, x + width, y + height);
	}	
	
    @Override
    protected void onDraw(Canvas canvas) {
        mDrawable.draw(canvas);
    }
    
    public void setColor(int color) {
    	mDrawable.getPaint().setColor(color);
    	invalidate();
    }
    
    // pick red, green, blue, black or white by the current color index
    public void mutateColor(int indexColor) {
    	mIndexColor = indexColor;
    	if (mIndexColor == 0) {
    		mDrawable.getPaint().setColor(Color.RED);
    	} else if (mIndexColor == 1) {
    		mDrawable.getPaint().setColor(Color.GREEN);
    	} else if (mIndexColor == 2) {
    		mDrawable.getPaint().setColor(Color.BLUE);
    	} else if (mIndexColor == 3) {
    		mDrawable.getPaint().setColor(Color.BLACK);
    	} else if (mIndexColor == 4) {
    		mDrawable.getPaint().setColor(Color.WHITE);
    	}
    	
    	// Indices outside 0 to 4 leave the color unchanged but still store the index and trigger a
    	// redraw.
    	invalidate();
    }


    
}
