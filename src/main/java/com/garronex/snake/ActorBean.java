/*
 * Food actor in the world group. A bean built with a type draws a random node image at full size.
 * A bean built from a snake body segment is always DEAD_BEAN and draws that segment's wreck image,
 * or its own texture area, at half size. Drawing is skipped when the center, shifted by the world
 * group's offset, is outside the game area widened by the stage cut margins.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VGame;

public class ActorBean extends Actor {
	public static final int NORMAL_BEAN = 0;
	public static final int SPEED_BEAN = 1;
	public static final int DEAD_BEAN = 2;
	/**
	 * Kind of bean; each constructor overwrites this default.
	 */
	public int type = NORMAL_BEAN;
	private VGame game;	
	private Group world;
	private TextureRegion bg;
	public ActorBean(VGame game, int type){
		this.game = game;
		// draw reads this group's position for culling, so "world" must be stored in the game's
		// user data before beans are drawn.
		world = (Group) game.getUserData("world");
		setTouchable(Touchable.disabled);
		// MathUtils.random(1, 23) includes both ends, so any of 23 node images can be chosen.
		bg = game.getTextureRegion("image/node"+MathUtils.random(1, 23)+".png");
		setSize(bg.getRegionWidth(),bg.getRegionHeight());
		
		this.type = type; 
	}
	public ActorBean(VGame game, SnakeBody body){
		this.game = game;
		world = (Group) game.getUserData("world");
		type = DEAD_BEAN;
		setTouchable(Touchable.disabled);
		// Prefer the segment's wreck region; without one, build a new region over the same texture
		// area the segment uses.
		bg =body.getWreck();
		if(bg==null){
			bg = new TextureRegion(body.getTexture());
			bg.setRegion(body.getRegionX(), body.getRegionY(), body.getRegionWidth(), body.getRegionHeight());
		}
		// Integer division halves the region: a 45x30 region gives a 22x15 bean.
		setSize(bg.getRegionWidth()/2,bg.getRegionHeight()/2);
	}
	public void draw(Batch batch, float parentAlpha) {
		// skip drawing when the bean's center is outside the visible area
		float tempX = getX(Align.center)+world.getX();
		if(tempX<-game.getStage().getCutWidth()) return;
		if(tempX>game.WIDTH+game.getStage().getCutWidth()) return;
		float tempY = getY(Align.center)+world.getY();
		if(tempY<-game.getStage().getCutHeight()) return;
		if(tempY>game.HEIGHT+game.getStage().getCutHeight()) return;
		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(bg, getX(), getY(), getWidth(), getHeight());
	}
}
