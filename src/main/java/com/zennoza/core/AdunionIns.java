/*
 * Process-wide singleton that wraps a JoyAd and a JoyBannerAd for one activity at a time.
 * GetInstance rebinds the activity on every call and creates either object if missing, so it must
 * be called before the instance methods and again after DestroyAd, which nulls both. Banner setup
 * runs on the UI thread and is repeated only on the first show or after a position change.
 */
package com.zennoza.core;

import android.app.Activity;

import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

public class AdunionIns {

	private static AdunionIns mInstance = new AdunionIns();
	private Activity mActivity = null;
	private boolean mIsBannerInited = false;
	private JoyBannerAd mBanner = null;
	private JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	private JoyAd mJoyAd;
	private boolean mInitBanner = false;

	
	/**
	 * initAd runs only when the JoyAd is created, so later calls with another activity just swap
	 * mActivity.
	 */
	public static AdunionIns GetInstance(Activity act){
		mInstance.mActivity = act;
		if(mInstance.mJoyAd == null){
			mInstance.mJoyAd = new JoyAd();
			mInstance.mJoyAd.initAd(mInstance.mActivity);
		}
		if (mInstance.mBanner == null) {
			mInstance.mBanner = new JoyBannerAd();
		}
		return mInstance;
	}
	
	public void InitAds()
	{

	}
	
	/**
	 * A changed position sets mInitBanner so the queued UI-thread task sets the banner up again at
	 * the new position before showing it; a repeated position only shows it again.
	 */
	public void ShowBannerAd(JoyBannerAdPosition pos){
		if (!mShowPosition.equals(pos)) {
			mInitBanner = true;
		}
		mShowPosition = pos;
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!mIsBannerInited || mInitBanner) {
					mBanner.initBannerAd(mActivity, mShowPosition);
					mIsBannerInited = true;
					mInitBanner = false;
				}

				if (mBanner != null && mInstance != null) {
					mBanner.showBannerAd();
				}		
			}
		});

	}

	public void CloseBannerAd(){
		if (mBanner != null && mInstance != null) {
			mBanner.closeBannerAd();
		}
	}
	
	public void ShowAds(String adpoint)
	{
		if(mJoyAd != null)
			mJoyAd.showAd(adpoint);
	}
	
	public void ResumeAd()
	{
		if (mJoyAd != null)
		{
			mJoyAd.resumeAd(mActivity);
		}
	}
	
	public void DestroyAd(){
		if(mJoyAd != null)
			mJoyAd.destroyAd();
		if (mInstance != null) {
			if (mBanner != null) {
				mBanner.destroyBannerAd();
			}
		}	
		// Clearing these lets the next GetInstance build fresh ad objects and forces banner setup
		// on the next show.
		mActivity = null;
		mIsBannerInited = false;
		mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		mBanner = null;
		mJoyAd = null;

	}
	
	
	public boolean haveSupportAd()
	{
		if(mJoyAd == null)
			return false;
		return mJoyAd.haveSupportAd();
	}
	
	public int getSwitchTime()
	{
		// With no live JoyAd, a temporary one supplies the switch time.
		if(mJoyAd == null)
			return new JoyAd().getSwitchTime();
		return mJoyAd.getSwitchTime();
	}
	
	public int getProps(String type)
	{
		// Only the type "gaincoins" is served; any other type, or a missing JoyAd, yields 0.
		if (type.equals("gaincoins")) {
			if(mJoyAd != null)
				return mJoyAd.getProps();
			else
				return 0;
		}
		else
			return 0;
	}
	
}
