package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Replacement for the var3d framework's platform interface, written from this game's callers: every
 * hook that the game calls or that a launcher implements.
 */
public interface VListener {
	/** Store items of the shop's four slots. */
	String[] IOS_IAP_ITEMS = {"coins_200", "coins_500", "coins_1200", "coins_3000"};
	/** Coins granted for each item of IOS_IAP_ITEMS, by index. */
	int[] BUY_COINS = {200, 500, 1200, 3000};

	void esc();

	void submitScore(int score, String mode);

	void rate();

	void playVideoAd();

	void share();

	boolean isVideoAvaiable();

	String getCommentKey();

	void purchase(String sku, Actor actor);

	void showAds();

	void hideAds();

	void commentLater();

	void commentNow();

	void showLeadBoard();

	void gamePause(int state, int level);

	String getNickName();

	boolean isChinese();

	void wechatShare();

	void initAd();

	void onSignInFailed();

	void onSignInSucceeded();
}
