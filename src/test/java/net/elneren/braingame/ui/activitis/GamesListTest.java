/*
 * Drives the games list and the stored profile while no account is signed in. Each test starts and
 * ends from a fresh profile, read through the SharedPreferencesHelper singleton. Values are
 * written with saveProfile and then checked on screen after the lifecycle steps that reload them.
 * The click helper is shared with other test classes to press a view and collect the activity it
 * launched.
 */
package net.elneren.braingame.ui.activitis;

import static net.elneren.braingame.ui.activitis.GamesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import net.elneren.braingame.LaunchTest;
import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.Operator.OperatorActivity;
import net.elneren.braingame.ui.activitis.inputmath.InputMathActivity;
import net.elneren.braingame.ui.activitis.multiplication.MultiplicationActivity;
import net.elneren.braingame.ui.activitis.quickmath.QuickMathActivity;
import net.elneren.braingame.ui.activitis.trueorfalse.TrueOrFalseActivity;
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

/** Games list signed out, and the profile a new user starts with. */
@RunWith(RobolectricTestRunner.class)
public class GamesListTest {

    private SharedPreferencesHelper prefs;

    @Before
    public void freshProfile() throws Exception {
        LaunchTest.reset();
        prefs = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // The reset runs after each test as well as before it, so the next test class also starts
        // from a fresh profile.
        freshProfile();
    }

    /** Clicks, runs what the click posts, and gives the activity it started. */
    static Intent click(Activity a, int id) {
        // Idling the main looper runs any work the click posted before the started intent is read;
        // the result is null when the click started nothing.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void signedOutShowsSavedProfileBestScoresAndOpensScreens() {
        // These values are written before setup so the first render shows them: gold, points and a
        // quick-math best, with every other best still 0.
        UserProfile p = prefs.getProfile();
        p.setGold(40);
        p.setTotalPoints(120);
        p.setQuick_math(7);
        prefs.saveProfile(p);
        ActivityController<GamesListActivity> c = Robolectric.buildActivity(GamesListActivity.class).setup();
        GamesListActivity g = c.get();
        assertEquals("40", text(g, R.id.tv_user_gold));
        assertEquals("120", text(g, R.id.tv_user_points));
        // With no username and an empty level_rate, the screen shows the default student title and
        // level_1 label, and the avatar comes from the ic_avatar drawable.
        assertEquals(g.getString(R.string.student), text(g, R.id.user_nickname));
        assertEquals(g.getString(R.string.level_1), text(g, R.id.tv_rank));
        assertEquals(R.drawable.ic_avatar,
                shadowOf(((ImageView) g.findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId());
        assertEquals(g.getString(R.string.best_of, 7), text(g, R.id.best_record_quick_math));
        assertEquals(g.getString(R.string.best_of, 0), text(g, R.id.best_record_operator));

        p = prefs.getProfile();
        p.setUsername("Ann");
        p.setLevel_rate("#3");
        p.setTrue_false(4);
        p.setIntput_math(5);
        p.setMultiplication(6);
        p.setOperator(8);
        prefs.saveProfile(p);
        // A pause and resume is enough to refresh the per-game best records from the saved
        // profile.
        c.pause().resume();
        assertEquals(g.getString(R.string.best_of, 4), text(g, R.id.best_record_true_false));
        assertEquals(g.getString(R.string.best_of, 5), text(g, R.id.best_record_input_math));
        assertEquals(g.getString(R.string.best_of, 6), text(g, R.id.best_record_multi));
        assertEquals(g.getString(R.string.best_of, 8), text(g, R.id.best_record_operator));
        // The nickname and rank are checked only after a full stop, restart and idled looper; by
        // then the saved username and level_rate have replaced the defaults.
        c.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Ann", text(g, R.id.user_nickname));
        assertEquals("#3", text(g, R.id.tv_rank));
        // Saving a username locally does not mark the profile as connected.
        assertFalse(prefs.getProfile().getIsConnected());

        Intent share = click(g, R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(g.getString(R.string.share_text_action), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(UserProfileActivity.class.getName(), click(g, R.id.profile).getComponent().getClassName());
        // The buttons and games arrays are paired by index: each game button must start the
        // activity at the same position.
        int[] buttons = {R.id.btn_quick_math, R.id.btn_true_false, R.id.btn_input_math,
                R.id.btn_multiplication, R.id.btn_operator};
        Class<?>[] games = {QuickMathActivity.class, TrueOrFalseActivity.class, InputMathActivity.class,
                MultiplicationActivity.class, OperatorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(games[i].getName(), click(g, buttons[i]).getComponent().getClassName());
        }
    }

    @Test
    public void newUserGetsDefaultProfile() {
        // This is read straight after the reset with nothing saved, so these are the defaults
        // getProfile builds; the student and level_1 labels in the other test rest on the null
        // username and empty level_rate.
        UserProfile p = prefs.getProfile();
        assertEquals(1, p.getLevel());
        assertEquals("", p.getLevel_rate());
        assertNull(p.getUsername());
        assertNull(p.getImageURL());
        assertFalse(p.getIsConnected());
        assertEquals(0, p.getGold() + p.getTotalPoints() + p.getQuick_math() + p.getTrue_false()
                + p.getIntput_math() + p.getMultiplication() + p.getOperator());
    }
}
