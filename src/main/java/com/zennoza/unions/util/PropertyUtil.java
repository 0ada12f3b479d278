/*
 * Loads the properties file from assets on the first call and keeps it for all later lookups,
 * under the class lock.
 */
package com.zennoza.unions.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the ad settings, a properties file in the app's assets.
 */
public class PropertyUtil {
	private static final String TAG = "PropertyUtil";
	private static final String FILE = "ad_config.properties";
	private static Properties mProperties = null;

	public static synchronized String getProperty(Context context, String key, String defaultValue) {
		if (mProperties == null) {
			Properties properties = new Properties();
			try {
				InputStream in = context.getAssets().open(FILE);
				properties.load(in);
				in.close();
			} catch (IOException e) {
				Log.e(TAG, "Cannot read " + FILE + ": " + e);
			}
			// Kept even when the read failed, so every key then returns its default and the file
			// is never read again.
			mProperties = properties;
		}
		return mProperties.getProperty(key, defaultValue);
	}
}
