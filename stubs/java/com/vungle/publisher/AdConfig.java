package com.vungle.publisher;

/**
 * Stand-in for the Vungle ad SDK's play settings, written from this project's callers.
 */
public class AdConfig {
	private boolean incentivized;
	private boolean soundEnabled = true;

	public void setIncentivized(boolean incentivized) {
		this.incentivized = incentivized;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}
}
