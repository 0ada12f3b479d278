/*
 * Adapts Chartboost to JoyAdAdapter. initAd reads the chartboost keys, then on the UI thread takes
 * the shared Chartboost for the activity, sets appId and appKey as its id and signature and
 * installs it; the adapter registers as "chartboost" without waiting. showAd requests an
 * interstitial once cb is set, and destoryAd drops cb, the activity and the singleton.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.zennoza.unions.mix.JoyAdCfgElement;

/**
 * Single Chartboost adapter: appId is the app id and appKey the app signature.
 */
public class JoyAdChartboost extends JoyAdAdapter {
	private static final String TAG = "JoyAdChartboost";
	private Activity activity;
	private Chartboost cb;
	private static JoyAdChartboost mInstance = null;

	private JoyAdChartboost(Activity act) {
		activity = act;
	}

	public static JoyAdChartboost getInstance(Activity act) {
		if (mInstance == null) {
			mInstance = new JoyAdChartboost(act);
		}
		return mInstance;
	}

	@Override
	public void initAd() {
		Log.i(TAG, "start init ad");
		final JoyAdCfgElement cfg = getSupportConfig("chartboost");
		if (cfg == null) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Skips setup when destoryAd has already cleared the activity before this posted
				// work runs.
				if (activity != null) {
					cb = Chartboost.getSharedChartboost(activity);
					cb.setAppId(cfg.appId);
					cb.setAppSignature(cfg.appKey);
					cb.install();
				}
			}
		});
		addSupportAd("chartboost", this);
	}

	@Override
	public void showAd() {
		if (cb != null) cb.showInterstitial();
	}

	@Override
	public void resumeAd() {
	}

	@Override
	public void destoryAd() {
		cb = null;
		activity = null;
		mInstance = null;
	}
}
