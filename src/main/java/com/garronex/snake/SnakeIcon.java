/*
 * Builds a non-touchable preview of one snake skin, 60 units wide: four segments stacked 35 units
 * apart, topped by the head centered at height 160. Segment or tail images the skin lacks fall
 * back to body1.
 */
package com.garronex.snake;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VGame;

public class SnakeIcon extends Group {
	private String body1,body2,body3,tail;
	public SnakeIcon(VGame game, int id) {
		setTouchable(Touchable.disabled);
		setWidth(60);
		body1="image/skin"+id+"_body1.png";
		if (Snake.isTwo(id)) {
			body2="image/skin"+id+"_body2.png";
		}else {
			body2=body1;
		}
		if (Snake.isThree(id)) {
			body3="image/skin"+id+"_body3.png";
		}else {
			body3=body1;
		}
		if (Snake.hasTail(id)) {
			tail="image/skin"+id+"_tail.png";
		}else {
			tail=body1;
		}
		// Without body3, slot 0 is the tail and slots 1 to 3 alternate body2, body1, body2. With
		// body3, the slots cycle body2, body1, body3, body2, and no tail is drawn.
		for (int i = 0; i < 4; i++) {
			if (!Snake.isThree(id)) {
				if (i != 0) {
					game.getImage((i % 2==0)?body1:body2).setPosition(getWidth()/2, i*35, Align.bottom).show(this);
				}else {
					if (!tail.equals(body1)) {
						game.getImage(tail).setPosition(getWidth()/2-10, i*35+40, Align.top).show(this);
					}else {
						game.getImage(tail).setPosition(getWidth()/2, i*35, Align.bottom).show(this);
					}
				}
			}else {
				game.getImage((i%3 == 0)?body2:((i%3 == 1)?body1:body3)).setPosition(getWidth()/2, i*35, Align.bottom).show(this);
			}
		}
		game.getImage("image/skin"+id+"_head.png").setPosition(getWidth()/2, 160, Align.center).show(this);
	}
}
