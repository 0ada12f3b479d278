/*
 * Adapts PlayHaven to JoyAdAdapter. initAd keeps zoneId as the placement, posts the setting of the
 * global PHConfig token and secret to the UI thread, and registers as "playhaven" without waiting.
 * Each showAd sends a new content request for that placement while an activity is held; destoryAd
 * drops the activity and the singleton.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.util.Log;

import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.zennoza.unions.mix.JoyAdCfgElement;

/**
 * Single PlayHaven adapter: appId is the token, appKey the secret and zoneId the placement.
 */
public class JoyAdPlayhaven extends JoyAdAdapter {
	private static final String TAG = "JoyAdPlayhaven";
	private Activity activity;
	private String placement;
	private static JoyAdPlayhaven mInstance = null;

	private JoyAdPlayhaven(Activity act) {
		activity = act;
	}

	public static JoyAdPlayhaven getInstance(Activity act) {
		if (mInstance == null) {
			mInstance = new JoyAdPlayhaven(act);
		}
		return mInstance;
	}

	@Override
	public void initAd() {
		Log.i(TAG, "start init ad");
		final JoyAdCfgElement cfg = getSupportConfig("playhaven");
		if (cfg == null) return;
		// Set before the post, so showAd has the placement even if the UI thread has not yet
		// applied the token and secret.
		placement = cfg.zoneId;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PHConfig.token = cfg.appId;
				PHConfig.secret = cfg.appKey;
			}
		});
		addSupportAd("playhaven", this);
	}

	@Override
	public void showAd() {
		if (activity != null) new PHPublisherContentRequest(activity, placement).send();
	}

	@Override
	public void resumeAd() {
	}

	@Override
	public void destoryAd() {
		activity = null;
		mInstance = null;
	}
}
