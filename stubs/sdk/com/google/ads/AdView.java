// Stand-in for the AdMob SDK (not rebuilt): a banner is a plain coloured box naming its ad unit.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		float density = activity.getResources().getDisplayMetrics().density;
		setWidth((int) (size.width * density));
		setHeight((int) (size.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0x1a, 0x3c, 0x8c));
		setTextColor(Color.WHITE);
	}

	/**
	 * Only sets text, where AdMob's loadAd fetches an ad over the network.
	 */
	public void loadAd(AdRequest request) {
		setText("AdMob banner: " + adUnitId);
	}

	public void destroy() {
		setText("");
	}
}
