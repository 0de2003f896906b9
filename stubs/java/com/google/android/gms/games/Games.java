// Stand-in for Google Play Games services' Games (not the real library) in this project.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final PlayersApi Players = new PlayersApi();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    public static void signOut(GoogleApiClient client) {
        client.signOut();
    }

    public static final class PlayersApi {
        private PlayersApi() {
        }

        /** The application's one local player. */
        public Player getCurrentPlayer(GoogleApiClient client) {
            // Ignores the client and returns a new Player on every call, unlike the real API,
            // which returns the signed-in player or null.
            return new Player();
        }
    }
}
