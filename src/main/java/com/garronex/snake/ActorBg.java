/*
 * Draws the world floor as a 4 by 4 grid of one background image, each tile twice the image's
 * size. The grid's total size is published through static getters. Tiles lying wholly outside the
 * game area, widened by the stage cut margins and shifted by the world group's position, are not
 * drawn.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import var3d.net.center.VGame;

public class ActorBg extends Actor {
	private VGame game;
	private Group world;
	private TextureRegion bg;
	private float w,h;
	/**
	 * Static, so every instance shares them and the last constructed background sets what getW and
	 * getH report.
	 */
	static float width,height;
	public ActorBg(VGame game){
		this.game = game;
		world = (Group) game.getUserData("world");
		bg = game.getTextureRegion(R2.bg);
		w = bg.getRegionWidth()*2;
		h = bg.getRegionHeight()*2;
		game.setUserData("world", world);
		setTouchable(Touchable.disabled);
		setSize(w*4,h*4);
		width = w*4;
		height = h*4;
	}
	public static float getW(){
		return width;
	}
	public static float getH(){
		return height;
	}
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, parentAlpha);
		// 4x4 tiled background, tiles outside the visible area are skipped
		for(int i=0;i<4;i++)
			for(int j=0;j<4;j++) {
				float tempX = w*i;
				// A tile's right edge is tempX + w, so subtracting w skips it only when all of it
				// is left of the margin: w=200, world x=-1000, cut 0 skips i=3 (600-1000=-400 <
				// -200).
				if(tempX+world.getX()<-w-game.getStage().getCutWidth()) continue;
				if(tempX+world.getX()>game.WIDTH+game.getStage().getCutWidth()) continue;
				float tempY = h*j;
				if(tempY+world.getY()<-h-game.getStage().getCutHeight()) continue;
				if(tempY+world.getY()>game.HEIGHT+game.getStage().getCutHeight()) continue;
				batch.draw(bg, tempX, tempY, w, h);
			}
	}
}
