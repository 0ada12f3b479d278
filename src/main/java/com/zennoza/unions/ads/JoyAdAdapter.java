/*
 * Shared state for interstitial platforms. initConfig reads the platform names and each one's keys
 * through PropertyUtil and records the app's requested permissions. Each subclass's initAd then
 * asks getSupportConfig for its keys and registers itself with addSupportAd. Callers pick a
 * registered adapter at random with getSupportAd and empty the registry with releaseAd. All state
 * is static, so initConfig has to run before any initAd can find keys.
 */
package com.zennoza.unions.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;
import com.zennoza.unions.util.PropertyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

/**
 * Base of the interstitial platforms, and the registry of those that were set up.
 */
public abstract class JoyAdAdapter {
	private static final String TAG = "JoyAdAdapter";
	protected static HashMap<String, JoyAdCfgElement> mCfgSetAdKey = new HashMap<String, JoyAdCfgElement>();//平台名 -> 密钥
	protected static ArrayList<String> mPermissions = new ArrayList<String>();//应用申请的权限
	private static HashMap<String, JoyAdAdapter> mSupportAds = new HashMap<String, JoyAdAdapter>();//已初始化的平台
	private static Random mRandom = new Random();

	// 读取要启动的广告平台及其密钥，以及应用申请的权限
	public static void initConfig(Context context) {
		// Both collections are cleared first, so a second call replaces their contents instead of
		// adding to them.
		mCfgSetAdKey.clear();
		// Names are split on commas and not trimmed: "admob,playhaven" gives two entries, while a
		// missing ad_platforms key gives "".split(",") = [""], one entry under the empty name.
		for (String name : PropertyUtil.getProperty(context, "ad_platforms", "").split(",")) {
			JoyAdCfgElement cfg = new JoyAdCfgElement();
			cfg.appId = PropertyUtil.getProperty(context, name + "_app_id", "");
			cfg.appKey = PropertyUtil.getProperty(context, name + "_app_key", "");
			cfg.zoneId = PropertyUtil.getProperty(context, name + "_zone_id", "");
			mCfgSetAdKey.put(name, cfg);
		}
		mPermissions.clear();
		try {
			String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions;
			// requestedPermissions is null when the manifest asks for none; the list then stays
			// empty and every platform is refused.
			if (requested != null) mPermissions.addAll(Arrays.asList(requested));
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Package not found: " + e);
		}
	}

	// The keys of a platform that may start: the app has the INTERNET permission and an appId is set
	protected static JoyAdCfgElement getSupportConfig(String name) {
		JoyAdCfgElement cfg = mCfgSetAdKey.get(name);
		// A missing INTERNET permission, no entry for the name, or an appId of "" each make the
		// platform unsupported.
		if (!mPermissions.contains("android.permission.INTERNET") || cfg == null || cfg.appId.equals("")) {
			Log.e(TAG, name + " not support!");
			return null;
		}
		return cfg;
	}

	public static synchronized void addSupportAd(String name, JoyAdAdapter adapter) {
		mSupportAds.put(name, adapter);
	}

	// 随机选一个已初始化的平台
	public static synchronized JoyAdAdapter getSupportAd(String adType) {
		if (mSupportAds.isEmpty()) return null;
		ArrayList<JoyAdAdapter> ads = new ArrayList<JoyAdAdapter>(mSupportAds.values());
		// Uniform pick: with three adapters nextInt(3) gives 0, 1 or 2; HashMap order is not
		// fixed, so which platform sits at each index is unspecified.
		return ads.get(mRandom.nextInt(ads.size()));
	}

	public static synchronized boolean haveSupportAd() {
		return !mSupportAds.isEmpty();
	}

	public static synchronized void releaseAd() {
		// Each adapter's destoryAd runs before the registry is cleared, so haveSupportAd is false
		// afterward.
		for (JoyAdAdapter adapter : mSupportAds.values()) {
			adapter.destoryAd();
		}
		mSupportAds.clear();
	}

	public abstract void initAd();

	public abstract void showAd();

	public abstract void resumeAd();

	public abstract void destoryAd();
}
