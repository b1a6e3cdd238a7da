package com.garronex.snake.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.ImageFont;
import com.garronex.snake.MyGame;
import com.garronex.snake.Snake;

import net.lanvivik.snake.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in (stubs/): plays the phone for the game under Robolectric. It builds the launcher
 * activity (create, start, resume), hands libGDX a 1280x720 surface and runs frames on this thread
 * as the phone's GL thread would, each frame 1/60 s of game time. Taps and keys go to the game's view
 * as MotionEvents and KeyEvents; screen() lists what the current stage shows.
 */
public class Device {
	static final String GL_VERSION = "OpenGL ES 2.0 stand-in";
	public static final int WIDTH = 1280, HEIGHT = 720;
	private static final long FRAME_NANOS = 1_000_000_000L / 60;

	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final View view;
	private final GL10 gl;
	private final Field lastFrameTime;

	public Device() {
		this(AndroidLauncher.class);
	}

	/** Starts this launcher activity: AndroidLauncher or a test's subclass of it. */
	public Device(Class<? extends AndroidLauncher> launcher) {
		// Robolectric's MediaPlayer plays any data source once it is told its length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString")
						? ((Integer) args[0] == GL10.GL_VERSION ? GL_VERSION : "") : null);
		activity = Robolectric.buildActivity(launcher).create().start().resume().visible().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		try {
			lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			lastFrameTime.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public MyGame game() {
		return MyGame.getMyGame();
	}

	public Stage stage() {
		return game().getStage();
	}

	/** Runs n frames of 1/60 s each. */
	public Device frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return this;
	}

	/** Sends a touch at screen pixel (x, y), y from the top; the next frame handles it. */
	public Device touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		return this;
	}

	/** Touches down and up at screen pixel (x, y), with a frame after each. */
	public Device tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y).frames(1);
		return touch(MotionEvent.ACTION_UP, x, y).frames(1);
	}

	/** Taps the middle of the actor, then lets the button's pulse and a dialog's opening end. */
	public Device tap(Actor actor) {
		Vector2 screen = screenOf(actor);
		return tap(screen.x, screen.y).frames(45);
	}

	/** The screen pixel of the actor's middle, y from the top. */
	public Vector2 screenOf(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return actor.getStage().stageToScreenCoordinates(point);
	}

	/** Sends an Android key code (KeyEvent.KEYCODE_*) down or up; the next frame handles it. */
	public Device key(int action, int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(action, keyCode));
		return frames(1);
	}

	public Device key(int keyCode) {
		return key(KeyEvent.ACTION_DOWN, keyCode).key(KeyEvent.ACTION_UP, keyCode);
	}

	/** The topmost visible actor on the current stage that shows this image (as screen() names it). */
	public Actor find(String image) {
		return find(stage().getRoot(), image);
	}

	private static Actor find(Group group, String image) {
		Actor found = null;
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) continue;
			if (image.equals(imageOf(actor))) found = actor;
			if (actor instanceof Group) {
				Actor inside = find((Group) actor, image);
				if (inside != null) found = inside;
			}
		}
		return found;
	}

	/** The texts of the visible labels and digit fonts on the current stage. */
	public String texts() {
		StringBuilder out = new StringBuilder();
		texts(stage().getRoot(), out);
		return out.toString();
	}

	private static void texts(Group group, StringBuilder out) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) continue;
			String text = textOf(actor);
			if (text != null) out.append(text).append('\n');
			if (actor instanceof Group) texts((Group) actor, out);
		}
	}

	/**
	 * What the current stage shows: each visible actor, indented under its group, with its kind,
	 * image, position on the stage, size and text. Beyond ten actors of one kind in a group that
	 * show no image or text, the rest are counted.
	 */
	public String screen() {
		StringBuilder out = new StringBuilder("screen: " + stage().getClass().getSimpleName() + "\n");
		print(stage().getRoot(), "", out);
		return out.toString();
	}

	private static void print(Group group, String indent, StringBuilder out) {
		java.util.Map<String, Integer> kinds = new java.util.LinkedHashMap<>();
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) continue;
			String kind = kindOf(actor), image = imageOf(actor), text = textOf(actor);
			if (image == null && text == null && !(actor instanceof Group) && kinds.merge(kind, 1, Integer::sum) > 10) continue;
			Vector2 at = actor.localToStageCoordinates(new Vector2());
			out.append(String.format("%s%s at (%.0f, %.0f) %.0fx%.0f", indent, kind, at.x, at.y, actor.getWidth(), actor.getHeight()));
			if (image != null) out.append(' ').append(image);
			if (text != null) out.append(" \"").append(text).append('"');
			out.append('\n');
			if (actor instanceof Group) print((Group) actor, indent + "  ", out);
		}
		for (java.util.Map.Entry<String, Integer> kind : kinds.entrySet()) {
			if (kind.getValue() > 10) out.append(indent).append("+").append(kind.getValue() - 10).append(" more ").append(kind.getKey()).append('\n');
		}
	}

	private static String kindOf(Actor actor) {
		Class<?> type = actor.getClass();
		while (type.isAnonymousClass()) type = type.getSuperclass();
		return type.getSimpleName();
	}

	public static String textOf(Actor actor) {
		if (actor instanceof Label) return ((Label) actor).getText().toString();
		if (actor instanceof Snake) return ((Snake) actor).lab_name.getText() + " length " + ((Snake) actor).lenth;
		if (actor instanceof ImageFont) return ((ImageFont) actor).getText();
		return null;
	}

	public static String imageOf(Actor actor) {
		if (!(actor instanceof Image) || !(((Image) actor).getDrawable() instanceof TextureRegionDrawable)) return null;
		TextureRegion region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
		if (region instanceof TextureAtlas.AtlasRegion) return ((TextureAtlas.AtlasRegion) region).name;
		TextureData data = region.getTexture().getTextureData();
		return data instanceof FileTextureData ? ((FileTextureData) data).getFileHandle().path() : null;
	}
}
