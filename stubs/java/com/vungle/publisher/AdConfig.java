package com.vungle.publisher;

/**
 * Stand-in for the Vungle ad SDK's play settings, written from this project's callers: with no ad
 * shown, the settings change nothing.
 */
public class AdConfig {

	public void setIncentivized(boolean incentivized) {
	}

	public void setSoundEnabled(boolean soundEnabled) {
	}
}
