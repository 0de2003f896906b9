/*
 * Exercises Play Games sign-in from the profile screen and what a signed-in player then sees:
 * points reloaded on the games list and the leaderboard row on the result screen. signIn hands
 * RESULT_OK back to the profile screen as the sign-in result. leaveResult opens a quick-math
 * result with a given score. The tests combine the two, then wipe storage or reopen screens to see
 * what comes back.
 */
package net.elneren.braingame.ui.activitis;

import static net.elneren.braingame.ui.activitis.GamesListTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.elneren.braingame.LaunchTest;
import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.result.ResultActivity;
import net.elneren.braingame.ui.activitis.user_profile.UserProfileActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Signed in to Play Games: the games list refreshed from the leaderboards, and the result row. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private SharedPreferencesHelper prefs;

    @Before
    public void freshProfile() throws Exception {
        LaunchTest.reset();
        prefs = SharedPreferencesHelper.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        freshProfile();
    }

    /** Signs in through the games list's profile screen and goes back to the games list. */
    private ActivityController<GamesListActivity> signIn() {
        // The list is stopped while the profile screen is in front, so the caller can later run
        // its restart path; back is pressed only after the looper has finished the sign-in.
        ActivityController<GamesListActivity> c = Robolectric.buildActivity(GamesListActivity.class).setup();
        Intent toProfile = click(c.get(), R.id.profile);
        c.pause().stop();
        UserProfileActivity p = Robolectric.buildActivity(UserProfileActivity.class, toProfile).setup().get();
        shadowOf(p).receiveResult(click(p, R.id.sign_in_button), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        p.findViewById(R.id.back).performClick();
        return c;
    }

    private ResultActivity leaveResult(int score) {
        Intent i = new Intent(app, ResultActivity.class).putExtra("score", score)
                .putExtra("action", "quick_math").putExtra("r_answer", "1 + ? = 2").putExtra("hiddenValue", "1");
        // The result screen is set up, idled and paused before it is returned, so its score is in
        // place before the next screen is built.
        ActivityController<ResultActivity> c = Robolectric.buildActivity(ResultActivity.class, i).setup();
        ShadowLooper.idleMainLooper();
        c.pause();
        return c.get();
    }

    @Test
    public void signedInGamesListLoadsPointsFromLeaderboard() {
        UserProfile p = prefs.getProfile();
        p.setTotalPoints(130);
        prefs.saveProfile(p);
        ActivityController<GamesListActivity> c = signIn();
        // A 3-point quick-math result is left while signed in, before the stored preferences are
        // wiped.
        leaveResult(3);
        // a reinstall: the points come back from the leaderboard
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit().clear().commit();

        c.restart().start().resume();
        ShadowLooper.idleMainLooper();
        // The list shows and stores the 130 points saved before sign-in, not the 3 of the last
        // result, together with the connected flag and an image URL.
        assertEquals("130", GamesTest.text(c.get(), R.id.tv_user_points));
        p = prefs.getProfile();
        assertTrue(p.getIsConnected());
        assertEquals(130, p.getTotalPoints());
        assertNotNull(p.getImageURL());
    }

    @Test
    public void resultLeaderboardRowSignedOutAndIn() {
        // Signed out, the result screen has no leaderboard row.
        assertEquals(View.GONE, leaveResult(2).findViewById(R.id.ll_leaderboard).getVisibility());

        signIn();
        leaveResult(3);
        // The second, lower result still lists one entry with the earlier 3 at rank 1, so the row
        // keeps the best score rather than the latest.
        ResultActivity r = leaveResult(2);
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_leaderboard).getVisibility());
        RecyclerView rv = r.findViewById(R.id.rv_leaderboard);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());
        // Tapping the row opens the Play Games leaderboard screen for the quick-math board named
        // by the result's action extra.
        row.performClick();
        Intent board = shadowOf(r).getNextStartedActivity();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", board.getAction());
        assertEquals(r.getString(R.string.quick_math_leaderboard), board.getStringExtra("leaderboardId"));
    }
}
