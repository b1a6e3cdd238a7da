package com.garronex.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vungle.sdk.VungleSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 21: the ad helper, against the Vungle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VungleSDKTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Counts calls of the video action. JUnit makes a new test instance for each method, so every
	 * test starts at 0.
	 */
	private int ended;

	@Test
	public void rewardedPlayEndsInOnVideoEndAndInterstitialDoesNot() {
		VungleSDK ads = new VungleSDK(activity, "app-id");
		ads.setVideoAction(() -> ended++);
		assertTrue(ads.isVideoAvaiable());
		ads.playAd();
		assertEquals(1, ended);
		assertEquals("Start ad.", ShadowToast.getTextOfLatestToast());
		// An interstitial must not bump the count.
		ads.playAdInterstitial();
		assertEquals(1, ended);
		// After onDestroy, a rewarded play no longer reaches the action.
		ads.onDestroy();
		ads.playAd();
		assertEquals(1, ended);
	}

	@Test
	public void withoutAnAdTheUnavailableToastShows() {
		// An empty app id is expected to leave no ad playable.
		VungleSDK ads = new VungleSDK(activity, "");
		ads.setVideoAction(() -> ended++);
		assertFalse(ads.isVideoAvaiable());
		ads.playAd();
		assertEquals(0, ended);
		assertEquals("Video is not ready.", ShadowToast.getTextOfLatestToast());
	}
}
