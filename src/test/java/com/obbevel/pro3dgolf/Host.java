/*
 * Shared helpers for the tests and the start run. server answers each request from the replies map
 * by path, so a caller sets a reply before the code calls. waitFor pumps the main looper so that
 * work posted from other threads runs on the test thread. playGLThread and launchGame carry the
 * app from CheckHardware into BaseProjectActivity.
 */
package com.obbevel.pro3dgolf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import gpu.StandInGL;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The host's part for the start and the tests: the push and stats servers on 127.0.0.1:80 (the
 * hosts file maps the code's own names there), the GL thread, and the main looper.
 */
public class Host {
	// Replies by path; any other path gets 200 "ok"
	public static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();

	public static MockWebServer server() throws IOException {
		MockWebServer server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// encodedPath leaves out the query, so a request to "/pop/putstats?package=..." is
				// looked up as "/pop/putstats".
				MockResponse reply = replies.get(request.getRequestUrl().encodedPath());
				return reply != null ? reply : new MockResponse().setBody("ok");
			}
		});
		// Fixed port 80, so each server has to be shut down before the next can bind.
		server.start(InetAddress.getByName("127.0.0.1"), 80);
		return server;
	}

	// Runs the main looper until the condition holds, for 10 seconds at most
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			// Idling before each check runs what other threads posted with runOnUiThread, since
			// the main looper only advances when told.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			Thread.sleep(10);
		}
		return false;
	}

	public static boolean logged(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
	}

	// What GLSurfaceView's thread does on a device once the surface exists, with the GPU stand-in
	public static void playGLThread(CheckHardware activity) throws ReflectiveOperationException {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The renderer is private in GLSurfaceView, so it is read by reflection from the content's
		// first child, the DemoGLSurfaceView that CheckHardware set as content.
		java.lang.reflect.Field renderer = GLSurfaceView.class.getDeclaredField("mRenderer");
		renderer.setAccessible(true);
		((GLSurfaceView.Renderer) renderer.get(content.getChildAt(0))).onSurfaceCreated(StandInGL.create(), null);
	}

	// Launches the app, follows CheckHardware into the game screen, and waits for the ads' setup
	public static ActivityController<BaseProjectActivity> launchGame() throws Exception {
		// Reset because the flag is static and may hold an earlier run's value.
		CheckHardware.isGLThreadStarted = false;
		ActivityController<CheckHardware> launcher = Robolectric.buildActivity(CheckHardware.class).setup();
		playGLThread(launcher.get());
		// Delivers what the renderer posted to the main looper, so the game's intent has been
		// started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(launcher.get()).getNextStartedActivity();
		// Destroying the launcher cancels its timer, so no unsupported-device dialog appears
		// later.
		launcher.destroy();
		ActivityController<BaseProjectActivity> game = Robolectric.buildActivity(BaseProjectActivity.class, next).setup();
		// Polls, for at most the waitFor limit, for the JoyAd log line that marks ad setup as
		// done.
		waitFor(() -> logged("JoyAd", "Init ad complete"));
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}
}
