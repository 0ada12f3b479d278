// Stand-in for the AdMob SDK (not rebuilt): a loaded interstitial shows as a plain dialog naming its ad unit.
package com.google.ads;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
	private final Activity activity;
	private final String adUnitId;
	private boolean ready = false;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Ready at once, with no network load as in AdMob.
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle("AdMob").setMessage("Interstitial: " + adUnitId)
				.setPositiveButton("Close", null).show();
	}
}
