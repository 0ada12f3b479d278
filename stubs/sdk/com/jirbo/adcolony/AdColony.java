// Stand-in for the AdColony SDK (not rebuilt): the configured zones are available at once, and a
// video plays as a plain dialog until it is closed or cancelled.
package com.jirbo.adcolony;

import android.app.Activity;
import android.app.Dialog;

import java.util.Arrays;
import java.util.List;

public class AdColony {
	static Activity activity;
	static String appId;
	static List<String> zoneIds;
	static Dialog playing;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		AdColony.activity = activity;
		AdColony.appId = appId;
		AdColony.zoneIds = Arrays.asList(zoneIds);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		// Reports every configured zone as available at once, inside this call, where AdColony
		// reports only as ads download.
		for (String zoneId : zoneIds) {
			listener.onAdColonyAdAvailabilityChange(true, zoneId);
		}
	}

	public static void cancelVideo() {
		if (playing != null) playing.dismiss();
		playing = null;
	}
}
