/*
 * Splits the script on semicolons into steps, each a command word with its arguments, and adds one
 * more frame before the final print; an unknown command throws IllegalArgumentException.
 */
package com.garronex.snake.device;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device stand-in (stubs/): starts the game on the Device and plays the script in the system
 * property "play" (README), printing the screen where the script says "print" and at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Device device = new Device();
		String script = System.getProperty("play", "");
		for (String step : (script + "; frames 1").split(";")) {
			String[] word = step.trim().split("\\s+");
			switch (word[0]) {
			case "frames":
				device.frames(Integer.parseInt(word[1]));
				break;
			case "tap":
				if (word.length == 2) {
					Actor actor = device.find(word[1]);
					if (actor == null) throw new IllegalArgumentException("Nothing on screen shows " + word[1]);
					device.tap(actor);
				} else {
					device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				}
				break;
			case "down":
			case "move":
			case "up":
				int action = word[0].equals("down") ? MotionEvent.ACTION_DOWN : word[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				device.touch(action, Float.parseFloat(word[1]), Float.parseFloat(word[2])).frames(1);
				break;
			case "key":
			case "keydown":
			case "keyup":
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + word[1]);
				if (word[0].equals("key")) device.key(code);
				else device.key(word[0].equals("keydown") ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, code);
				break;
			case "print":
				System.out.print(device.screen());
				break;
			case "":
				break;
			default:
				throw new IllegalArgumentException("Unknown step: " + step);
			}
		}
		System.out.print(device.screen());
		System.out.println("app finishing: " + device.activity.isFinishing());
	}
}
