package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Vungle ad SDK, written from this project's callers: no ad service is reached and
 * no video is shown. An ad counts as playable once init got an app id; playAd then reports a start
 * and an end to the listeners, and otherwise reports the ad unavailable.
 */
public class VunglePub {
	private static final VunglePub INSTANCE = new VunglePub();
	private final List<EventListener> listeners = new ArrayList<>();
	private String appId;

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
		this.appId = appId;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners.clear();
		for (EventListener listener : eventListeners) listeners.add(listener);
	}

	public void removeEventListeners(EventListener... eventListeners) {
		for (EventListener listener : eventListeners) listeners.remove(listener);
	}

	public boolean isAdPlayable() {
		return appId != null && !appId.isEmpty();
	}

	public void playAd(AdConfig config) {
		for (EventListener listener : new ArrayList<>(listeners)) {
			if (isAdPlayable()) {
				listener.onAdStart();
				listener.onAdEnd(false);
			} else {
				listener.onAdUnavailable("no app id");
			}
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
