// Stand-in for Google Play Games services' Player (not the real library) in this project.
package com.google.android.gms.games;

public final class Player {
    Player() {
    }

    public String getHiResImageUrl() {
        // The same fixed URL for every player, unlike the real per-player image.
        return "content://games.standin/player.png";
    }
}
