/*
 * Android entry point that boots the libGDX game MyGame with a default configuration and starts
 * NotificationService unless its static has_start flag is already true. Each platform hook
 * overridden here is a stub: scores, ads, purchases, sharing, rating, comments and sign-in do
 * nothing, video ads report unavailable, the comment key is null and the nickname is empty.
 */
package net.lanvivik.snake.android;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garronex.snake.MyGame;
import com.garronex.snake.NotificationService;

import var3d.net.center.android.VAndroidLauncher;

public class AndroidLauncher extends VAndroidLauncher {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // MyGame receives this launcher instance, which is how it reaches the hooks below.
        initialize(new MyGame(this), config);
        // While has_start is true, no new start intent is sent, so recreating the activity does
        // not start the service again.
        if (!NotificationService.has_start) {
            startService(new Intent(this, NotificationService.class));
        }
    }

    @Override
    public void submitScore(int score, String mode) {}

    @Override
    public void rate() {}

    @Override
    public void playVideoAd() {}

    @Override
    public void share() {}

    @Override
    public boolean isVideoAvaiable() {
        // Always false, matching the empty playVideoAd.
        return false;
    }

    @Override
    public String getCommentKey() {
        // Callers get null here, not a key.
        return null;
    }

    @Override
    public void purchase(String sku, Actor actor) {}

    @Override
    public void showAds() {}

    @Override
    public void hideAds() {}

    @Override
    public void commentLater() {}

    @Override
    public void commentNow() {}

    @Override
    public void showLeadBoard() {}

    @Override
    public void gamePause(int state, int level) {}

    @Override
    public String getNickName() {
        // An empty string rather than null.
        return "";
    }

    @Override
    public boolean isChinese() {
        return false;
    }

    @Override
    public void wechatShare() {}

    @Override
    public void initAd() {}

    @Override
    public void onSignInFailed() {}

    @Override
    public void onSignInSucceeded() {}
}
