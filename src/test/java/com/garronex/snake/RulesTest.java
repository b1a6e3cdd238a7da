/*
 * Pins the rules the other tests rest on: the reward table, coin updates, the reward countdown and
 * its format, login streaks, the skin grid's scroll rate, steering, body segments per length,
 * collisions and per-mode records. The reward table and countdown are checked through static
 * methods without launching. The rest launch the game and reach into its user data, or for body
 * segments a private field read by reflection.
 */
package com.garronex.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyScrollPane;
import com.game.theflash.MyUtils;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTest {
	private static final long DAY = 24 * 3600_000L;

	@Test
	public void rewardTableByLoginDaysAndClaim() {
		// The first argument is login days and the second the claim; day 0 or claim 4 gives 0,
		// while day 30 still has a value.
		assertEquals(5, RewardDefine.getDamonds(1, 0));
		assertEquals(10, RewardDefine.getDamonds(3, 3));
		assertEquals(15, RewardDefine.getDamonds(5, 2));
		assertEquals(20, RewardDefine.getDamonds(9, 3));
		assertEquals(15, RewardDefine.getDamonds(30, 1));
		assertEquals(0, RewardDefine.getDamonds(0, 0));
		assertEquals(0, RewardDefine.getDamonds(1, 4));
	}

	@Test
	public void coinsStartAtTheDefaultAndFollowUpdates() {
		launch();
		assertEquals(Settings.DEFAULT_COIN, MyUtils.getCoin());
		MyUtils.updateCoin(-5);
		assertEquals(Settings.DEFAULT_COIN - 5, Settings.prefs.getInteger(Settings.COIN));
		assertEquals(Settings.DEFAULT_COIN - 5, StageHead.coin_num);
	}

	@Test
	public void rewardCountdownAndItsFormat() {
		long now = System.currentTimeMillis();
		assertEquals(0, MyUtils.getNeedSecond(now, 0));
		// Claim 1 waits 2 minutes: 30 seconds after the last claim leaves 90, and 200 seconds
		// leave 0 rather than a negative number.
		assertEquals(90, MyUtils.getNeedSecond(now - 30_000, 1), 1);
		assertEquals(0, MyUtils.getNeedSecond(now - 200_000, 1));
		assertEquals(6 * 60, MyUtils.getNeedSecond(now, 3), 1);
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds.
		assertEquals("01:02:05", MyUtils.getTimeFormatHour(3725));
	}

	@Test
	public void loginDaysContinueOnTheNextDayAndRestartAfterAGap() {
		launch();
		// The launch already counted today, so no update is due and the streak is 1.
		assertFalse(MyUtils.shouldUpdateLoginDays());
		assertEquals(1, Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS));

		// A login backdated one day makes the next count continue to 2 and reset the claims; the
		// same day again keeps 2, and a three-day gap restarts at 1.
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() - DAY).putInteger(Settings.LAST_REWARD_NUM, 4).flush();
		assertTrue(MyUtils.shouldUpdateLoginDays());
		assertEquals(2, MyUtils.getContinueLoginDays());
		assertEquals(0, Settings.prefs.getInteger(Settings.LAST_REWARD_NUM));
		assertFalse(MyUtils.shouldUpdateLoginDays());
		assertEquals(2, MyUtils.getContinueLoginDays());

		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, System.currentTimeMillis() - 3 * DAY).flush();
		assertEquals(1, MyUtils.getContinueLoginDays());
	}

	@Test
	public void skinGridScrollsTwiceTheDrag() {
		launch();
		tap(R2.btn_skin);
		MyScrollPane pane = all(MyScrollPane.class).get(0);
		pane.setScrollY(pane.getMaxY() / 2);
		Vector2 middle = device.screenOf(pane);
		// The first move starts the drag so the second, 100 pixels further, is measured alone; a
		// 200 scroll shows a rate of 2.
		device.touch(MotionEvent.ACTION_DOWN, middle.x, middle.y).frames(1);
		device.touch(MotionEvent.ACTION_MOVE, middle.x, middle.y - 30).frames(1);
		float y = pane.getScrollY();
		device.touch(MotionEvent.ACTION_MOVE, middle.x, middle.y - 130).frames(1);
		assertEquals(y + 200, pane.getScrollY(), 0.5);
	}

	private StageGame game(String mode) {
		launch();
		tap(mode);
		return (StageGame) stage();
	}

	@SuppressWarnings("unchecked")
	private Array<Snake> snakes() {
		return (Array<Snake>) device.game().getUserData("snakes");
	}

	@Test
	public void turnsTheShortWayAcrossTheSeam() {
		game(R2.start_infinity);
		for (Snake snake : snakes()) if (snake.isAI) snake.remove();
		Group world = (Group) device.game().getUserData("world");
		Vector2 pad = device.screenOf(all(Touchpad.class).get(0));
		// down and to the left, then down and to the right: the heading passes straight down
		device.touch(MotionEvent.ACTION_DOWN, pad.x - 60, pad.y + 80).frames(40);
		device.touch(MotionEvent.ACTION_MOVE, pad.x + 60, pad.y + 80).frames(1);
		for (int i = 0; i < 20; i++) {
			float y = world.getY();
			device.frames(1);
			// The world rising each frame means the head keeps moving down, so the turn passes
			// through straight down instead of round through up.
			assertTrue(world.getY() > y);
		}
	}

	@Test
	public void segmentsFollowTheLength() throws ReflectiveOperationException {
		game(R2.start_infinity);
		Snake snake = snakes().first();
		// bodys is private, so reflection reads the segment list.
		java.lang.reflect.Field field = Snake.class.getDeclaredField("bodys");
		field.setAccessible(true);
		Array<?> bodys = (Array<?>) field.get(snake);
		// One segment per 6 of length, up to 200: 36 gives 6, 1300 gives 200 rather than 216, and
		// 30 gives 5.
		for (int[] lengthAndSegments : new int[][] {{36, 6}, {1300, 200}, {30, 5}}) {
			snake.lenth = lengthAndSegments[0];
			snake.refushLenth();
			assertEquals(lengthAndSegments[1], bodys.size);
		}
	}

	@Test
	public void headToHeadTheLongerWinsAndABodyAlwaysKills() {
		game(R2.start_infinity);
		Snake other = snakes().first();
		other.lenth = 50;
		// Stepping the snake along to x 1200 lays its body out behind a head at (1200, 1000).
		for (int x = 1000; x <= 1200; x += 5) other.setPosition(x, 1000);
		Vector2 head = new Vector2(1200, 1000);
		// Head to head, this 50-long snake hits a length of 40 but not 50 or 60; a point on its
		// body at 1130 hits even a length of 1000.
		assertTrue(other.pointHit(head, 20, 40));
		assertFalse(other.pointHit(head, 20, 50));
		assertFalse(other.pointHit(head, 20, 60));
		assertTrue(other.pointHit(new Vector2(1130, 1000), 5, 1000));
		assertFalse(other.pointHit(new Vector2(3000, 3000), 20, 10));
	}

	@Test
	public void recordsAreKeptPerModeAndOnlyABeatenOneIsSubmitted() {
		StageGame game = game(R2.start_limit);
		// showResult reads the score, kills and mode flags from user data, so setting them is
		// enough to produce a result.
		device.game().setUserData("score", 50);
		device.game().setUserData("kill", 2);
		PopWindow.showResult(device.game(), game.getRoot());
		assertEquals(50, Settings.prefs.getInteger(Settings.SCORE_TIME));
		assertEquals(0, Settings.prefs.getInteger(Settings.SCORE_ENDLESS));
		assertTrue(Launcher.calls.contains("submitScore 50 score_time"));

		device.game().setUserData("isHard", true);
		device.game().setUserData("score", 40);
		// In hard mode the 40 is saved only as the hard record, and showing it twice submits it
		// once because the second time it does not beat the record.
		PopWindow.showResult(device.game(), game.getRoot());
		PopWindow.showResult(device.game(), game.getRoot());
		assertEquals(40, Settings.prefs.getInteger(Settings.SCORE_HARD));
		assertEquals(50, Settings.prefs.getInteger(Settings.SCORE_TIME));
		assertEquals(1, java.util.Collections.frequency(Launcher.calls, "submitScore 40 score_hard"));
	}
}
