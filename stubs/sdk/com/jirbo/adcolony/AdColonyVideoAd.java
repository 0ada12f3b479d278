// Stand-in for the AdColony SDK (not rebuilt): a video of a configured zone is ready while no other
// video plays; it plays as a plain dialog, and its listener hears the start and the end.
package com.jirbo.adcolony;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdColonyVideoAd extends AdColonyAd {
	private AdColonyAdListener listener;

	public AdColonyVideoAd(String zoneId) {
		super(zoneId);
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		// True without any download, unlike AdColony, where a zone's video must be fetched first.
		return AdColony.zoneIds != null && AdColony.zoneIds.contains(zoneId) && AdColony.playing == null;
	}

	public void show() {
		AdColony.playing = new AlertDialog.Builder(AdColony.activity).setTitle("AdColony")
				.setMessage("Video: " + AdColony.appId + "/" + zoneId).setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						AdColony.playing = null;
						if (listener != null) listener.onAdColonyAdAttemptFinished(AdColonyVideoAd.this);
					}
				}).show();
		if (listener != null) listener.onAdColonyAdStarted(this);
	}
}
