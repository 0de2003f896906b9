// Stand-in for Google Play Games services' LeaderboardScoreBuffer (not the real library) in this project.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no resources and has no release method, unlike the real DataBuffer-based class.
 */
public final class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> scores;

    public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
        this.scores = new ArrayList<>(scores);
    }

    public LeaderboardScore get(int position) {
        return scores.get(position);
    }

    public int getCount() {
        return scores.size();
    }
}
