/*
 * Wraps the Vungle publisher singleton for one activity. The constructor initializes it and
 * registers a listener. playAd and playAdInterstitial each set the skip flag just before starting
 * an ad, and the listener reads that flag when the ad ends to decide whether to call the
 * registered VideoAction. Start and unavailable events show short toasts on the UI thread. The
 * host activity forwards onPause and onResume, and onDestroy unregisters the listener.
 */
package com.vungle.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleSDK {

    final VunglePub vunglePub = VunglePub.getInstance();
    VideoAction mVideoAction;
    Activity mActivity;
    /**
     * Each play method sets this before calling playAd. It is true only for the non-incentivized
     * interstitial, so the end of that ad is not reported.
     */
    boolean isSkip=false;

    private final EventListener vungleListener = new EventListener() {
        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {}

        // Only rewarded (non-skip) plays report the end of the video.
        @Override
        public void onAdEnd(boolean wasCallToActionClicked) {
            // mVideoAction is still null if setVideoAction was never called.
            if(mVideoAction!=null && !isSkip) {
                mVideoAction.onVideoEnd();
            }
        }

        @Override
        public void onVideoView(boolean isCompletedView,
                                int watchedMillis, int videoDurationMillis) {}

        @Override
        public void onAdStart() {
            showToast("Start ad.");
        }

        @Override
        public void onAdUnavailable(String reason) {
            showToast("Video is not ready.");
        }
    };

    public VungleSDK(Activity activity,String app_id) {
        mActivity=activity;
        // initialize the Vungle publisher library with the app ID
        vunglePub.init(activity, app_id);
        // From here on, events for every later playAd reach vungleListener until onDestroy removes
        // it.
        vunglePub.setEventListeners(vungleListener);
    }

    public void setVideoAction(VideoAction videoAction) {
        this.mVideoAction = videoAction;
    }

    public void playAd(){
        final AdConfig overrideConfig = new AdConfig();
        overrideConfig.setIncentivized(true);
        overrideConfig.setSoundEnabled(false);
        isSkip=false;
        vunglePub.playAd(overrideConfig);
    }
    public void playAdInterstitial(){
        final AdConfig overrideConfig = new AdConfig();
        overrideConfig.setIncentivized(false);
        overrideConfig.setSoundEnabled(false);
        isSkip=true;
        vunglePub.playAd(overrideConfig);
    }

    public boolean isVideoAvaiable() {
        return vunglePub.isAdPlayable();
    }

    public void showToast(final String msg) {
        // A Toast has to be shown from the UI thread, so it is posted through the activity and not
        // shown on the calling thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onPause() {
        vunglePub.onPause();
    }

    public void onResume() {
        vunglePub.onResume();
    }
    public void onDestroy(){
        vunglePub.removeEventListeners(vungleListener);
    }
    public interface VideoAction{
        public void onVideoEnd();
    }
}
