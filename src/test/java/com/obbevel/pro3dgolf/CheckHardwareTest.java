/*
 * Covers both outcomes of the launcher's GL check. When the renderer sees its surface, the game
 * screen starts and the launcher finishes. When the static flag stays false, the timer's dialog
 * appears, no activity starts, and OK finishes the launcher.
 */
package com.obbevel.pro3dgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckHardwareTest {
	@Test
	public void glThreadReportsAndTheGameStarts() throws Exception {
		ActivityController<CheckHardware> launcher = Robolectric.buildActivity(CheckHardware.class).setup();
		// Calls the renderer's onSurfaceCreated directly; the idle after it delivers what that
		// posted to the main looper.
		Host.playGLThread(launcher.get());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(BaseProjectActivity.class.getName(),
				shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.get().isFinishing());
		launcher.destroy();
	}

	@Test
	public void glThreadNeverStartsAndTheDeviceIsUnsupported() throws Exception {
		// The flag is static, so a value left by an earlier test is cleared first.
		CheckHardware.isGLThreadStarted = false;
		ActivityController<CheckHardware> launcher = Robolectric.buildActivity(CheckHardware.class).setup();

		// The dialog only comes after the 3000 ms timer fires on its own thread and posts back, so
		// the test polls for it.
		assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(launcher.get().getString(R.string.Title), shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(launcher.get()).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(launcher.get().isFinishing());
		launcher.destroy();
	}
}
