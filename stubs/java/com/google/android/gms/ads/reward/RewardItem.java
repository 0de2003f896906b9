// Stand-in for Google Mobile Ads' RewardItem (not the real library) in this project.
package com.google.android.gms.ads.reward;

/**
 * Lacks getType, which the real RewardItem has.
 */
public final class RewardItem {
    private final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
