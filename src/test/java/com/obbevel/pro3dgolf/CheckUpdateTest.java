/*
 * Drives the CheckUpdate push service against the local server. The push-time reply must be parsed
 * and logged. A "message*url" reply must post notification 1, whose tap opens the url or, for url
 * 0, the game screen. The service must POST its package name and the current time to the receive
 * path. Error replies, and replies whose first field contains paddr, must post nothing.
 */
package com.obbevel.pro3dgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
	private static final String RECEIVE = "/android_push/receive.php";
	private MockWebServer server;

	@Before
	public void setUp() throws Exception {
		server = Host.server();
	}

	@After
	public void tearDown() throws Exception {
		Host.replies.clear();
		server.shutdown();
	}

	// The notification that the push server's reply posts, or null
	private Notification push(MockResponse reply) {
		Host.replies.put(RECEIVE, reply);
		// get() gives the service without running onCreate; checkUpdate is then called directly on
		// the test thread.
		CheckUpdate service = Robolectric.buildService(CheckUpdate.class).get();
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing first keeps a notification from an earlier call from answering for this one,
		// which the null checks rely on.
		manager.cancelAll();
		service.new MyThread().checkUpdate();
		return shadowOf(manager).getNotification(1);
	}

	@Test
	public void pushTimeIsFetchedAndTheNoticeOpensItsLink() throws Exception {
		// Worked case: the reply "2*20" is expected to log serviceHour:20 and serviceWeek:3, the
		// day field plus one.
		Host.replies.put("/android_push/set_push_time.php", new MockResponse().setBody("2*20"));
		Robolectric.buildService(CheckUpdate.class).create();
		assertTrue(Host.waitFor(() -> Host.logged("checkDate", "serviceHour:20")));
		assertTrue(Host.logged("checkDate", "serviceWeek:3"));

		// Read before the push, so a minute that turns over during the call still matches either
		// the time before or the time after.
		String before = hourMinute();
		Notification notification = push(new MockResponse().setBody("Play the new course*games.example/golf"));
		assertEquals("Play the new course", shadowOf(notification).getContentText().toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://games.example/golf", open.getDataString());

		RecordedRequest request;
		// Requests to other paths, such as the push-time fetch, are skipped until the POST to the
		// receive path.
		do {
			request = server.takeRequest(1, TimeUnit.SECONDS);
		} while (!request.getPath().equals(RECEIVE));
		String form = request.getBody().readUtf8();
		assertEquals("POST", request.getMethod());
		assertTrue(form, form.equals("packageName=com.obbevel.pro3dgolf&time=" + before)
				|| form.equals("packageName=com.obbevel.pro3dgolf&time=" + hourMinute()));
	}

	private static String hourMinute() {
		Calendar now = Calendar.getInstance();
		// Hour and minute without zero padding, joined by %3A, the encoded colon: 9:05 gives
		// "9%3A5".
		return now.get(Calendar.HOUR_OF_DAY) + "%3A" + now.get(Calendar.MINUTE);
	}

	@Test
	public void noticeBranches() {
		// url 0 opens the game
		Notification notification = push(new MockResponse().setBody("Play the new course*0"));
		assertEquals(BaseProjectActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// "paddr" in the first field posts nothing
		assertNull(push(new MockResponse().setBody("mypaddress*0")));

		// a server error posts nothing
		assertNull(push(new MockResponse().setResponseCode(500).setBody("Play the new course*0")));
	}
}
