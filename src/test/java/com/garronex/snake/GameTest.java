package com.garronex.snake;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.theflash.MyUtils;
import com.garronex.snake.device.Device;

import net.lanvivik.snake.android.AndroidLauncher;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Starts the game from its launcher on the device stand-in and taps where the controls are. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/** The launcher with its platform hooks recorded; what it answers is set by the test. */
	public static class Launcher extends AndroidLauncher {
		static final List<String> calls = new ArrayList<>();
		static String nickName = "";
		static boolean video;
		static String commentKey;

		@Override public void submitScore(int score, String mode) { calls.add("submitScore " + score + " " + mode); }
		@Override public void playVideoAd() { calls.add("playVideoAd"); }
		@Override public void purchase(String sku, Actor actor) { calls.add("purchase " + sku); }
		@Override public void showAds() { calls.add("showAds"); }
		@Override public void hideAds() { calls.add("hideAds"); }
		@Override public void showLeadBoard() { calls.add("showLeadBoard"); }
		@Override public void initAd() { calls.add("initAd"); }
		@Override public void rate() { calls.add("rate"); }
		@Override public void commentLater() { calls.add("commentLater"); }
		@Override public void commentNow() { calls.add("commentNow"); }
		@Override public String getNickName() { return nickName; }
		@Override public boolean isVideoAvaiable() { return video; }
		@Override public String getCommentKey() { return commentKey; }
	}

	protected Device device;

	@Before
	public void resetLauncher() {
		Launcher.calls.clear();
		Launcher.nickName = "";
		Launcher.video = false;
		Launcher.commentKey = null;
	}

	/** Launches the game and runs frames until the home screen is built. */
	protected StageHead launch(Class<? extends AndroidLauncher> launcher) {
		// The same random map and moves each run.
		MathUtils.random.setSeed(7);
		device = new Device(launcher);
		// Each test has a new app, while static fields outlive it in Robolectric's sandbox.
		Settings.prefs = Gdx.app.getPreferences(Settings.pref_file);
		StageHead.coin_num = MyUtils.getCoin();
		for (int i = 0; i < 600 && !(stage() instanceof StageHead && stage().getActors().size > 0); i++) device.frames(1);
		return (StageHead) stage();
	}

	protected StageHead launch() {
		return launch(Launcher.class);
	}

	protected Stage stage() {
		return device.stage();
	}

	/** Taps the visible control that shows this image. */
	protected void tap(String image) {
		Actor actor = device.find(image);
		assertNotNull("on screen: " + image, actor);
		device.tap(actor);
	}

	protected boolean shows(String image) {
		return device.find(image) != null;
	}

	/** The visible actors of this kind on the current stage, in drawing order. */
	protected <T extends Actor> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(stage().getRoot(), type, found);
		return found;
	}

	private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) continue;
			if (type.isInstance(actor)) found.add(type.cast(actor));
			if (actor instanceof Group) collect((Group) actor, type, found);
		}
	}
}
