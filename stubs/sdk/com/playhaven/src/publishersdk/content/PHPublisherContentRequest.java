// Stand-in for the PlayHaven SDK (not rebuilt): a placement's content shows as a plain dialog.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.playhaven.src.common.PHConfig;

public class PHPublisherContentRequest {
	private final Activity activity;
	private final String placement;

	public PHPublisherContentRequest(Activity activity, String placement) {
		this.activity = activity;
		this.placement = placement;
	}

	public void send() {
		if (PHConfig.token == null || PHConfig.secret == null) {
			Log.e("PlayHaven", "token and secret are not set");
			return;
		}
		// Shows a local dialog, where PlayHaven's send first fetches the placement's content from
		// its server.
		new AlertDialog.Builder(activity).setTitle("PlayHaven").setMessage("Content: " + placement)
				.setPositiveButton("Close", null).show();
	}
}
