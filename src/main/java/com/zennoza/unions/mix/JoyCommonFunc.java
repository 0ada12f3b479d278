/*
 * Network check: connected only when an active NetworkInfo exists and reports isConnected; a null
 * one counts as offline.
 */
package com.zennoza.unions.mix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JoyCommonFunc {
	// 判断是否有已连接的网络
	public static boolean isNetworkAvaliable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
