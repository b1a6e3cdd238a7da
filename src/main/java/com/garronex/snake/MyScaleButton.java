/*
 * Image button that plays the button sound when clicked and pulses around its center. It scales up
 * by 0.1 over 0.1 s, scales back down over 0.1 s, and only then runs the stored MyAction if
 * enabled. The action and flag are read when the pulse ends, so changes made during those 0.2 s
 * still apply.
 */
package com.garronex.snake;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyAction;
import com.game.theflash.MyUtils;

public class MyScaleButton extends Image {
	public MyScaleButton(Drawable drawable) {
		super(drawable);
		MyUtils.setCenterOrigin(this);
		this.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				MyGame.getMyGame().playSound(R2.music_btn);
				// pulse the button, then run the action once the animation ends
				addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f,0.1f, Interpolation.sine),
						Actions.scaleBy(-0.1f,-0.1f, 0.1f, Interpolation.sine),new Action(){
					@Override
					public boolean act(float delta) {
						// Returning true ends the sequence after this single call. A null action
						// or enable=false leaves the click as animation only.
						if(enable&&action!=null) action.doSomething();
						return true;
					}}));
			}
		});
	}
	public MyScaleButton(TextureAtlas.AtlasRegion region) {
		this(new TextureRegionDrawable(region));
	}
	public MyScaleButton(TextureRegion region) {
		this(new TextureRegionDrawable(region));
	}
	
	MyAction action = null;
	public void setAction(MyAction myAction){
		action = myAction;
	}
	/**
	 * Package-visible with no setter; same-package code can clear it to suppress the action.
	 */
	boolean enable = true;

}
