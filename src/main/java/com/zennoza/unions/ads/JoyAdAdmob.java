/*
 * Adapts one AdMob interstitial to JoyAdAdapter. initAd looks up the admob keys, posts to the UI
 * thread the creation and loading of an InterstitialAd whose ad unit is appId, and registers as
 * "admob" right away, before that work runs. showAd shows the ad only once it reports ready.
 * destoryAd drops the ad, the activity and the singleton, so the next getInstance builds a fresh
 * adapter.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.zennoza.unions.mix.JoyAdCfgElement;

/**
 * Single AdMob interstitial adapter. It keeps the activity from its first creation until destoryAd runs.
 */
public class JoyAdAdmob extends JoyAdAdapter {
	private static final String TAG = "JoyAdAdmob";
	private Activity activity;
	private InterstitialAd interstitial;
	private static JoyAdAdmob mInstance = null;

	private JoyAdAdmob(Activity act) {
		activity = act;
	}

	public static JoyAdAdmob getInstance(Activity act) {
		if (mInstance == null) {
			mInstance = new JoyAdAdmob(act);
		}
		return mInstance;
	}

	@Override
	public void initAd() {
		Log.i(TAG, "start init ad");
		final JoyAdCfgElement cfg = getSupportConfig("admob");
		if (cfg == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// destoryAd may null the activity before this posted work runs, and loading is
				// then skipped.
				if (activity != null) {
					interstitial = new InterstitialAd(activity, cfg.appId);
					interstitial.loadAd(new AdRequest());
				}
			}
		});
		addSupportAd("admob", this);
	}

	@Override
	public void showAd() {
		if (interstitial != null && interstitial.isReady()) interstitial.show();
	}

	@Override
	public void resumeAd() {
	}

	@Override
	public void destoryAd() {
		interstitial = null;
		activity = null;
		mInstance = null;
	}
}
