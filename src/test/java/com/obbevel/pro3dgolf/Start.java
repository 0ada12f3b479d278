/*
 * Runs the whole app once and prints what a user would meet. The push server is told to push now
 * unless overridden, the launcher is followed into the game, and the push service is created with
 * the intent the game sent. The banner and the game-start ad are then requested, the screen's
 * views and any dialog are printed, and at the end every request the local server received is
 * listed.
 */
package com.obbevel.pro3dgolf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts the program as a device would: mvn -q test -Dtest=Start. The push server's replies are
 * the system properties push.time ("day*hour") and push.message ("message*url").
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Sends Android log output to the console, so the app's log lines appear between the
		// printed steps.
		ShadowLog.stream = System.out;
		Calendar now = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one gives 0 to 6: a
		// Wednesday at 15:00 gives "3*15". The service adds one to the day, as CheckUpdateTest
		// expects, so this default targets the current day and hour.
		String pushTime = (now.get(Calendar.DAY_OF_WEEK) - 1) + "*" + now.get(Calendar.HOUR_OF_DAY);
		Host.replies.put("/android_push/set_push_time.php", new MockResponse().setBody(System.getProperty("push.time", pushTime)));
		Host.replies.put("/android_push/receive.php", new MockResponse().setBody(System.getProperty("push.message", "A new course is open*0")));
		MockWebServer server = Host.server();

		System.out.println("== Launching " + CheckHardware.class.getName());
		ActivityController<BaseProjectActivity> game = Host.launchGame();
		BaseProjectActivity activity = game.get();
		System.out.println("== Showing " + activity.getLocalClassName() + ", " + activity.getTitle());

		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		System.out.println("== The game started " + service.getComponent().getClassName());
		// Uses the same intent the game passed to startService, so the service starts with what
		// the game sent.
		Robolectric.buildService(CheckUpdate.class, service).create();
		Host.waitFor(() -> Host.logged("checkDate", "serviceHour"));

		System.out.println("== The engine shows the banner and the game start ad");
		AdunionIns ads = AdunionIns.GetInstance(activity);
		ads.ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
		ads.ShowAds("gamestart");
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Each content child is printed with its class, its text if it is a TextView, and
		// "(hidden)" unless it is VISIBLE.
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			System.out.println("Screen: " + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
					+ (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null) {
			TextView message = dialog.findViewById(android.R.id.message);
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + (message != null ? message.getText() : ""));
		}

		game.pause().stop().destroy();
		System.out.println("== The servers received");
		RecordedRequest request;
		// takeRequest returns null after 100 ms with nothing queued, which ends the listing.
		while ((request = server.takeRequest(100, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
			System.out.println(request.getRequestLine() + " " + request.getBody().readUtf8());
		}
		server.shutdown();
	}
}
