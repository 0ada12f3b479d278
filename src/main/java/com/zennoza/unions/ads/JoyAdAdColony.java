/*
 * Adapts the AdColony video SDK to JoyAdAdapter as a singleton. initAd checks the INTERNET
 * permission and the adcolony config entry, configures the SDK on the UI thread and registers the
 * adapter as a supported ad. The playable video object is built only when the SDK reports
 * availability. So showAd plays only after that report and while the video is ready.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.util.ArrayList;

public class JoyAdAdColony extends JoyAdAdapter {
	private static final String TAG = "JoyAdAdColony";
	private Activity activity;
	private String appId;
	private String zoneId;
	
	private AdColonyVideoAd ad;
	/**
	 * getInstance ignores its argument after the first call, until destoryAd clears this field.
	 */
	private static JoyAdAdColony mInstance = null;
	
	@Override
	public void destoryAd() {
		AdColony.cancelVideo();
		ad = null;
		activity = null;
		mInstance = null;
	}
	
	private JoyAdAdColony(Activity act) {
		activity = act;
	}
	
	public static JoyAdAdColony getInstance(Activity act){
		if(mInstance == null) {
			mInstance = new JoyAdAdColony(act);
		}
		
		return mInstance;
	}
	
	@Override
	public void initAd() {
		Log.i(TAG, "start init ad");
		
		ArrayList<String> requiredList = new ArrayList<String>();
		requiredList.add("android.permission.INTERNET");
		// mPermissions, inherited from JoyAdAdapter, must contain INTERNET, or the adapter is not
		// registered.
		boolean permitted = mPermissions.containsAll(requiredList);
		requiredList.clear();
		if(!permitted){
			Log.e(TAG, "JoyAdAdColony not support!");
			return;
		}
		
		if (mCfgSetAdKey.containsKey("adcolony")) {
			JoyAdCfgElement cfg=mCfgSetAdKey.get("adcolony");
			appId=cfg.appId;
			zoneId=cfg.zoneId;
		}
		
		
		// Both ids are required; without an adcolony config entry they stay null and
		// initialisation stops here.
		if(appId == null || appId.equals("") || zoneId==null || zoneId.equals("")){
			Log.e(TAG, "JoyAdAdColony appId is not exist");
			return;
		}
		
		try {
			// Probes for the SDK class, so a missing SDK lands in the catch and the adapter is not
			// registered.
			Class.forName("com.jirbo.adcolony.AdColony");
			
			activity.runOnUiThread(new Runnable() {
	            @Override
	            public void run()
	            {
	            	
	            	// Rechecked on the UI thread because destoryAd clears activity.
	            	if (activity != null){
	            		AdColony.configure(activity, "version:1.0,store:google", appId, zoneId );
	            	        	
	            		AdColony.addAdAvailabilityListener( new AdColonyAdAvailabilityListener(){
	            		   @Override
	            		   public void onAdColonyAdAvailabilityChange( boolean available, String zone_id ) {
	            		      if ( available ) {
		            		    	
		            		    	// A new video object is built on each report where available
		            		    	// is true, replacing any earlier one.
		            		    	ad = new AdColonyVideoAd(zoneId).withListener(new AdColonyAdListener() {
			            		          @Override
			            		          public void onAdColonyAdStarted(AdColonyAd ad) {
			            		          		Log.e(TAG, "onAdColonyAdStarted");
			            		          }
		
			            		          @Override
			            		          public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
			            		          		Log.e(TAG, "onAdColonyAdAttemptFinished");
	
			            		          }
		            		    	});
		            		    	
		                     // video ad is now ready to play
	
	            		      }
	            		   }
	            		} );
				        
	            		}
	            	}
	             }
	            );
			
	   		// Registration happens right after configure is posted, before any video is ready; the
	   		// isReady check in showAd covers that gap.
	   		addSupportAd("adcolony",this);
	   		
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "JoyAdAdColony sdk not found!");
			return;
		}
		
	}
	
	@Override
	public void showAd() {
		if (ad != null && ad.isReady()) ad.show();
	}

	public void showAd(InterstitialAdCallback callback) {
		if (ad != null && ad.isReady()) {
			ad.show();
			// onSuccess runs right after show() on the caller's thread, and not at all when no
			// video is ready.
			callback.onSuccess();
		}
	}
	
	@Override
	public void resumeAd() {
	}
}
