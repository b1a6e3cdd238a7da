/*
 * Plays each game mode from the home screen and reads the running game through its user data:
 * snakes, world, beans, skulls and mode flags. Tests move actors directly to force collisions,
 * bean pickups and leaving the map, then advance frames and check world offsets, on-screen texts
 * and saved records. The player's map position and speed are read from the world group's offset,
 * since the world moves opposite the player's head.
 */
package com.garronex.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.util.HashMap;

import var3d.net.center.VLabel;

/** Jobs 10 to 19: a game started from the home screen. */
public class GameJobsTest extends GameTest {

	private StageGame start(String modeButton) {
		launch();
		tap(modeButton);
		return (StageGame) stage();
	}

	private Object data(String key) {
		return device.game().getUserData(key);
	}

	@SuppressWarnings("unchecked")
	private Array<Snake> snakes() {
		return (Array<Snake>) data("snakes");
	}

	private Snake player() {
		// The player is the one snake not flagged AI; if there is none the test fails instead of
		// getting null.
		for (Snake snake : snakes()) if (!snake.isAI) return snake;
		throw new AssertionError("no player");
	}

	private Group world() {
		return (Group) data("world");
	}

	/** The player's head on the map: the screen centre, less the world's offset. */
	private Vector2 playerHead() {
		return new Vector2(640 - world().getX(), 360 - world().getY());
	}

	private int beansOfType(int type) {
		int count = 0;
		// Only direct children of the world group are counted.
		for (Actor actor : world().getChildren()) if (actor instanceof ActorBean && ((ActorBean) actor).type == type) count++;
		return count;
	}

	private boolean resultShown() {
		return shows(R2.title_over);
	}

	@Test
	public void endlessModeStartsWithNineAiSnakesAndNoClock() {
		start(R2.start_infinity);
		assertEquals(false, data("isTimeStyle"));
		assertEquals(false, data("isHard"));
		assertEquals(10, snakes().size);
		assertEquals(0, ((Array<?>) data("skulls")).size);
		device.frames(60);
		// Endless mode has no clock, so after a second of frames no countdown text appears.
		assertFalse(device.texts().contains("03:59"));
	}

	@Test
	public void timedModeCountsDownAndEndsAtZero() {
		StageGame game = start(R2.start_limit);
		assertTrue(device.texts().contains("04:00"));
		device.frames(61);
		// The texts are passed as the failure message, so a missing clock prints what was on
		// screen.
		assertTrue(device.texts(), device.texts().contains("03:59"));
		// keep the player out of harm's way while the clock runs
		for (Snake snake : snakes()) if (snake.isAI) snake.remove();
		snakes().clear();
		// Removing the AI snakes and re-centring the world each second keeps the player alive; 238
		// seconds after 03:59 leave 00:01, so the game must still be running.
		for (int second = 0; second < 238 && !game.isGameOver; second++) {
			world().setPosition(-ActorBg.getW() / 2, -ActorBg.getH() / 2);
			device.frames(60);
		}
		assertFalse(game.isGameOver);
		device.frames(61);
		assertTrue(device.texts().contains("00:00"));
		assertTrue(game.isGameOver);
		assertTrue(resultShown());
	}

	@Test
	public void hardModePlacesSkullsThatKill() {
		StageGame game = start(R2.start_hard);
		@SuppressWarnings("unchecked")
		Array<ActorSkull> skulls = (Array<ActorSkull>) data("skulls");
		assertTrue(skulls.size > 0);
		Vector2 head = playerHead();
		// the AI's feelers see a skull or a snake that they pass within its height, off its centre
		ActorSkull skull = skulls.first();
		// A point on the skull's top edge, half its height above centre, whose horizontal line
		// still counts as a hit.
		Vector2 side = skull.getCenter().cpy().add(0, skull.getHeight() / 2);
		assertTrue(skull.lineHit(side.cpy().add(-100, 0), side.cpy().add(100, 0)));
		assertTrue(player().lineHit(head.cpy().add(-100, 20), head.cpy().add(100, 20)));
		// The skull is put 20 units off the player's head, and within four frames the game ends.
		skulls.first().setPosition(head.x, head.y + 20, Align.center);
		device.frames(4);
		assertTrue(game.isGameOver);
		assertTrue(resultShown());
	}

	@Test
	public void touchpadTurnsTheSnakeStepByStepAndScrollsTheWorld() {
		start(R2.start_infinity);
		Touchpad pad = all(Touchpad.class).get(0);
		Vector2 centre = device.screenOf(pad);
		device.touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
		device.touch(MotionEvent.ACTION_MOVE, centre.x + 90, centre.y);
		float x = world().getX();
		device.frames(1);
		// heading right is -pi/2: one step turns 0.14 of it
		assertEquals(-Math.sin(0.14) * 5, world().getX() - x, 0.01);
		device.frames(30);
		x = world().getX();
		device.frames(1);
		// After 30 more frames the heading points straight right, so the whole 5-unit step moves
		// the world left.
		assertEquals(-5, world().getX() - x, 0.01);
	}

	@Test
	public void speedUpDoublesTheStepsAndDropsBeansWhileLongerThan30() {
		start(R2.start_infinity);
		// A length above 30 lets the speed-up shed length and drop speed beans while the key is
		// held.
		player().lenth = 60;
		float y = world().getY();
		device.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_K);
		// Holding the key doubles the step: the world shifts 10 instead of 5.
		assertEquals(-10, world().getY() - y, 0.01);
		device.frames(100);
		assertTrue(player().lenth < 60);
		assertTrue(beansOfType(ActorBean.SPEED_BEAN) > 0);
		device.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_K);
		// Back at the default length the speed-up button no longer doubles the step, so one frame
		// moves 5.
		player().lenth = Snake.DEFAULT_LENGTH;
		Vector2 button = device.screenOf(device.find(R2.gameui_speedup));
		device.touch(MotionEvent.ACTION_DOWN, button.x, button.y);
		y = world().getY();
		device.frames(1);
		assertEquals(-5, world().getY() - y, 0.01);
	}

	@Test
	public void eatingABeanMakesTheSnakeLonger() {
		start(R2.start_infinity);
		@SuppressWarnings("unchecked")
		HashMap<String, Array<ActorBean>> beans = (HashMap<String, Array<ActorBean>>) data("beans");
		ActorBean bean = null;
		// Every bean is removed from the world and its grid cell, keeping just the last one seen.
		for (Array<ActorBean> cell : beans.values()) {
			for (ActorBean other : cell) {
				other.remove();
				bean = other;
			}
			cell.clear();
		}
		world().addActor(bean);
		Vector2 head = playerHead().add(0, 40);
		bean.setPosition(head.x, head.y, Align.center);
		// Beans are filed in 300-unit grid cells keyed "column x row"; a bean at (1250, 640) goes
		// to "4x2".
		beans.get((int) (head.x / 300) + "x" + (int) (head.y / 300)).add(bean);
		device.frames(40);
		// One bean adds exactly 1 to the default length, and the HUD shows the new length.
		assertEquals(Snake.DEFAULT_LENGTH + 1, player().lenth);
		assertTrue(device.texts().contains("Length:31"));
	}

	@Test
	public void aiSnakesMoveAndOneHittingThePlayerDiesIsReplacedAndCountsAsAKill() {
		StageGame game = start(R2.start_infinity);
		Snake ai = snakes().first();
		device.frames(2);
		// The name label's position is sampled after two frames; it moving over 30 more shows the
		// AI snake travels.
		float x = ai.lab_name.getX(), y = ai.lab_name.getY();
		device.frames(30);
		assertTrue(ai.lab_name.getX() != x || ai.lab_name.getY() != y);

		int deathBeans = beansOfType(ActorBean.DEAD_BEAN);
		// A 10-long AI snake put 30 units from the player's head dies. The game keeps 10 snakes by
		// replacing it, drops death beans and credits the player with one kill.
		ai.lenth = 10;
		Vector2 head = playerHead().add(0, 30);
		ai.setPosition(head.x, head.y);
		device.frames(3);
		assertFalse(snakes().contains(ai, true));
		assertEquals(10, snakes().size);
		assertTrue(beansOfType(ActorBean.DEAD_BEAN) > deathBeans);
		assertEquals(1, game.num_kill);
		assertTrue(device.texts().contains("Killed:1"));
		assertFalse(game.isGameOver);
	}

	@Test
	public void rankingRowsFollowLengthWithThePlayerInRed() {
		start(R2.start_infinity);
		// An unbeatable length puts the player at the top of the ranking once it refreshes.
		player().lenth = 5000;
		device.frames(40);
		VLabel first = stage().getRoot().findActor("rank_name0");
		assertEquals(player().lab_name.getText().toString(), first.getText().toString());
		assertEquals(Color.RED, first.getColor());
		int last = Integer.MAX_VALUE;
		for (int i = 0; i < 10; i++) {
			VLabel score = stage().getRoot().findActor("rank_score" + i);
			int length = Integer.parseInt(score.getText().toString());
			assertTrue(length <= last);
			last = length;
			// assertNotSame checks that rows after the first do not share the red Color instance.
			if (i > 0) assertNotSame(Color.RED, score.getColor());
		}
	}

	@Test
	public void leavingTheMapEndsTheGameWithLengthKillsAndASubmittedRecord() {
		StageGame game = start(R2.start_infinity);
		for (Snake snake : snakes()) if (snake.isAI) snake.remove();
		Snake player = player();
		// Sets the world so the head sits at map height minus 3; moving up 5 per frame, it leaves
		// the map within the three frames.
		world().setPosition(world().getX(), 360 - ActorBg.getH() + 3);
		device.frames(3);
		assertTrue(game.isGameOver);
		assertTrue(resultShown());
		int length = player.lenth;
		// The result lists length then kills on separate lines, e.g. "30\n0\n" with no kills.
		assertTrue(device.texts().contains(length + "\n0\n"));
		assertEquals(length, Settings.prefs.getInteger(Settings.SCORE_ENDLESS));
		assertTrue(Launcher.calls.contains("submitScore " + length + " score_endless"));
	}

	@Test
	public void retryRestartsTheModeAndExitGoesHomeWhereAnotherModeStarts() {
		StageGame game = start(R2.start_limit);
		// Death beans are dropped before game over so the retry can check that only normal beans
		// remain.
		player().createDeathBeans();
		game.showGameOver();
		device.frames(30);
		tap(R2.btn_retry);
		assertFalse(game.isGameOver);
		assertFalse(resultShown());
		assertEquals(10, snakes().size);
		for (Actor actor : world().getChildren()) if (actor instanceof ActorBean) assertEquals(ActorBean.NORMAL_BEAN, ((ActorBean) actor).type);
		assertTrue(device.texts().contains("04:00") || device.texts().contains("03:59"));
		game.showGameOver();
		device.frames(30);
		tap(R2.btn_exit);
		assertTrue(stage() instanceof StageHead);
		tap(R2.start_hard);
		// Starting another mode from home reuses the same game stage.
		assertTrue(stage() == game);
		assertEquals(true, data("isHard"));
		assertTrue(((Array<?>) data("skulls")).size > 0);
		assertFalse(device.texts().contains("04:00"));
	}
}
