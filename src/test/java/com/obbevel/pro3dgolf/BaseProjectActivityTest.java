/*
 * Checks that reaching the game screen starts CheckUpdate as a service and registers interstitial
 * adapters, and that destroying the screen empties the JoyAdAdapter registry again.
 */
package com.obbevel.pro3dgolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zennoza.unions.ads.JoyAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseProjectActivityTest {
	@Test
	public void gameScreenStartsThePushServiceAndTheAds() throws Exception {
		ActivityController<BaseProjectActivity> game = Host.launchGame();

		assertEquals(CheckUpdate.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue(JoyAdAdapter.haveSupportAd());
		// pause and stop run before destroy, in the order a device uses.
		game.pause().stop().destroy();
		assertFalse(JoyAdAdapter.haveSupportAd());
	}
}
