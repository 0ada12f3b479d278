/*
 * Exercises AdunionIns and JoyAd through a launched game. It covers interstitials for the start,
 * exit, more-games and rating events, and the banner's show, close, move and removal. It also
 * covers the reward coins, ad state across DestroyAd and a new GetInstance, the usage report sent
 * on launch, and behavior without a network. Each test starts its own server on port 80 and shuts
 * it down afterward so the next can bind.
 */
package com.zennoza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.obbevel.pro3dgolf.BaseProjectActivity;
import com.obbevel.pro3dgolf.Host;
import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.ads.JoyAdAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdunionInsTest {
	private MockWebServer server;
	private ActivityController<BaseProjectActivity> game;
	private AdunionIns ads;

	@Before
	public void setUp() throws Exception {
		server = Host.server();
	}

	@After
	public void tearDown() throws Exception {
		// game stays null in tests that never launch, hence the check.
		if (game != null) game.pause().stop().destroy();
		server.shutdown();
	}

	private void launch() throws Exception {
		game = Host.launchGame();
		ads = AdunionIns.GetInstance(game.get());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void interstitialShowsThroughAPlatform() throws Exception {
		launch();
		ads.ShowAds("gamestart");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Any of four titles is accepted because JoyAdAdapter.getSupportAd picks a registered
		// platform at random.
		assertTrue(List.of("AdMob", "PlayHaven", "Chartboost", "AdColony").contains(shadowOf(dialog).getTitle().toString()));
	}

	@Test
	public void exitShowsTheFullScreenAdFirst() throws Exception {
		launch();
		ads.ShowAds("gameexit");
		idle();
		Dialog fullAd = ShadowDialog.getLatestDialog();
		// The exit ad is a plain full-screen Dialog, alone on screen; only after it is dismissed
		// does an AlertDialog follow.
		assertFalse(fullAd instanceof AlertDialog);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		fullAd.dismiss();
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void requestBeforeSetupIsShownAfterIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JoyAd joyAd = new JoyAd();
		// Before initAd nothing is shown; the request is expected to appear once setup finishes.
		joyAd.showAd("gamepause");
		assertNull(ShadowDialog.getLatestDialog());
		joyAd.initAd(activity);
		assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		joyAd.destroyAd();
	}

	@Test
	public void moreGamesAndRatingOpenTheirPages() throws Exception {
		launch();
		ads.ShowAds("gamemore");
		// gamemore is expected to start an ACTION_VIEW list page at once with language en;
		// gamescore then opens the store page for the app's package.
		Intent list = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, list.getAction());
		assertEquals("http://list.adnetwork.example/android?language=en&tag=mobappbox", list.getDataString());
		ads.ShowAds("gamescore");
		assertEquals("market://details?id=com.obbevel.pro3dgolf", shadowOf(game.get()).getNextStartedActivity().getDataString());
	}

	private List<AdView> banners() {
		ViewGroup content = game.get().findViewById(android.R.id.content);
		List<AdView> banners = new ArrayList<>();
		for (int i = 0; i < content.getChildCount(); i++) {
			// Only AdView children count, so other content views are ignored.
			if (content.getChildAt(i) instanceof AdView) banners.add((AdView) content.getChildAt(i));
		}
		return banners;
	}

	@Test
	public void bannerShowsClosesAndMoves() throws Exception {
		launch();
		ads.ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
		idle();
		AdView banner = banners().get(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.LEFT | Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		ads.CloseBannerAd();
		idle();
		assertEquals(View.GONE, banner.getVisibility());

		// A new position must leave exactly one AdView, at RIGHT | BOTTOM; since JoyBannerAdAdmob
		// ignores a second init, this means a fresh banner replaces the old one.
		ads.ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_BOTTOM);
		idle();
		assertEquals(1, banners().size());
		banner = banners().get(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		ads.DestroyAd();
		idle();
		// DestroyAd is expected to remove the banner from the content.
		assertEquals(0, banners().size());
	}

	@Test
	public void rewardVideoGivesCoinsOnceEveryThreeMinutesAndOnlyForGainCoins() throws Exception {
		launch();
		// The first gaincoins request is expected to grant 100, toast "+100 COINS" and open a
		// dialog; after that is dismissed, an immediate second request and a gamecoins request
		// both return 0.
		assertEquals(100, ads.getProps("gaincoins"));
		assertEquals("+100 COINS", ShadowToast.getTextOfLatestToast());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertEquals(0, ads.getProps("gaincoins"));
		assertEquals(0, ads.getProps("gamecoins"));
	}

	@Test
	public void adStateAndSetupAgainAfterDestroy() throws Exception {
		launch();
		assertTrue(ads.haveSupportAd());
		// getSwitchTime stays 10000 across DestroyAd, while both registries report empty until a
		// new GetInstance sets the platforms up again asynchronously, hence the wait.
		assertEquals(10000, ads.getSwitchTime());
		ads.ResumeAd();
		ads.DestroyAd();
		assertFalse(JoyAdAdapter.haveSupportAd());
		assertFalse(ads.haveSupportAd());
		assertEquals(10000, ads.getSwitchTime());
		ads = AdunionIns.GetInstance(game.get());
		assertTrue(Host.waitFor(() -> ads.haveSupportAd()));
	}

	@Test
	public void usageReportSendsThePhonesDetails() throws Exception {
		launch();
		String path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
		// The query follows getPhoneInfo's order; model is matched loosely since Build.MODEL
		// depends on the environment.
		assertTrue(path, path.matches("/pop/putstats\\?package=com.obbevel.pro3dgolf&version=1.0&android=15&model=.+&language=en"));
	}

	@Test
	public void noNetworkSetsNothingUpAndSendsNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active NetworkInfo makes JoyCommonFunc.isNetworkAvaliable return false; the
		// original is kept to restore later.
		shadowOf(cm).setActiveNetworkInfo(null);
		game = Robolectric.buildActivity(BaseProjectActivity.class).setup();
		// Offline, no request may reach the server within 500 ms and no adapter may be registered.
		assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
		assertFalse(JoyAdAdapter.haveSupportAd());
		assertFalse(AdunionIns.GetInstance(game.get()).haveSupportAd());

		JoyAd joyAd = new JoyAd();
		// An offline initAd registers nothing, yet a second initAd once the network is back must
		// register adapters, so an offline attempt does not block later ones.
		joyAd.initAd(game.get());
		shadowOf(cm).setActiveNetworkInfo(online);
		joyAd.initAd(game.get());
		assertTrue(Host.waitFor(JoyAdAdapter::haveSupportAd));
		joyAd.destroyAd();
	}
}
