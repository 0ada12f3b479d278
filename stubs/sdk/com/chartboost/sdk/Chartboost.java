// Stand-in for the Chartboost SDK (not rebuilt): once installed, an interstitial shows as a plain dialog.
package com.chartboost.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class Chartboost {
	private static Chartboost sharedChartboost;
	private Context context;
	private String appId;
	private String appSignature;
	private boolean installed = false;

	public static Chartboost getSharedChartboost(Context context) {
		if (sharedChartboost == null) {
			sharedChartboost = new Chartboost();
		}
		sharedChartboost.context = context;
		return sharedChartboost;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void install() {
		installed = appId != null && appSignature != null;
	}

	public void showInterstitial() {
		if (!installed) {
			Log.e("Chartboost", "not installed");
			return;
		}
		// Shows a local dialog at once, where the Chartboost SDK fetches an interstitial over the
		// network.
		new AlertDialog.Builder(context).setTitle("Chartboost").setMessage("Interstitial: " + appId)
				.setPositiveButton("Close", null).show();
	}
}
