// Stand-in for the full-screen ad SDK (not rebuilt): the ad is a plain full-screen dialog, and
// closing it calls the callback.
package com.letang.fullad.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.letang.fullad.callback.AdCloseCallback;

public class GameADAPI {
	private static final GameADAPI instance = new GameADAPI();

	public static GameADAPI getInstance() {
		return instance;
	}

	public void showFullAd(Activity activity, final AdCloseCallback callback) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		Button close = new Button(activity);
		close.setText("Full-screen ad: close");
		close.setTextColor(Color.WHITE);
		close.setBackgroundColor(Color.rgb(0x8c, 0x1a, 0x1a));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(close);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				callback.onClose();
			}
		});
		dialog.show();
	}
}
