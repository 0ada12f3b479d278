/*
 * Wraps an Admob banner. initBannerAd reads the banner_type property; when it is admob, it creates
 * or reuses a JoyBannerAdAdmob and initialises it at the given position. The adapter is rebuilt
 * whenever the position changes. showBannerAd, closeBannerAd and destroyBannerAd forward to it.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.bannerads.JoyBannerAdAdapter;
import com.zennoza.unions.bannerads.JoyBannerAdAdmob;
import com.zennoza.unions.util.PropertyUtil;

import java.lang.ref.WeakReference;

public class JoyBannerAd {
	
	
	
	private WeakReference<Activity> mActivityReference;
	private String TAG = "JoyBannerAd";
	private JoyBannerAdAdapter admobBanner=null;
	/**
	 * Stays "banner" until an admob init runs, so showBannerAd before that only logs.
	 */
	private String mBannerType ="banner" ;
	private boolean mFirstAdmob=true;
	private JoyBannerAdPosition mPosition=JoyBannerAdPosition.POS_LEFT_TOP;
	public Activity getmActivity() {
		return mActivityReference.get();
	}
	
	public void initBannerAd(Activity activity,JoyBannerAdPosition pos){
		initBannerAd(activity, pos, "banner");
	}
	public void initBannerAd(Activity activity,JoyBannerAdPosition pos,String bannerpoint){	
		Log.e(TAG, ">>>>>>>>>> init BannerAd detail <<<<<<<<<<");
		if(mActivityReference==null ||mActivityReference.get() != activity){ 
			mActivityReference = new WeakReference<Activity>(activity);
		}
		String typeString =PropertyUtil.getProperty(activity ,"banner_type", "admob");
		
		// A null or empty banner_type falls back to admob; any other value leaves the adapter and
		// type untouched.
		if(typeString==null||typeString.equals("")){
			typeString="admob";
		}
		if(typeString.trim().equals("admob")){
			if(mFirstAdmob){
				admobBanner=new JoyBannerAdAdmob();
				mFirstAdmob=false;
			}
			// mPosition starts at POS_LEFT_TOP, so a first call with any other position creates an
			// adapter above, then releases it and builds a second one here.
			if(!mPosition.equals(pos)){
				// 位置变化时重新创建横幅
				if(admobBanner!=null)admobBanner.releaseBannerAd();
				admobBanner=new JoyBannerAdAdmob();
				mFirstAdmob=false;
			}
			mPosition=pos;
			admobBanner.initBannerAd(mActivityReference.get(),pos,bannerpoint);
			mBannerType="admob";
		}
	}

	public void showBannerAd(){
		Log.i(TAG, "ready to showbanner");
		if(mBannerType.trim().equals("admob")){
			admobBanner.showBannerAd();
		}else{
			Log.i(TAG, mBannerType);
		}
	}
	
	public void closeBannerAd(){
		if(admobBanner!=null)admobBanner.closeBannerAd();
	}
	
	public void  destroyBannerAd(){
		Log.i(TAG, "destroy banner ad");

		if(admobBanner!=null)admobBanner.releaseBannerAd();
	}
	
}
