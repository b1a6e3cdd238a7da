package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.garronex.snake.RewardDefine;
import com.garronex.snake.Settings;
import com.garronex.snake.StageHead;

import java.util.TimeZone;

public class MyUtils {
	private static final long DAY = 24 * 60 * 60 * 1000L;

	public static int getCoin() {
		return Settings.prefs.getInteger(Settings.COIN, Settings.DEFAULT_COIN);
	}

	/** Adds (or, when negative, takes) coins, saves them and shows them on the home screen. */
	public static void updateCoin(int add) {
		int coin = getCoin() + add;
		Settings.prefs.putInteger(Settings.COIN, coin).flush();
		StageHead.coin_num = coin;
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(Align.center);
	}

	public static void setScreenCenter(Actor actor) {
		actor.setPosition(Settings.WIDTH / 2f, Settings.HEIGHT / 2f, Align.center);
	}

	/**
	 * Seconds left before reward number rewardNum may be claimed: RewardDefine.piggyTime[rewardNum]
	 * minutes after the last claim. 0 when it is due.
	 */
	public static int getNeedSecond(long lastRewardTime, int rewardNum) {
		long passed = (System.currentTimeMillis() - lastRewardTime) / 1000;
		return (int) Math.max(0, RewardDefine.piggyTime[rewardNum] * 60L - passed);
	}

	/** Seconds as hh:mm:ss. */
	public static String getTimeFormatHour(int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** True on the first launch of a new day: the last login was on an earlier day, or never. */
	public static boolean shouldUpdateLoginDays() {
		long last = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
		return last == 0 || dayOf(System.currentTimeMillis()) != dayOf(last);
	}

	/**
	 * Counts consecutive login days: a login the day after the last one continues the streak, a
	 * later one restarts it at 1. A new day also starts the online rewards again.
	 */
	public static int getContinueLoginDays() {
		long now = System.currentTimeMillis();
		long last = Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0);
		int days = Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS, 1);
		long gap = dayOf(now) - dayOf(last);
		if (last == 0 || gap > 1) {
			days = 1;
		} else if (gap == 1) {
			days++;
		}
		if (last == 0 || gap != 0) {
			Settings.prefs.putInteger(Settings.LAST_REWARD_NUM, 0);
			Settings.prefs.putLong(Settings.LAST_REWARD_TIME, now);
		}
		Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, days);
		Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, now);
		Settings.prefs.flush();
		return days;
	}

	/** The local calendar day of a time in milliseconds. */
	private static long dayOf(long time) {
		return (time + TimeZone.getDefault().getOffset(time)) / DAY;
	}
}
