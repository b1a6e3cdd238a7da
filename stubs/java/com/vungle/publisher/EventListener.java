package com.vungle.publisher;

/**
 * Stand-in for the Vungle ad SDK's event listener, written from this project's callers.
 */
public interface EventListener {
	void onAdPlayableChanged(boolean isAdPlayable);

	void onAdEnd(boolean wasCallToActionClicked);

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdStart();

	void onAdUnavailable(String reason);
}
