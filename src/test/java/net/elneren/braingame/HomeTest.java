/*
 * Robolectric tests of the home screen: its hidden back view, its banner request, the start button
 * leading to the games list, and the random coin offer with its cancel, play and early-tap paths.
 * Each test starts with a fresh profile helper singleton. Each ends by clearing the reward
 * property and the libraries' static state. Gold is read from the stored profile to see what each
 * path granted.
 */
package net.elneren.braingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.List;

import net.elneren.braingame.ui.activitis.GamesListActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;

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

/** Home screen, banner and the coin offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton forces the next getInstance call to create a new helper instead
        // of reusing one from an earlier test.
        LaunchTest.clear(SharedPreferencesHelper.class, "_instance");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("standin.reward.amount");
        LaunchTest.reset();
    }

    @Test
    public void homeHidesBackLoadsBannerAndStartsGames() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
        // AdView's private request field is read by reflection; a non-null value after setup means
        // a banner load was requested.
        Field request = AdView.class.getDeclaredField("request");
        request.setAccessible(true);
        assertNotNull(request.get(main.findViewById(R.id.adView)));

        main.findViewById(R.id.btn_start_game).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        GamesListActivity games = Robolectric.buildActivity(GamesListActivity.class, next).setup().get();
        assertFalse(games.isFinishing());
    }

    @Test
    public void coinOfferCancelThenPlayRewardsGold() {
        // The test sets the reward amount to 17 and later expects exactly 17 gold, not the 30 the
        // offer shows.
        System.setProperty("standin.reward.amount", "17");
        AlertDialog offer = launchUntilOffer(true);
        assertEquals("+30", text(offer, R.id.tv_gold_count));
        assertEquals(main.getString(R.string.offer_gold, 30), text(offer, R.id.tv_gold_dialog_txt));
        // Dialogs are counted before the cancel, so the later check proves that cancelling opened
        // no second dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets work that the click posted to the main thread run before the assertions.
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isShowing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(0, gold());

        // A second launch is needed because the first offer was dismissed.
        offer = launchUntilOffer(true);
        assertEquals(main.getString(R.string.play), offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(17, gold());
        Dialog won = ShadowDialog.getLatestDialog();
        assertEquals("+17", text(won, R.id.tv_gold_count));
        assertEquals(main.getString(R.string.gold_dialog, 17), text(won, R.id.tv_gold_dialog_txt));
    }

    @Test
    public void playBeforeAdLoadsShowsOverlayAndOfferOnlyOnCreate() throws Exception {
        AlertDialog offer = launchUntilOffer(false);
        View loading = main.findViewById(R.id.rl_loading);
        View play = main.findViewById(R.id.btn_play);
        assertEquals(View.GONE, loading.getVisibility());
        // A tap on Play handled before the posted ad load: run the button's own message now.
        Field alert = AlertDialog.class.getDeclaredField("mAlert");
        alert.setAccessible(true);
        Object controllerOfAlert = alert.get(offer);
        Field positive = controllerOfAlert.getClass().getDeclaredField("mButtonPositiveMessage");
        positive.setAccessible(true);
        // Message.obtain copies the stored click message. Dispatching the copy runs the positive
        // handler at once and leaves the controller's own message unsent.
        Message tap = Message.obtain((Message) positive.get(controllerOfAlert));
        tap.getTarget().dispatchMessage(tap);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, play.getVisibility());

        // Finishing the lifecycle lets the posted load run; afterwards the overlay must be gone
        // and no gold granted.
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(0, gold());

        int shown = ShadowDialog.getShownDialogs().size();
        // Forty stop and restart cycles must show no new dialog, which proves the offer comes only
        // from onCreate.
        for (int i = 0; i < 40; i++) {
            controller.pause().stop().restart().start().resume();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Relaunches the home screen until the random draw shows the offer; setup or only create. */
    private AlertDialog launchUntilOffer(boolean setup) {
        // Only dialogs shown during this launch are checked, using the size taken before it, and
        // the first AlertDialog among them is returned.
        for (int i = 0; i < 80; i++) {
            int before = ShadowDialog.getShownDialogs().size();
            controller = Robolectric.buildActivity(MainActivity.class);
            main = (setup ? controller.setup() : controller.create()).get();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog d : shown.subList(before, shown.size())) {
                if (d instanceof AlertDialog) return (AlertDialog) d;
            }
        }
        throw new AssertionError("no coin offer in 80 launches");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int gold() {
        // Reads the stored profile through the helper, so it sees what the activities saved.
        return SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).getProfile().getGold();
    }
}
