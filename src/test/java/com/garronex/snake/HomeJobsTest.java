/*
 * Checks the home screen from launch through each of its controls: loading then home, ad hooks,
 * nicknames, the rule, settings, skin and shop dialogs, gifts, free gold, the leaderboard and the
 * back key. Several tests launch twice to see what a new app reads back from preferences. The
 * recording launcher shows which platform calls were made and supplies the nickname and video
 * answers.
 */
package com.garronex.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.garronex.snake.device.Device;

import net.lanvivik.snake.android.AndroidLauncher;

import org.junit.Test;

import var3d.net.center.VListener;

import java.util.List;

/** Jobs 1 to 9: the home screen, started from the launcher. */
public class HomeJobsTest extends GameTest {

	@Test
	public void launchShowsLoadingThenHome() {
		// Creating the device alone shows the loading stage before any frames have run.
		device = new Device(AndroidLauncher.class);
		assertTrue(stage() instanceof StageLoad);
		launch(AndroidLauncher.class);
		for (String image : new String[] {R2.start_infinity, R2.start_limit, R2.start_hard, R2.btn_rank, R2.btn_rule, R2.btn_set, R2.btn_skin, R2.btn_gift, R2.coin_bar}) {
			assertTrue(image, shows(image));
		}
		// A new player's 20 coins appear on the coin bar.
		assertTrue(device.texts().contains("20\n"));
		// Launching also starts the notification service, read from Robolectric's record of
		// started services.
		Intent service = shadowOf(device.activity).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void launchCallsAdHooks() {
		launch();
		assertTrue(Launcher.calls.contains("initAd"));
		assertTrue(Launcher.calls.contains("showAds"));
	}

	@Test
	public void platformNicknameIsShownAndSaved() {
		Launcher.nickName = "Alice";
		launch();
		assertTrue(device.texts().contains("Alice\n"));
		// The platform nickname is saved under "nicName" in the game's save.
		assertEquals("Alice", device.game().save.getString("nicName"));
	}

	@Test
	public void guestNicknameIsKeptForTheNextLaunch() {
		launch();
		String name = device.game().save.getString("nicName");
		// Without a platform name a "Guest" name with seven digits is made and saved, and the
		// second launch shows the same name.
		assertTrue(name, name.matches("Guest\\d{7}"));
		assertTrue(device.texts().contains(name + "\n"));
		launch();
		assertTrue(device.texts().contains(name + "\n"));
	}

	@Test
	public void rulesDialogOpensAndClosesOnTap() {
		launch();
		tap(R2.btn_rule);
		assertTrue(shows(R2.guide));
		tap(R2.guide);
		assertFalse(shows(R2.guide));
	}

	@Test
	public void settingsSwitchSoundAndMusicAndJoystickSide() {
		launch();
		tap(R2.btn_set);
		List<CheckBox> boxes = all(CheckBox.class);
		// music, sound, left, right, and the display of the chosen side
		assertTrue(boxes.get(0).isChecked());
		// Taps untick music and sound, and choosing the right side unticks left and the side
		// display.
		device.tap(boxes.get(0));
		device.tap(boxes.get(1));
		device.tap(boxes.get(3));
		assertFalse(device.game().isMusic());
		assertFalse(device.game().isSound());
		assertFalse(boxes.get(2).isChecked());
		assertFalse(boxes.get(4).isChecked());
		tap(R2.btn_ok);
		assertFalse(shows(R2.title_set));

		launch();
		assertFalse(device.game().isMusic());
		assertFalse(device.game().isSound());
		tap(R2.start_infinity);
		Touchpad pad = all(Touchpad.class).get(0);
		// After a relaunch with the right side chosen, the touchpad sits right of the 640 centre
		// and the speed-up button left of it.
		assertTrue(pad.getX() > 640);
		assertTrue(device.find(R2.gameui_speedup).getX() < 640);
	}

	@Test
	public void skinsAreBoughtSelectedOrSendToTheShop() {
		launch();
		tap(R2.btn_skin);
		MyScrollPane pane = all(MyScrollPane.class).get(0);
		// Scrolling to the top and applying it at once puts the first cells in place for taps.
		pane.setScrollPercentY(0);
		pane.updateVisualScroll();
		DialogSkin dialog = all(DialogSkin.class).get(0);
		SnapshotArray<Actor> cells = ((Group) pane.getActor()).getChildren();
		// skin 6 costs more than the 20 coins a new player has
		device.tap(cells.get(5));
		assertTrue(shows(R2.title_shop));
		tap(R2.btn_close);

		MyUtils.updateCoin(100);
		// The price is the second comma-separated field on the sixth line of the skin file; 20
		// plus 100 coins, less the price, leaves 120 − price.
		int price = Integer.parseInt(Gdx.files.internal("skin").readString().split("\n")[5].split(",")[1]);
		device.tap(cells.get(5));
		assertEquals(120 - price, MyUtils.getCoin());
		assertEquals(120 - price, StageHead.coin_num);
		assertTrue(device.texts().contains((120 - price) + "\n"));
		// Ownership is flagged by zero-based index and the selection stored one-based: cell 5 is
		// "isHave5" and skin 6.
		assertTrue(device.game().save.getBoolean("isHave5"));

		// A second tap on an owned skin selects it and shows its head as the icon; tapping cell 0
		// selects skin 1.
		device.tap(cells.get(5));
		assertEquals(6, device.game().save.getInteger("selectSnake"));
		assertEquals("image/skin6_head.png", Device.imageOf(dialog.icon.getChildren().peek()));
		device.tap(cells.get(0));
		assertEquals(1, device.game().save.getInteger("selectSnake"));
	}

	@Test
	public void shopBuyCallsPurchaseAndBuySuccessGrantsCoins() {
		launch();
		tap(R2.coin_bar);
		tap(R2.btn_buy1);
		assertTrue(Launcher.calls.contains("purchase " + VListener.IOS_IAP_ITEMS[1]));
		// The purchase call leaves coins at 20; onBuySuccess adds that item's coins, sets has_buy
		// and hides ads.
		assertEquals(20, MyUtils.getCoin());
		MyGame.onBuySuccess(VListener.IOS_IAP_ITEMS[1]);
		assertEquals(20 + VListener.BUY_COINS[1], MyUtils.getCoin());
		assertTrue(Settings.prefs.getBoolean("has_buy", false));
		assertTrue(Launcher.calls.contains("hideAds"));
	}

	@Test
	public void giftCollectsCountsDownAndHidesAfterFourClaims() {
		StageHead home = launch();
		int coins = MyUtils.getCoin();
		for (int claim = 0; claim < 4; claim++) {
			// Moving the last reward time back by this claim's wait makes the gift due; 61 frames
			// let the countdown refresh.
			home.last_reward_time -= RewardDefine.piggyTime[claim] * 60_000L;
			device.frames(61);
			assertTrue(shows(R2.word_receive));
			tap(R2.btn_gift);
			coins += RewardDefine.getDamonds(1, claim);
			assertEquals(coins, MyUtils.getCoin());
			if (claim < 3) {
				assertFalse(shows(R2.word_receive));
				int left = RewardDefine.piggyTime[claim + 1] * 60;
				String texts = device.texts();
				// Right after a claim the countdown shows the next wait, or one second less if a
				// second has ticked.
				assertTrue(texts, texts.contains(MyUtils.getTimeFormatHour(left)) || texts.contains(MyUtils.getTimeFormatHour(left - 1)));
			}
		}
		// After the fourth claim the gift button is gone.
		assertFalse(shows(R2.btn_gift));
	}

	@Test
	public void newDayContinuesTheStreakAndBringsTheGiftBack() {
		launch();
		// A claim count of 4 marks today's gifts as used, so the next launch hides the gift.
		Settings.prefs.putInteger("last_reward_num", 4).flush();
		launch();
		assertFalse(shows(R2.btn_gift));
		tap(R2.start_infinity);
		// Backdating the last login by a day makes the return home count a new day: the streak
		// becomes 2, the gift returns and shows the day-2 first reward.
		Settings.prefs.putLong("last_login_time", System.currentTimeMillis() - 24 * 3600_000L).flush();
		((StageGame) stage()).showGameOver();
		device.frames(30);
		tap(R2.btn_exit);
		assertEquals(2, Settings.prefs.getInteger("continue_login_days"));
		assertTrue(shows(R2.btn_gift));
		assertTrue(device.texts().contains(RewardDefine.getDamonds(2, 0) + "\n"));
	}

	@Test
	public void freeGoldFollowsVideoAvailabilityAndPlaysTheVideo() {
		launch(AndroidLauncher.class);
		device.frames(60);
		// With the launcher as shipped, the free-gold button stays hidden; once video is reported
		// available it shows and its receive button plays the video.
		assertFalse(shows(R2.btn_free));
		Launcher.video = true;
		launch();
		device.frames(60);
		tap(R2.btn_free);
		tap(R2.btn_receive);
		assertTrue(Launcher.calls.contains("playVideoAd"));
	}

	@Test
	public void leaderboardButtonAndBackKey() {
		launch();
		tap(R2.btn_rank);
		assertTrue(Launcher.calls.contains("showLeadBoard"));
		// The back key on the home screen finishes the activity.
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.activity.isFinishing());
	}
}
