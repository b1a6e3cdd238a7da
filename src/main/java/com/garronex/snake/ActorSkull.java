/*
 * Skull obstacle in the world. It draws a dead-head image at its natural size, culled by its full
 * bounds against the widened game area. It offers two hit tests against its center: lineHit uses a
 * circle whose radius is its height, and pointHit uses half its width plus the caller's radius.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import var3d.net.center.VGame;

public class ActorSkull extends Actor {
	private VGame game;
	private Group world;
	private TextureRegion bg;
	public ActorSkull(VGame game){
		this.game = game;
		world = (Group) game.getUserData("world");
		setTouchable(Touchable.disabled);
		bg = game.getTextureRegion(R2.dead_head);
		setSize(bg.getRegionWidth(),bg.getRegionHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float tempX = getX()+world.getX();
		if(tempX+getWidth()<-game.getStage().getCutWidth()) return;
		if(tempX>game.WIDTH+game.getStage().getCutWidth()) return;
		float tempY = getY()+world.getY();
		if(tempY+getHeight()<-game.getStage().getCutHeight()) return;
		if(tempY>game.HEIGHT+game.getStage().getCutHeight()) return;
		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(bg, getX(), getY(), getWidth(), getHeight());
	}
	public boolean lineHit(Vector2 start, Vector2 end){
		// intersectSegmentCircle takes a squared radius, so the radius is getHeight(): a
		// 40-pixel-tall skull catches segments passing within 40 of its center.
		return Intersector.intersectSegmentCircle(start, end, getCenter(), getHeight() * getHeight());
	}
	public boolean pointHit(Vector2 head, float r){
		float d = Vector2.dst(head.x, head.y, getCenter().x, getCenter().y);
		// Circle against circle: width 40 and r 10 report a hit when the centers are under 30
		// apart.
		return d<getWidth()/2+r;
	}
	/**
	 * One reused vector: each getCenter call overwrites it, so a caller that keeps the result must
	 * copy it.
	 */
	private Vector2 def = new Vector2();
	public Vector2 getCenter(){
		def.set(getX()+getWidth()/2, getY()+getHeight()/2);
		return def;
	}

}
