/*
 * An ImageView that shows the front_page drawable as soon as it is built.
 */
package com.htc.chris.blackspotdetect;

import android.content.Context;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
	
	public CustomImageView(Context context) {
		super(context);
		setImageResource(R.drawable.front_page);
	}	
}
