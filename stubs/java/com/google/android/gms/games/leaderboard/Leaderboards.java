// Stand-in for Google Play Games services' Leaderboards (not the real library) in this project.
// Scores live in memory per application and leaderboard id; the one local player is the only entry.
package com.google.android.gms.games.leaderboard;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Leaderboards {
    private static final Map<Context, Map<String, LeaderboardScore>> BEST = new WeakHashMap<>();

    public Leaderboards() {
    }

    private static Map<String, LeaderboardScore> best(GoogleApiClient client) {
        Map<String, LeaderboardScore> best = BEST.get(client.getContext());
        if (best == null) BEST.put(client.getContext(), best = new HashMap<>());
        return best;
    }

    /**
     * Nothing reaches a server: scores vanish when the process ends or the context is collected.
     */
    public void submitScore(GoogleApiClient client, String id, long score) {
        LeaderboardScore old = best(client).get(id);
        if (old != null && old.getRawScore() >= score) return;
        // The local player is the only entry, so ranked first.
        best(client).put(id, new LeaderboardScore(score, "1", "Local player",
                Games.Players.getCurrentPlayer(client).getHiResImageUrl()));
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String id, int span, int collection) {
        final LeaderboardScore score = best(client).get(id);
        // The score is read now, not loaded later, so a later submitScore doesn't change this
        // result; span and collection are ignored.
        return new PendingResult<LoadPlayerScoreResult>(() -> score);
    }

    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String id, int span,
                                                         int collection, int maxResults, boolean forceReload) {
        List<LeaderboardScore> top = new ArrayList<>();
        LeaderboardScore score = best(client).get(id);
        // maxResults only decides between zero and one entry; span, collection and forceReload are
        // ignored.
        if (score != null && maxResults > 0) top.add(score);
        final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(top);
        return new PendingResult<LoadScoresResult>(() -> buffer);
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", id);
    }

    public interface LoadPlayerScoreResult {
        LeaderboardScore getScore();
    }

    public interface LoadScoresResult {
        LeaderboardScoreBuffer getScores();
    }
}
