/*
 * Holds the game's fixed values (screen size, tile and physics scale, health limits, mode and
 * state codes, reward tables) together with the key names under which progress and options are
 * stored. The shared prefs handle opens the preferences file named by pref_file as soon as the
 * class is first used, so other code reads and writes those keys through it. map_width and
 * map_height are mutable ints that stay zero until something assigns them.
 */
package com.garronex.snake;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public static final String TAG = "CandyPop";

	public static final int MAX_WORD_COUNT = 5;
	public static final boolean TEST_MODE = false;
	/**
	 * Design resolution in pixels; the centre constants below are 30% of these (1280 × 0.3 = 384,
	 * 720 × 0.3 = 216), not half.
	 */
	public final static int WIDTH = 1280;
	public final static int HEIGHT = 720;
	public final static int CENTERX = 384;
	public final static int CENTERY = 216;
	public static final float BOX2D_RATE = 0.01f;
	public static final int tile_size = 54;
	public static final float scale = 1.35f;
	public static final int BOTTOM_HEIGHT = 100; //距离0的那个的高度
	public static final int BRIDGE = 23;
	public static int map_width;
	public static int map_height;



	/**
	 * With one point regained per hpNeedTimes, refilling from 0 to MAX_HP takes 5 × 900 = 4500 of
	 * those time units.
	 */
	public static final int MAX_HP = 5;    //最大生命值
	public static final int hpNeedTimes = 900; //恢复一点生命值需要的时间
	/**
	 * Key names for entries in the preferences file; changing a string leaves values already saved
	 * under the old key unread.
	 */
	public static final String MAX_LIFE = "max_hp";
	public static final String MUSIC_ON = "music_on";   //声音开关
	public static final String SOUND_ON = "sound_on";   //声音效果开关
	public static final String COIN = "coin";           //金币
	public static final String EXIT_WINDOW = "exit_window";
	public static final String HELP_WINDOW = "help_window";
	public static final String LEVEL_WINDOW = "level_window";
	public static final String START_WINDOW = "start_window";
	public static final String PAUSE_WINDOW = "pause_window";
	public static final String HP_SECOND = "hp_second";
	public static final String LAST_SCORE = "last_score";
	public static final String BEST_SCORE = "best_score";
	public static final String CURRENT_HP = "current_hp";
	public static final String COMMENT = "comment";
	public static final String SHARED = "shared";
	public static final String SHOW_PROMPT = "lock_hp_prompt";
	public static final String LEVEL = "level";
	public static final String LEFT_COUNT = "left_count";
	public static final String FIRST_PROMPT = "first_prompt";
	public static final String BEST_SCORE_MOVE = "best_score_move";
	public static final String BEST_SCORE_TIME = "best_score_time";
	public static final String WORD_COUNT = "word_count";
	public static final String LAST_LOGIN_TIME = "last_login_time";     //最后一次登陆时间
	public static final String CONTINUE_LOGIN_DAYS = "continue_login_days"; //连续登陆天数
	public static final String LAST_REWARD_NUM = "last_reward_num";
	public static final String LAST_REWARD_TIME = "last_reward_time";
	public static final String FIRST_LOGIN = "first_login";

	//皮肤

	public static final String SELECT_SNAKE = "selectSnake";	    //选择皮肤ID
    public static final String HAS_BUY = "has_buy";	                //已购买肤ID


	public static final String LEVEL_DATA = "level_data";
	public static final int MAX_LEVEL = 100;
	public static final int DEFAULT_COIN = 20;
	public static final String pref_file = "hero";

	public static final String bgpath = "bg/";
	public static final String atlapath = "atlas/";
	public static String after_fix = "";
	/**
	 * Initialized when the class loads, so Gdx.app must already exist before anything touches
	 * Settings.
	 */
	public static Preferences prefs = Gdx.app.getPreferences(pref_file);
	public static final int[] RewardGolds = {500, 1000, 1500, 2000, 2500};


	public final static int DONOTHING = 1;

	public final static int TIME_OUT = 1;
	public final static int HP_OUT = 2;


	/**
	 * Codes 1, 2 and 4 each occupy a distinct bit.
	 */
	public final static int GAME_PAUSE = 1;
	public final static int GAME_PASS = 2;
	public final static int GAME_FAIL = 4;

	/**
	 * ARCADE_MOVE_MODE and ARCADE_TIME_MODE share the values 2 and 3 with LEADERBOARD and
	 * ACHIEVEMENTS, so a code alone cannot tell those groups apart.
	 */
	public static final int CLASSICS_MODE  = 1;
	public static final int  LEADERBOARD = 2;
	public static final int  ACHIEVEMENTS = 3;
	public static final int  STORY_MODE = 4;
	public static final int  ARCADE_MOVE_MODE = 2;
	public static final int  ARCADE_TIME_MODE = 3;
	public static final String SCORE_ENDLESS = "score_endless";
	public static final String SCORE_HARD = "score_hard";
	public static final String SCORE_TIME = "score_time";

	public static final float[] starNumRate={1.0f, 1.5f, 2.2f};

}
