/*
 * Extends the scene2d ScrollPane so one rate multiplies mouse-wheel amounts and the drag deltas
 * and fling velocities the flick listener receives. The replacement listener wraps the one the
 * superclass builds, and that wrapped listener still does the scrolling. A touch that lands during
 * a fling restarts it with the velocity captured just before, lasting the configured stop time.
 */
package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * A ScrollPane whose scroll speed rate scales how far a drag, a fling or the mouse wheel scrolls,
 * and where a touch on a flinging pane brings the fling to a stop over the fling stop time.
 */
public class MyScrollPane extends ScrollPane {
	private float scrollSpeedRate = 1;
	private float flingStopTime;

	public MyScrollPane(Actor widget) {
		super(widget);
	}

	public void setScrollSpeedRate(float scrollSpeedRate) {
		this.scrollSpeedRate = scrollSpeedRate;
	}

	public void setFlingStopTime(float flingStopTime) {
		this.flingStopTime = flingStopTime;
	}

	@Override
	protected float getMouseWheelX() {
		return super.getMouseWheelX() * scrollSpeedRate;
	}

	@Override
	protected float getMouseWheelY() {
		return super.getMouseWheelY() * scrollSpeedRate;
	}

	@Override
	protected ActorGestureListener getFlickScrollListener() {
		final ActorGestureListener flick = super.getFlickScrollListener();
		return new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// A 50-pixel drag at rate 2 reaches the wrapped listener as 100.
				flick.pan(event, x, y, deltaX * scrollSpeedRate, deltaY * scrollSpeedRate);
			}

			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				flick.fling(event, velocityX * scrollSpeedRate, velocityY * scrollSpeedRate, button);
			}

			@Override
			public boolean handle(Event event) {
				// Fling state and velocity are read before super.handle, so the values from the
				// running fling are kept whatever handling the touch does to them.
				boolean wasFlinging = isFlinging();
				float velocityX = getVelocityX(), velocityY = getVelocityY();
				if (super.handle(event)) {
					if (((InputEvent) event).getType() == InputEvent.Type.touchDown && wasFlinging) {
						// Restarts the fling with the saved velocity for flingStopTime seconds;
						// left at its default of 0, the call gives the fling no time to run.
						MyScrollPane.this.fling(flingStopTime, velocityX, velocityY);
					}
					return true;
				} else if (event instanceof InputEvent && ((InputEvent) event).isTouchFocusCancel()) {
					cancel();
				}
				return false;
			}
		};
	}
}
