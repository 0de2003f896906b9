/*
 * Covers the profile screen's stats and its Play Games sign-in and sign-out, plus the shop's gold
 * rewards for sharing and for a rewarded video. Gold, points and the share counter are kept
 * through the preferences helper. Each step saves or reads the profile there, and the screens show
 * it after setup or a pause and resume. The shop is reached from both the profile and the
 * new-chance screen, and the share counter and its timestamp are edited directly to cross the
 * weekly reset.
 */
package net.elneren.braingame.ui.activitis;

import static net.elneren.braingame.ui.activitis.GamesListTest.click;
import static net.elneren.braingame.ui.activitis.GamesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.elneren.braingame.LaunchTest;
import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.newchange.NewChanceActivity;
import net.elneren.braingame.ui.activitis.shop.ShopActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Profile screen with Play Games sign-in, and the shop's share and video rewards. */
@RunWith(RobolectricTestRunner.class)
public class ProfileShopTest {

    /**
     * Seven days in milliseconds: the window after which the share counter resets.
     */
    private static final long WEEK = 604800000L;
    private SharedPreferencesHelper prefs;

    @Before
    public void freshProfile() throws Exception {
        LaunchTest.reset();
        prefs = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        freshProfile();
    }

    private void save(int points, int gold) {
        UserProfile p = prefs.getProfile();
        p.setTotalPoints(points);
        p.setGold(gold);
        prefs.saveProfile(p);
    }

    private static Drawable avatar(Activity a) {
        return ((ImageView) a.findViewById(R.id.iv_avatar)).getDrawable();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Opens the profile screen the way the games list does, with the intent its profile button
     * starts.
     */
    private ActivityController<UserProfileActivity> profile() {
        GamesListActivity g = Robolectric.buildActivity(GamesListActivity.class).setup().get();
        return Robolectric.buildActivity(UserProfileActivity.class, click(g, R.id.profile)).setup();
    }

    @Test
    public void profileShowsStatsOpensShopAndSignsInAndOut() {
        save(500, 40);
        UserProfileActivity p = profile().get();
        // 500 points fall in the 300 to 700 band, so the bar shows 500 * 100 / 700 = 71.4, kept as
        // 71.
        assertEquals("500 / 700", text(p, R.id.tv_user_points));
        assertEquals(71, ((ProgressBar) p.findViewById(R.id.progressBar_profile)).getProgress());
        assertEquals(p.getString(R.string.level_1), text(p, R.id.tv_user_level));
        assertEquals(p.getString(R.string.student), text(p, R.id.tv_user_rank));
        assertEquals("40", text(p, R.id.tv_gold));
        assertEquals("500", text(p, R.id.tv_user_score));
        assertEquals(ShopActivity.class.getName(), click(p, R.id.iv_add_coins).getComponent().getClassName());

        // Sign-in completes when RESULT_OK is handed back for the intent the button started. The
        // button then offers sign-out, the profile is connected and the default avatar is
        // replaced.
        Intent signIn = click(p, R.id.sign_in_button);
        shadowOf(p).receiveResult(signIn, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(p.getString(R.string.sign_out), text(p, R.id.sign_in_button));
        assertTrue(prefs.getProfile().getIsConnected());
        assertTrue(avatar(p) == null || shadowOf(avatar(p)).getCreatedFromResId() != R.drawable.ic_avatar);

        // Pressing the button again signs out at once, with no activity result, and restores the
        // ic_avatar drawable.
        click(p, R.id.sign_in_button);
        assertEquals(p.getString(R.string.sign_in), text(p, R.id.sign_in_button));
        assertFalse(prefs.getProfile().getIsConnected());
        assertEquals(R.drawable.ic_avatar, shadowOf(avatar(p)).getCreatedFromResId());

        // Signing in again after a sign-out works the same way.
        signIn = click(p, R.id.sign_in_button);
        shadowOf(p).receiveResult(signIn, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(p.isConnected());
    }

    @Test
    public void levelRankAndProgressFollowPointBands() {
        ActivityController<UserProfileActivity> c = profile();
        UserProfileActivity p = c.get();
        // Each row holds points, the "points / band top" text, progress, level and rank. Progress
        // is points * 100 / top, truncated and capped at 100: 300 / 700 gives 42, 1600 / 3000
        // gives 53, and 5000 / 4000 shows 100. Each lower bound (300, 700, 1200, 1600, 3000)
        // already uses the next band's top, and level_1 covers both the 300 and 700 tops.
        Object[][] bands = {
                {0, "0 / 300", 0, R.string.level_1, R.string.student},
                {150, "150 / 300", 50, R.string.level_1, R.string.student},
                {300, "300 / 700", 42, R.string.level_1, R.string.student},
                {700, "700 / 1200", 58, R.string.level_2, R.string.teacher},
                {1200, "1200 / 1600", 75, R.string.level_3, R.string.doctor},
                {1600, "1600 / 3000", 53, R.string.level_4, R.string.genius},
                {3000, "3000 / 4000", 75, R.string.level_5, R.string.einstein},
                {5000, "5000 / 4000", 100, R.string.level_5, R.string.einstein}};
        for (Object[] b : bands) {
            save((Integer) b[0], 0);
            // A pause and resume reloads the freshly saved points into the same screen.
            c.pause().resume();
            String at = "points " + b[0];
            assertEquals(at, b[1], text(p, R.id.tv_user_points));
            assertEquals(at, b[2], ((ProgressBar) p.findViewById(R.id.progressBar_profile)).getProgress());
            assertEquals(at, p.getString((Integer) b[3]), text(p, R.id.tv_user_level));
            assertEquals(at, p.getString((Integer) b[4]), text(p, R.id.tv_user_rank));
        }
    }

    @Test
    public void shopPaysForShareAndRewardedVideo() {
        // The shop opened from the profile pays 30 gold for a share, starting from the fresh
        // profile's 0, and stays open.
        Intent toShop = click(profile().get(), R.id.iv_add_coins);
        ShopActivity s = Robolectric.buildActivity(ShopActivity.class, toShop).setup().get();
        Intent share = click(s, R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(s.getString(R.string.share_text_action), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(30, prefs.getProfile().getGold());
        assertFalse(s.isFinishing());

        // The video reward size is read from a system property, with 10 as the default, so the
        // checks below scale with it.
        int reward = Integer.getInteger("standin.reward.amount", 10);
        // The first buy pays the reward at once and shows a dialog reading "+" and the reward.
        click(s, R.id.btn_buy);
        assertEquals(30 + reward, prefs.getProfile().getGold());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("+" + reward, ((TextView) d.findViewById(R.id.tv_gold_count)).getText().toString());
        // A second buy shows the ad progress bar in place of the shop items until the looper runs,
        // then pays the reward again.
        s.findViewById(R.id.btn_buy).performClick();
        assertEquals(View.VISIBLE, visibility(s, R.id.ad_progressbar));
        assertEquals(View.GONE, visibility(s, R.id.shop_items));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, visibility(s, R.id.ad_progressbar));
        assertEquals(View.VISIBLE, visibility(s, R.id.shop_items));
        assertEquals(30 + 2 * reward, prefs.getProfile().getGold());

        // Opened from the new-chance screen, the shop finishes itself once the share intent is
        // sent.
        NewChanceActivity n = Robolectric.buildActivity(NewChanceActivity.class,
                new Intent().putExtra("action", "quick_math")).setup().get();
        ShopActivity fromChance = Robolectric.buildActivity(ShopActivity.class, click(n, R.id.tv_shop)).setup().get();
        assertEquals(Intent.ACTION_SEND, click(fromChance, R.id.btn_share).getAction());
        assertTrue(fromChance.isFinishing());
    }

    @Test
    public void shareCounterCapsHidesAndResetsAfterAWeek() {
        ActivityController<ShopActivity> c = Robolectric.buildActivity(ShopActivity.class).setup();
        ShopActivity s = c.get();
        // Three shares pay 30 each; the fourth is still counted but pays nothing, and on the next
        // resume the share row is hidden.
        int[] gold = {30, 60, 90, 90};
        for (int g : gold) {
            click(s, R.id.btn_share);
            assertEquals(g, prefs.getProfile().getGold());
        }
        assertEquals(4, prefs.getInt("share"));
        c.pause().resume();
        assertEquals(View.GONE, visibility(s, R.id.share_layout));

        // share_log is nonzero after sharing. Moving it back by a week minus one minute keeps the
        // cap. Moving it back by a week plus one millisecond clears the counter to 0 and shows the
        // row again. A share then pays 30 once more, taking gold from 90 to 120.
        long stamp = prefs.getLong("share_log");
        assertNotEquals(0, stamp);
        prefs.setLong("share_log", stamp - WEEK + 60000);
        c.pause().resume();
        assertEquals(View.GONE, visibility(s, R.id.share_layout));
        prefs.setLong("share_log", stamp - WEEK - 1);
        c.pause().resume();
        assertEquals(View.VISIBLE, visibility(s, R.id.share_layout));
        assertEquals(0, prefs.getInt("share"));
        click(s, R.id.btn_share);
        assertEquals(120, prefs.getProfile().getGold());
    }
}
