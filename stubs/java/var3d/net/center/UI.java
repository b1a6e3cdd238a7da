package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * Replacement for the var3d framework's actor builder, written from this game's callers: what
 * VGame's getImage, getLabel, getUI, getGroup, getCheckBox and getTouchpad return. Each setter
 * returns the builder; show adds the actor and returns it.
 */
public class UI<T extends Actor> {
	private final VGame game;
	private final T actor;

	public UI(VGame game, T actor) {
		this.game = game;
		this.actor = actor;
	}

	public UI<T> setPosition(float x, float y) {
		actor.setPosition(x, y);
		return this;
	}

	public UI<T> setPosition(float x, float y, int align) {
		actor.setPosition(x, y, align);
		return this;
	}

	public UI<T> setSize(float width, float height) {
		actor.setSize(width, height);
		return this;
	}

	public UI<T> setHeight(float height) {
		actor.setHeight(height);
		return this;
	}

	public UI<T> setColor(Color color) {
		actor.setColor(color);
		return this;
	}

	public UI<T> setAlpha(float alpha) {
		actor.getColor().a = alpha;
		return this;
	}

	public UI<T> setName(String name) {
		actor.setName(name);
		return this;
	}

	public UI<T> touchOff() {
		actor.setTouchable(Touchable.disabled);
		return this;
	}

	/** The actor shrinks while it is pressed and comes back when it is let go. */
	public UI<T> addClicAction() {
		actor.setOrigin(Align.center);
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				actor.addAction(Actions.scaleTo(0.9f, 0.9f, 0.1f));
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				actor.addAction(Actions.scaleTo(1, 1, 0.1f));
			}
		});
		return this;
	}

	public T getActor() {
		return actor;
	}

	/** Adds the actor to the current stage. */
	public T show() {
		game.getStage().addActor(actor);
		return actor;
	}

	public T show(Group parent) {
		parent.addActor(actor);
		return actor;
	}
}
