// Stand-in for the Google Mobile Ads SDK's AdView, which Maven Central does not serve; an ad
// service is not rebuilt here: a plain, empty View in the banner's place that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A View here, unlike the SDK's ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
