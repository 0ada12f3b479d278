/*
 * Coordinates interstitial ads for one activity. initAd loads the configuration and initialises
 * the Admob, Playhaven, Chartboost and AdColony adapters on a background thread. showAd then
 * either opens a list or store page, or picks a registered adapter by ad type and a configured
 * probability. Requests made before initialisation finishes are held in memoryAdType under the
 * object's lock, and the background thread replays them once it sets isInitialized. The activity
 * is held only through a weak reference, so initAd must run before the other methods that read it.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zennoza.unions.ads.InterstitialAdCallback;
import com.zennoza.unions.ads.JoyAdAdColony;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;
import com.zennoza.unions.ads.JoyAdChartboost;
import com.zennoza.unions.ads.JoyAdPlayhaven;
import com.zennoza.unions.mix.JoyCommonFunc;
import com.zennoza.unions.util.PropertyUtil;
import com.zennoza.unions.util.UnionsUtil;
import com.letang.fullad.api.GameADAPI;
import com.letang.fullad.callback.AdCloseCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class JoyAd {
	protected static final String TAG = "JoyAd";
	private static final String VERSION = "zennoza-v2.0.0"; // sdk version
	/**
	 * When true, initAd returns before any initialisation, and showAd keeps storing requests.
	 */
	private static final boolean IS_DEMO = false;

	private WeakReference<Activity> mActivityRef;//活动上下文

	/**
	 * Holds the last ad type requested before initialisation completed; a later request overwrites
	 * it, so only the most recent one is replayed.
	 */
	private String memoryAdType = null;
	private boolean isInitialized = false;//是否全部初始化
	private boolean isInitialing = false;//是否在初始化
	/**
	 * Reset to 0 at the start of each getProps call and set inside the AdColony success callback.
	 */
	int rcoin = 0; // 奖励金币数量
	// 活动初始化广告，并在请求广告时显示传入的请求类型广告
	// 如：在游戏开始处调用initAd(获取上下文)，完成初始化；在游戏开始（进入场景）时调用showAd("gamestart")来显示游戏开始时的广告
	public void initAd(Activity act) {
		// The reference is replaced on every call, even after initialisation, so later requests
		// use the newest activity.
		mActivityRef = new WeakReference<Activity>(act);

		if (isInitialized||IS_DEMO) return;//如果已经初始化
		// A second call while the thread is still running only updates the activity reference.
		if (isInitialing) return;//如果正在初始化
		isInitialized = false;
		isInitialing = true;

		if (JoyCommonFunc.isNetworkAvaliable(mActivityRef.get())) {//判断网络可用
			new Thread() {
				@Override
				public void run() {//实现run方法
					Log.i(TAG, ">>>>>>>> Start init ad <<<<<<<<");
					Log.i(TAG, "Current sdk version:" + VERSION);
					JoyAdAdapter.initConfig(mActivityRef.get());//读取广告播放的概率设置和启动的广告sdk
					initAllAdPlatform();//初始化广告平台
					// These flags are set on the background thread only after every platform has
					// run initAd, under the lock that showAd takes to store a request.
					synchronized (JoyAd.this) {
					isInitialized = true;//结束初始化
					isInitialing = false;//初始化已不在进行
					Log.w(TAG, "Init ad complete");
					if (memoryAdType != null) {//如果有暂存的广告类型
						// showAd re-enters the lock this thread already holds and, with
						// isInitialized now true, goes past the storing step; it posts its UI work
						// with runOnUiThread.
						showAd(memoryAdType);
						memoryAdType = null;
					}
					}
				}
			}.start();

			// 统计数据
			String url = "http://adconfig.adnetwork.example/pop/putstats";
			UnionsUtil.noticeServer(url +"?"+ UnionsUtil.getPhoneInfo(mActivityRef.get()), "GET");

		} else {
			// Clearing the flag lets a later initAd call retry. isInitialized stays false, so
			// showAd keeps storing requests.
			isInitialing = false;
			Log.e(TAG, "Network id unavaliable");
		}
		showPrize();
	}
	

	
		/**
		 * Runs whether or not the network is available; it only reads and logs the prize_auto_show
		 * property.
		 */
		private void showPrize() {
			
			String autoload = PropertyUtil.getProperty(mActivityRef.get(),"prize_auto_show","false");
			Log.i(TAG, "Auto load prize:" + autoload);
		}

	// 初始化广告平台
	private void initAllAdPlatform() {
		// Each adapter is a singleton built with the current activity and initialised in this
		// order. An adapter whose SDK and config are present registers itself, as JoyAdAdColony
		// does through addSupportAd, which is how getSupportAd and haveSupportAd find it.
		ArrayList<JoyAdAdapter> adList = new ArrayList<JoyAdAdapter>();
		adList.add(JoyAdAdmob.getInstance(mActivityRef.get()));
		adList.add(JoyAdPlayhaven.getInstance(mActivityRef.get()));
		adList.add(JoyAdChartboost.getInstance(mActivityRef.get()));
		adList.add(JoyAdAdColony.getInstance(mActivityRef.get()));


		for (Iterator<JoyAdAdapter> iterator = adList.iterator(); iterator.hasNext();) {//循环初始化广告
			JoyAdAdapter adapter = iterator.next();
			adapter.initAd();
		}
	}

	// 展示广告
	public void showAd(final String adType) {

		Log.w(TAG, "Display ad type: " + adType);

		// 更多游戏列表
		if ("gamedefault".equals(adType) || "gamemore".equals(adType)) {//判断广告类型
			// These types skip the initialisation check and the probability roll.
			String listUrl = "http"+"://list.adnetwork"+".example/android?language=en&tag=mobappbox";

			Uri uri = Uri.parse(listUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			mActivityRef.get().startActivity(intent);
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: "+uri.toString());
		}else if("gamedetail".equals(adType) || "gamescore".equals(adType)){//判断广告播放的类型
			// Opens this app's own store page through the market scheme.
			Uri uri = Uri.parse("market://details?id=" + mActivityRef.get().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			mActivityRef.get().startActivity(intent);
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: "+uri.toString());

		} else {
			// 如果初始化未完成，则将类型放到内存
			synchronized (this) {
			// Checking and storing under the lock the init thread takes keeps a request from being
			// stored after that thread has already read memoryAdType.
			if (!isInitialized) {
				Log.i(TAG, "Init incomplete! Memory ad type: " + adType);
				memoryAdType = adType;
				return;
			}
			}

			// 按概率展示广告
			int showProb = (int) (Math.random() * 100 + 1);
			String setProb = "";
			if ("gamestart".equals(adType)){//广告播放类型为游戏开始
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gamestart",
						"0");
			} else if ("gameexit".equals(adType)){//广告播放类型为游戏退出
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gameexit",
						"0");
			}
			else if ("gamepause".equals(adType)){//广告播放类型为游戏暂停
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gamepause",
						"0");
			}
			else if ("gamegift".equals(adType)){//广告播放类型为游戏礼物
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gamegift",
						"0");
			} 

			// A setting of "0" always shows an ad; otherwise the ad shows when the setting is
			// below the roll. For example, "30" shows for rolls 31 to 100 (about 70 percent), and
			// "100" never shows.
			if ("0".equals(setProb) || Integer.parseInt(setProb) < showProb) { 
					JoyAdAdapter adapter = JoyAdAdapter.getSupportAd(adType);//播放广告
					if (adapter == null) {
						Log.e(TAG, "No display advertising"); //没有广告
					} else {
						// Posted to the UI thread because this method may be running on the init
						// thread when it replays a stored request.
						mActivityRef.get().runOnUiThread(new Runnable() {//处理用户请求广告播放

							@Override
							public void run() {
								String loadShellAd = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "gameexit_load_shellad_before",
										"false");

								// When gameexit_load_shellad_before is "true", an exit ad first
								// shows the GameADAPI full-screen ad, and shows the adapter's ad
								// only after that one closes.
								if ("gameexit".equals(adType) && "true".equals(loadShellAd)) {
									GameADAPI.getInstance().showFullAd(mActivityRef.get(),new AdCloseCallback() {
										@Override
										public void onClose() {
											//全屏广告关闭后再展示广告
											adapter.showAd();
											Log.w(TAG, "Show ad: " + adapter.toString());
									        
										}
									});
									
								}else{
									adapter.showAd();
									Log.w(TAG, "Show ad: " + adapter.toString());
								}
							}
						});
					}
			} else {
				Log.w(TAG, "Display conditions are not satisfied.");
			}
		}
	}

	public void resumeAd(final Activity act) {
	}

	// 销毁广告
	public void destroyAd() {
		// Resetting the flags lets a later initAd initialise every platform again. After the
		// reference is cleared, initAd must run again before the methods that read the activity.
		JoyAdAdapter.releaseAd();

		isInitialized = false;
		isInitialing = false;
		memoryAdType = null;
		
		if (mActivityRef != null) {
			mActivityRef.clear();
			mActivityRef = null;
		}
		Log.i(TAG, "destroy complete");
	}

	// 判断是否有可用广告
	public boolean haveSupportAd() {
		// Returns false without network, even when an adapter is registered.
		if (JoyCommonFunc.isNetworkAvaliable(mActivityRef.get())) 
		{
			return JoyAdAdapter.haveSupportAd();
		}
		return false;
	}
	
	// 获取切换关卡等待时间
	public int getSwitchTime() {
		// Fixed value; no configuration is read.
		return 10000;
	}

	// 获取请礼物类型广告播放
	public int getProps() {
		// Reset first, so the call returns 0 when no AdColony video is ready or the three-minute
		// wait has not passed.
		rcoin = 0;
		JoyAdAdColony.getInstance(mActivityRef.get()).showAd(
				new InterstitialAdCallback() {
					@Override
					public void onSuccess() {
						SharedPreferences setting = mActivityRef.get()
								.getSharedPreferences("joy_ad_config", 0);
						long lastGiveTime = setting.getLong(
								"last_give_coins_time", 0);
						// 每3分钟可以获取奖励一次
						if (System.currentTimeMillis() - lastGiveTime > 180000) {
							setting.edit()
									.putLong("last_give_coins_time",
											System.currentTimeMillis()).commit();
							String coins = PropertyUtil.getProperty(
									mActivityRef.get().getApplicationContext(),
									"props_give_conis_number", "500");
							Log.e(TAG, coins);
							// 1000 is used only when the property comes back null or empty; the
							// default "500" gives 500.
							rcoin = 1000;
							if (coins != null && !coins.equals("")) {
								rcoin = Integer.parseInt(coins);
							}
							final int gainedCoins = rcoin;
							mActivityRef.get().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(mActivityRef.get(),
											"+" + gainedCoins + " COINS",
											Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				});
		// onSuccess runs synchronously inside JoyAdAdColony.showAd, so rcoin already holds the
		// granted amount here.
		return rcoin;
	}
}
