// Stand-in for Google Mobile Ads' MobileAds (not the real library) in this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public final class MobileAds {
    private static final Map<Context, RewardedVideoAd> REWARDED = new WeakHashMap<>();

    private MobileAds() {
    }

    /**
     * Only logs the id here; the real call initializes the Mobile Ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + applicationId);
    }

    /** One instance per Context. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd ad = REWARDED.get(context);
        if (ad == null) REWARDED.put(context, ad = new RewardedVideoAd());
        return ad;
    }
}
