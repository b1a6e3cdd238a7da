package var3d.net.center;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Replacement for the var3d framework's screen, written from this game's callers: a Stage that
 * shows the game's design area (VGame's WIDTH x HEIGHT) centred, extended on a wider or taller
 * screen by getCutWidth/getCutHeight on each side. The back key calls back().
 */
public abstract class VStage extends Stage {
	protected VGame game;
	private Color background = new Color(Color.BLACK);

	public VStage(VGame game) {
		super(new ExtendViewport(game.WIDTH, game.HEIGHT));
		this.game = game;
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/** Fits the viewport to the screen, keeping the design area in the middle. */
	void resize(int width, int height) {
		if (width <= 0 || height <= 0) return;
		getViewport().update(width, height, false);
		getCamera().position.set(game.WIDTH / 2f, game.HEIGHT / 2f, 0);
		getCamera().update();
	}

	public float getCutWidth() {
		return (getViewport().getWorldWidth() - game.WIDTH) / 2;
	}

	public float getCutHeight() {
		return (getViewport().getWorldHeight() - game.HEIGHT) / 2;
	}

	/** Puts the actor behind everything else on the stage. */
	public void setBackground(Actor actor) {
		getRoot().addActorAt(0, actor);
	}

	/** The colour the screen is cleared to. */
	public void setBackground(Color color) {
		background.set(color);
	}

	Color getBackground() {
		return background;
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK) back();
		return super.keyDown(keyCode);
	}

	/** Called once, after the images that the constructor queued are loaded. */
	public abstract void init();

	/** Called each time the game comes back to this stage. */
	public abstract void reStart();

	public abstract void back();

	public abstract void pause();

	public abstract void resume();

	public abstract void changing(float percentage, float scale);
}
