/*
 * Helpers for reporting to a server: getPhoneInfo builds a URL query of app and device details,
 * each value URL-encoded as UTF-8, and noticeServer sends one request on a new thread and logs
 * only the status code or the failure.
 */
package com.zennoza.unions.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

public class UnionsUtil {
	private static final String TAG = "UnionsUtil";

	// 手机信息，作为URL的查询参数
	public static String getPhoneInfo(Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			Log.e(TAG, "Package not found: " + e);
		}
		// With package com.obbevel.pro3dgolf and version 1.0 the query starts
		// "package=com.obbevel.pro3dgolf&version=1.0&android="; version stays "" if the package is
		// not found.
		return "package=" + encode(context.getPackageName()) + "&version=" + encode(version)
				+ "&android=" + encode(Build.VERSION.RELEASE) + "&model=" + encode(Build.MODEL)
				+ "&language=" + encode(Locale.getDefault().getLanguage());
	}

	private static String encode(String value) {
		try {
			// String.valueOf maps null to "null", so a null versionName is sent as the text null.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	// 在新线程里请求服务器，只记录回应
	public static void noticeServer(final String url, final String method) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					// getResponseCode sends the request and waits for the status; the body is
					// never read.
					Log.i(TAG, method + " " + url + ": " + conn.getResponseCode());
					conn.disconnect();
				} catch (IOException e) {
					Log.e(TAG, method + " " + url + " failed: " + e);
				}
			}
		}.start();
	}
}
