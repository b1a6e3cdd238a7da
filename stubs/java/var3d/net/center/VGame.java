package var3d.net.center;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.HashMap;

import var3d.net.center.freefont.FreeBitmapFont;
import var3d.net.center.freefont.FreePaint;

/**
 * Replacement for the var3d framework's game, written from this game's callers on libGDX: the
 * ApplicationListener that holds the stages, images, fonts, sounds, saved settings and user data.
 * create() runs init(); render() acts and draws the current stage, or the load stage while a new
 * stage's queued images load.
 */
public abstract class VGame implements ApplicationListener {
	public VListener var3dListener;
	public int WIDTH, HEIGHT;
	/** Saved settings, in a preferences file named after the game's class. */
	public Preferences save;

	private final HashMap<String, VStage> stages = new HashMap<>();
	private final HashMap<String, Object> userData = new HashMap<>();
	private final HashMap<String, BitmapFont> fonts = new HashMap<>();
	private final HashMap<String, Sound> sounds = new HashMap<>();
	private final ObjectMap<String, TextureRegion> packed = new ObjectMap<>();
	private final Array<String> toPack = new Array<>();
	private AssetManager assets;
	private VStage stage, stageLoad, loading;
	private BitmapFont defaultFont;
	private int defaultFontSize = 30;
	private Texture white;
	private Music music;
	private boolean isMusic, isSound;

	public VGame(VListener listener) {
		var3dListener = listener;
	}

	public abstract void init();

	public void setSize(int width, int height) {
		WIDTH = width;
		HEIGHT = height;
	}

	public void setDefaultFontSize(int size) {
		defaultFontSize = size;
	}

	@Override
	public void create() {
		save = Gdx.app.getPreferences(getClass().getName());
		isMusic = save.getBoolean("isMusic", true);
		isSound = save.getBoolean("isSound", true);
		assets = new AssetManager();
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		init();
	}

	@Override
	public void render() {
		if (loading != null && assets.update(16)) {
			VStage next = loading;
			loading = null;
			begin(next);
		}
		VStage shown = loading != null ? stageLoad : stage;
		if (shown == null) return;
		Color bg = shown.getBackground();
		Gdx.gl.glClearColor(bg.r, bg.g, bg.b, bg.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The load stage is handed the loading progress (0 to 1) in place of the frame time.
		shown.act(loading != null ? assets.getProgress() : Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		shown.draw();
	}

	@Override
	public void resize(int width, int height) {
		for (VStage s : stages.values()) s.resize(width, height);
		if (stageLoad != null) stageLoad.resize(width, height);
	}

	@Override
	public void pause() {
		if (stage != null) stage.pause();
	}

	@Override
	public void resume() {
		if (stage != null) stage.resume();
	}

	@Override
	public void dispose() {
		for (VStage s : stages.values()) s.dispose();
		if (stageLoad != null) stageLoad.dispose();
		assets.dispose();
	}

	/** The stage of this class name (in the game's package) shown while other stages load. */
	public void setStageLoad(String name) {
		stageLoad = newStage(name);
	}

	/**
	 * Shows the stage of this class name from the game's package. The first time it is built, and
	 * its init runs once the images its constructor queued are loaded; later it comes back through
	 * reStart.
	 */
	public void setStage(String name, int type) {
		VStage next = stages.get(name);
		if (next != null) {
			showStage(next);
			next.reStart();
			return;
		}
		next = newStage(name);
		stages.put(name, next);
		if (stageLoad != null && assets.getQueuedAssets() > 0) {
			loading = next;
			Gdx.input.setInputProcessor(stageLoad);
		} else {
			assets.finishLoading();
			begin(next);
		}
	}

	/** Shows a new stage once its images are loaded: they are packed, then its init runs. */
	private void begin(VStage next) {
		packQueued();
		showStage(next);
		next.init();
	}

	private VStage newStage(String name) {
		try {
			String className = getClass().getPackage().getName() + "." + name;
			return (VStage) Class.forName(className).getConstructor(VGame.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No stage " + name, e);
		}
	}

	private void showStage(VStage next) {
		stage = next;
		Gdx.input.setInputProcessor(next);
	}

	/** The stage shown now (the load stage while another one loads). */
	public VStage getStage() {
		return loading != null ? stageLoad : stage;
	}

	/** Queues an image to be packed with the others into one atlas. */
	public void loadToPack(String path) {
		toPack.add(path);
		assets.load(path, Pixmap.class);
	}

	public void loadToPackAll(String... paths) {
		for (String path : paths) loadToPack(path);
	}

	public <T> void loadAll(Class<T> type, String... paths) {
		for (String path : paths) assets.load(path, type);
	}

	private void packQueued() {
		if (toPack.size == 0) return;
		PixmapPacker packer = new PixmapPacker(2048, 2048, Pixmap.Format.RGBA8888, 2, false);
		for (String path : toPack) {
			packer.pack(path, assets.get(path, Pixmap.class));
			assets.unload(path);
		}
		toPack.clear();
		TextureAtlas atlas = packer.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		for (TextureAtlas.AtlasRegion region : atlas.getRegions()) packed.put(region.name, region);
	}

	/** A packed or loaded image; any other image is loaded on first use. */
	public TextureRegion getTextureRegion(String path) {
		TextureRegion region = packed.get(path);
		if (region != null) return region;
		if (!assets.isLoaded(path, Texture.class)) {
			assets.load(path, Texture.class);
			assets.finishLoadingAsset(path);
		}
		return new TextureRegion(assets.get(path, Texture.class));
	}

	public NinePatch getNinePatch(String path, int split) {
		return new NinePatch(getTextureRegion(path), split, split, split, split);
	}

	private TextureRegionDrawable getDrawable(String path) {
		return new TextureRegionDrawable(getTextureRegion(path));
	}

	public UI<Image> getImage(String path) {
		return new UI<>(this, new Image(getTextureRegion(path)));
	}

	/** A plain white image of this size. */
	public UI<Image> getImage(float width, float height) {
		if (white == null) {
			Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixel.setColor(Color.WHITE);
			pixel.fill();
			white = new Texture(pixel);
			pixel.dispose();
		}
		Image image = new Image(white);
		image.setSize(width, height);
		return new UI<>(this, image);
	}

	public void setFont(String name, BitmapFont font) {
		fonts.put(name, font);
	}

	private BitmapFont getDefaultFont() {
		if (defaultFont == null) defaultFont = new FreeBitmapFont(var3dListener, new FreePaint(defaultFontSize));
		return defaultFont;
	}

	public UI<VLabel> getLabel(String text) {
		return new UI<>(this, new VLabel(text, new Label.LabelStyle(getDefaultFont(), Color.WHITE)));
	}

	public UI<VLabel> getLabel(String text, String fontName) {
		return new UI<>(this, new VLabel(text, new Label.LabelStyle(fonts.get(fontName), Color.WHITE)));
	}

	public <T extends Actor> UI<T> getUI(T actor) {
		return new UI<>(this, actor);
	}

	public UI<Group> getGroup() {
		return new UI<>(this, new Group());
	}

	/** A check box drawn with the first image when off and the second when on. */
	public UI<CheckBox> getCheckBox(String off, String on) {
		CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle(getDrawable(off), getDrawable(on), getDefaultFont(), Color.WHITE);
		return new UI<>(this, new CheckBox("", style));
	}

	public UI<Touchpad> getTouchpad(float deadzoneRadius, String knob, String background) {
		return new UI<>(this, new Touchpad(deadzoneRadius, new Touchpad.TouchpadStyle(getDrawable(background), getDrawable(knob))));
	}

	public Object getUserData(String key) {
		return userData.get(key);
	}

	public void setUserData(String key, Object value) {
		userData.put(key, value);
	}

	public float getCenterX() {
		return WIDTH / 2f;
	}

	public float getCenterY() {
		return HEIGHT / 2f;
	}

	/** Whether the point, in the actor's parent's coordinates, lies inside the actor. */
	public boolean isContains(Actor actor, float x, float y) {
		return x >= actor.getX() && x <= actor.getRight() && y >= actor.getY() && y <= actor.getTop();
	}

	public float getDistance(float x1, float y1, float x2, float y2) {
		return Vector2.dst(x1, y1, x2, y2);
	}

	public boolean RandomTF() {
		return MathUtils.randomBoolean();
	}

	public boolean isSound() {
		return isSound;
	}

	public boolean isMusic() {
		return isMusic;
	}

	public void setIsSound(boolean on) {
		isSound = on;
		save.putBoolean("isSound", on).flush();
	}

	/** Switching music off stops what plays; switching it on lets the next playMusic play. */
	public void setIsMusic(boolean on) {
		isMusic = on;
		save.putBoolean("isMusic", on).flush();
		if (!on) stopMusic();
	}

	public void playSound(String path) {
		if (!isSound) return;
		Sound sound = sounds.get(path);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal(path));
			sounds.put(path, sound);
		}
		sound.play();
	}

	/** Plays the music on a loop, in place of any other. */
	public void playMusic(String path) {
		stopMusic();
		if (!isMusic) return;
		music = Gdx.audio.newMusic(Gdx.files.internal(path));
		music.setLooping(true);
		music.play();
	}

	public void stopMusic() {
		if (music == null) return;
		music.stop();
		music.dispose();
		music = null;
	}
}
