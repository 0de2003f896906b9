// Stand-in for Google Mobile Ads' RewardedVideoAd (not the real library) in this project.
// Loads at once and plays instantly; the reward amount is -Dstandin.reward.amount (default 10).
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean loading;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Never reports a failure here; the real ad can call onRewardedVideoAdFailedToLoad.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        if (loaded || loading) return;
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        final int amount = Integer.getInteger("standin.reward.amount", 10);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRewardedVideoAdOpened();
            if (listener != null) listener.onRewardedVideoStarted();
            if (listener != null) listener.onRewarded(new RewardItem(amount));
            if (listener != null) listener.onRewardedVideoAdClosed();
        });
    }

    /**
     * Empty here, while the real pause and resume act on the ad.
     */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
