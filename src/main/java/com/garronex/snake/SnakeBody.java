/*
 * A Sprite for one snake segment that keeps its last seven rotations and centers in fixed-size
 * queues. The segment behind it reads the oldest entries, so it trails seven steps back.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import var3d.net.center.VGame;

public class SnakeBody extends Sprite {
	private TextureRegion wreck;

	public void setWreck(TextureRegion wreck) {
		this.wreck = wreck;
	}

	public TextureRegion getWreck() {
		return wreck;
	}

	public Array<Float> angles = new Array<Float>();
	public Array<Vector2> path = new Array<Vector2>();

	boolean isHead = false;

	private VGame game;
	private Group world;

	public SnakeBody(VGame game, TextureRegion region, boolean isHead) {
		super(region);
		this.game = game;
		world = (Group) game.getUserData("world");
		this.isHead = isHead;
		center = new Vector2();
		radius = this.getWidth() / 2;
		// Pooled vectors start at (-1024, -1024), so a segment following this one is placed there
		// until seven hinge updates have passed.
		poolVec = new Pool<Vector2>() {
			protected Vector2 newObject() {
				return new Vector2(-1024, -1024);
			}
		};
		for (int i = 0; i < 7; i++) {
			angles.add(getRotation());
			path.add(poolVec.obtain());
		}
		setOrigin(getWidth() / 2, getHeight() / 2);
		setPosition(-1024, -1024);
		growUp(Snake.DEFAULT_LENGTH);
	}

	public void growUp(int nowLenth) {
		// Scale grows with the segment count: 0.915 at 30 and 1.0 at the cap of 200. The radius is
		// half the scaled width.
		setScale(0.9f + nowLenth / 2000f);
		setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		radius = (this.getWidth() / 2) * this.getScaleX();
	}

	private float radius;

	public float getRadius() {
		return radius;
	}

	private Vector2 center;
	private Pool<Vector2> poolVec;

	public void setHinge(Vector2 hinge) {
		setCenter(hinge.x, hinge.y);
		path.add(poolVec.obtain().set(hinge.x, hinge.y));
		// The oldest entry goes back to the pool, keeping the queue at seven without new
		// allocations once it has warmed up.
		poolVec.free(path.removeIndex(0));
	}

	public Vector2 getCenter() {
		// Uses the unscaled region size, since scaling about the centered origin leaves the center
		// in place. The same vector is returned on each call, so callers must copy it to keep it.
		center.set(getX() + getRegionWidth() / 2, getY() + getRegionHeight() / 2);
		return center;
	}

	public void setRotation(float degrees) {
		super.setRotation(degrees);
		angles.add(degrees);
		angles.removeIndex(0);
	}

	public void draw(Batch batch, float parentAlpha) {
		final float dx = getCenter().x + world.getX();
		// Skips drawing when the center, shifted by the world offset, lies more than two radii
		// plus the stage's cut margin beyond the screen.
		if (dx < -radius * 2 - game.getStage().getCutWidth() || dx > game.WIDTH + radius * 2 + game.getStage().getCutWidth())
			return;
		final float dy = getCenter().y + world.getY();
		if (dy < -radius * 2 - game.getStage().getCutHeight() || dy > game.HEIGHT + radius * 2 + game.getStage().getCutHeight())
			return;
		super.draw(batch, parentAlpha);
	}
}
