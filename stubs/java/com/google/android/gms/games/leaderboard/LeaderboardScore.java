// Stand-in for Google Play Games services' LeaderboardScore (not the real library) in this project.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {
    private final long rawScore;
    private final String displayRank;
    private final String holderName;
    private final String holderIconUrl;

    public LeaderboardScore(long rawScore, String displayRank, String holderName, String holderIconUrl) {
        this.rawScore = rawScore;
        this.displayRank = displayRank;
        this.holderName = holderName;
        this.holderIconUrl = holderIconUrl;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getDisplayScore() {
        // Only the raw number as text, unlike the real class, which returns the score formatted by
        // the leaderboard's settings.
        return String.valueOf(rawScore);
    }

    public String getDisplayRank() {
        return displayRank;
    }

    public String getScoreHolderDisplayName() {
        return holderName;
    }

    public String getScoreHolderIconImageUrl() {
        return holderIconUrl;
    }
}
