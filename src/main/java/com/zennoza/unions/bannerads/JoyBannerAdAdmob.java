/*
 * Keeps at most one AdMob banner over the activity's content. initBannerAd builds a hidden AdView,
 * adds it with the position's gravity and starts loading. Show and close only flip its visibility
 * on the UI thread, and release detaches and destroys it, then clears the field so a later init
 * can build a new one.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.util.PropertyUtil;

/**
 * An AdMob banner laid over the activity's content at the position's gravity.
 * The ad unit is the setting "admob_" + bannerpoint.
 */
public class JoyBannerAdAdmob extends JoyBannerAdAdapter {
	private Activity mActivity;
	private AdView mAdView;

	@Override
	public void initBannerAd(Activity activity, JoyBannerAdPosition pos, String bannerpoint) {
		// Once a banner exists, further inits are ignored, a new position included, so moving the
		// banner needs releaseBannerAd first.
		if (mAdView != null) return;
		mActivity = activity;
		mAdView = new AdView(activity, AdSize.BANNER, PropertyUtil.getProperty(activity, "admob_" + bannerpoint, ""));
		mAdView.setVisibility(View.GONE);
		activity.addContentView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity(pos)));
		mAdView.loadAd(new AdRequest());
	}

	/**
	 * POS_LEFT_TOP has no case of its own and reaches default, LEFT | TOP.
	 */
	private static int gravity(JoyBannerAdPosition pos) {
		switch (pos) {
		case POS_CENTER_TOP: return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		case POS_RIGHT_TOP: return Gravity.RIGHT | Gravity.TOP;
		case POS_LEFT_BOTTOM: return Gravity.LEFT | Gravity.BOTTOM;
		case POS_CENTER_BOTTOM: return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		case POS_RIGHT_BOTTOM: return Gravity.RIGHT | Gravity.BOTTOM;
		default: return Gravity.LEFT | Gravity.TOP;
		}
	}

	@Override
	public void showBannerAd() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void closeBannerAd() {
		setVisibility(View.GONE);
	}

	// The engine may call from its own thread; views change on the UI thread
	private void setVisibility(final int visibility) {
		if (mAdView == null) return;
		// The view is captured now, so the posted change still reaches it even if releaseBannerAd
		// clears the field first.
		final AdView adView = mAdView;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}

	@Override
	public void releaseBannerAd() {
		if (mAdView == null) return;
		final AdView adView = mAdView;
		// Cleared before posting, so show, close and init see no banner at once, while removal
		// finishes on the UI thread.
		mAdView = null;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) adView.getParent()).removeView(adView);
				adView.destroy();
			}
		});
	}
}
