/*
 * Calls PopWindow's dialogs directly on a freshly launched home screen and checks what appears. It
 * covers the no-gold notice closing on OK, the comment prompt gated by a saved countdown and a
 * comment key, and the waiting spinner and delayed scale-up action. Frames are advanced between
 * each call and its checks so opening animations can finish.
 */
package com.garronex.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

/** Job 23: PopWindow's dialogs that the screens do not open, called on the home screen. */
public class DialogsTest extends GameTest {

	@Test
	public void noGoldDialogClosesOnOk() {
		launch();
		PopWindow.showNoGold(device.game(), stage().getRoot());
		device.frames(30);
		assertTrue(shows(R2.word_nogold));
		tap(R2.btn_ok);
		assertFalse(shows(R2.word_nogold));
	}

	@Test
	public void commentPromptComesEveryEleventhCallAndItsButtonsCallTheLauncher() {
		launch();
		for (int call = 1; call <= 10; call++) {
			PopWindow.showComment(device.game(), stage().getRoot());
			// Each of the first ten calls lowers LEFT_COUNT by one without showing the prompt,
			// ending at 0.
			assertEquals(10 - call, Settings.prefs.getInteger(Settings.LEFT_COUNT));
		}
		device.frames(30);
		assertFalse(shows(R2.title_comment));
		PopWindow.showComment(device.game(), stage().getRoot());
		device.frames(30);
		assertTrue(shows(R2.title_comment));
		// The eleventh call shows the prompt and resets the countdown to 10.
		assertEquals(10, Settings.prefs.getInteger(Settings.LEFT_COUNT));
		tap(R2.btn_comment);
		assertTrue(Launcher.calls.contains("commentNow"));
		assertTrue(Launcher.calls.contains("rate"));
		assertFalse(shows(R2.title_comment));
	}

	@Test
	public void commentPromptStaysAwayOnceCommentedAndCountsNoLowerThanZero() {
		launch();
		// A true flag under the launcher's comment key marks the player as having commented, so
		// even a zero countdown shows nothing and stays at 0.
		Settings.prefs.putBoolean("commented", true).putInteger(Settings.LEFT_COUNT, 0).flush();
		Launcher.commentKey = "commented";
		PopWindow.showComment(device.game(), stage().getRoot());
		device.frames(30);
		assertFalse(shows(R2.title_comment));
		assertEquals(0, Settings.prefs.getInteger(Settings.LEFT_COUNT));
	}

	@Test
	public void waitingSpinsAndScaleUpShowsAfterTheDelay() {
		launch();
		Group waiting = PopWindow.getWaiting(device.game());
		stage().addActor(waiting);
		Image spinner = (Image) waiting.getChildren().peek();
		device.frames(30);
		assertEquals(R2.waiting, com.garronex.snake.device.Device.imageOf(spinner));
		// After 30 frames the spinner has turned about 90 degrees, within 3.
		assertEquals(90, spinner.getRotation(), 3);

		Image button = (Image) device.find(R2.btn_rank);
		PopWindow.setButtonScaleUpAction(button, 0.5f);
		device.frames(20);
		assertFalse(button.isVisible());
		device.frames(30);
		assertTrue(button.isVisible());
		assertEquals(1, button.getScaleX(), 0.01);
	}
}
