/*
 * Contract for a banner platform: init places it for an activity, a position and a named
 * bannerpoint, show and close toggle it, and release removes it.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;

import com.zennoza.unions.JoyBannerAdPosition;

public abstract class JoyBannerAdAdapter {
	public abstract void initBannerAd(Activity activity, JoyBannerAdPosition pos, String bannerpoint);

	public abstract void showBannerAd();

	public abstract void closeBannerAd();

	public abstract void releaseBannerAd();
}
