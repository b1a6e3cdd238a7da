package com.game.theflash;

/**
 * What a MyScaleButton runs when it is clicked.
 */
public interface MyAction {
	void doSomething();
}
