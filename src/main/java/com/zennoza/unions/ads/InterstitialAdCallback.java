/*
 * Callback with a single hook, onSuccess, which carries no data about the interstitial.
 */
package com.zennoza.unions.ads;

public interface InterstitialAdCallback {
	void onSuccess();
}
