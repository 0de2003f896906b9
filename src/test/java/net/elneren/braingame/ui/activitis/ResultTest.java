/*
 * Drives the result and new-chance screens under Robolectric in two ways: by playing quick math
 * until time runs out, or by building the screens straight from a hand-made intent. The GamesTest
 * helpers do the clicks, advance the clock, read started intents and touch the profile gold. The
 * tests check the score, points, gold and record views, and the bold hidden value in the shown
 * answer. They also check when the result screen starts a new-chance screen for a result, and how
 * that screen spends coins, sends to the shop, times out or ends the game.
 */
package net.elneren.braingame.ui.activitis;

import static net.elneren.braingame.ui.activitis.GamesTest.click;
import static net.elneren.braingame.ui.activitis.GamesTest.next;
import static net.elneren.braingame.ui.activitis.GamesTest.open;
import static net.elneren.braingame.ui.activitis.GamesTest.pass;
import static net.elneren.braingame.ui.activitis.GamesTest.profile;
import static net.elneren.braingame.ui.activitis.GamesTest.setGold;
import static net.elneren.braingame.ui.activitis.GamesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import net.elneren.braingame.LaunchTest;
import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.newchange.NewChanceActivity;
import net.elneren.braingame.ui.activitis.quickmath.QuickMathActivity;
import net.elneren.braingame.ui.activitis.result.ResultActivity;
import net.elneren.braingame.ui.activitis.shop.ShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The result and new-chance screens a game ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Before
    public void setUp() throws Exception {
        // Runs both before and after every test, so each test starts from the same reset point
        // whatever the previous one changed.
        LaunchTest.reset();
        // A paused choreographer runs frame callbacks only as the test advances the clock with
        // pass, so timers move only when a test asks.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        LaunchTest.reset();
    }

    /** Plays quick math to the score, lets the time run out and opens the result. */
    static ResultActivity timeOutAt(int score) throws Exception {
        BasePlayingActivity g = GamesTest.play(R.id.btn_quick_math);
        while (GamesTest.score(g) < score) GamesTest.answerRight(g);
        // Advancing 9000 ms lets the quick math clock run out, so the game itself starts the
        // result screen, and next(g) picks up that intent.
        pass(9000);
        return open(next(g));
    }

    /**
     * Builds a ResultActivity straight from an intent. extras[0] is the game action and also sets
     * isTrueFalse, and the remaining extras are key/value string pairs. For example, result(4,
     * "multi", "r_answer", "3 x ? = 12", "hiddenValue", "4") gives action multi, isTrueFalse
     * false, and those two string extras. An odd number of trailing extras throws on extras[k +
     * 1], and no extras at all throws on extras[0].
     */
    static ResultActivity result(int score, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("score", score)
                .putExtra("isTrueFalse", extras[0].equals("true_false"));
        for (int k = 1; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(ResultActivity.class, i.putExtra("action", extras[0])).setup().get();
    }

    /**
     * Opens the new-chance screen for quick math on its own, with no result screen waiting for its
     * answer.
     */
    static NewChanceActivity newChance() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewChanceActivity.class).putExtra("action", "quick_math");
        return Robolectric.buildActivity(NewChanceActivity.class, i).setup().get();
    }

    /**
     * Returns the intent r started for a result, or null if there was none. It then calls next(r)
     * to drain the same launch from the plain started list, so that a later next(r) sees only what
     * r starts afterwards.
     */
    static ShadowActivity.IntentForResult chance(Activity r) {
        ShadowActivity.IntentForResult f = Shadows.shadowOf(r).getNextStartedActivityForResult();
        next(r);
        return f;
    }

    /**
     * Playing to 5 and timing out gives +5 points and +1 gold. It shows the new-best banner in
     * place of tv_your_result, and a new chance for quick math is offered at once.
     */
    @Test
    public void resultScreen() throws Exception {
        ResultActivity r = timeOutAt(5);
        assertEquals("5", text(r, R.id.tv_user_score));
        assertEquals("+5", text(r, R.id.tv_newpoints));
        assertEquals("+1", text(r, R.id.tv_newgold));
        assertEquals(View.VISIBLE, r.findViewById(R.id.new_best_record).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.tv_your_result).getVisibility());
        assertEquals(r.getString(R.string.time_finished), text(r, R.id.tv_wrong_time));
        ShadowActivity.IntentForResult f = chance(r);
        assertEquals(NewChanceActivity.class.getName(), f.intent.getComponent().getClassName());
        assertEquals("quick_math", f.intent.getStringExtra("action"));

        // Restart starts a fresh quick math with no newScore extra, unlike the new-chance path,
        // and finishes this screen.
        click(r, R.id.btn_restart);
        Intent again = next(r);
        assertEquals(QuickMathActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(again.hasExtra("newScore"));
        assertTrue(r.isFinishing());

        // A second result screen is built from the same intent. chance(r) drains its new-chance
        // launch first, so that next(r) after the menu click sees the games list.
        r = Robolectric.buildActivity(ResultActivity.class, r.getIntent()).setup().get();
        chance(r);
        click(r, R.id.btn_menu);
        assertEquals(GamesListActivity.class.getName(), next(r).getComponent().getClassName());
    }

    @Test
    public void newChanceUseCoins() throws Exception {
        // 59 gold plus the +1 earned by a 5-point run gives the 60 shown on the new-chance screen.
        setGold(59);
        ResultActivity r = timeOutAt(5);
        ShadowActivity.IntentForResult f = chance(r);
        NewChanceActivity c = open(f.intent);
        assertEquals("60", text(c, R.id.tv_shop));
        click(c, R.id.btn_use_coins);
        // Using coins leaves 0 gold, sets RESULT_OK and closes the new-chance screen.
        assertEquals(0, profile().getGold());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());

        // receiveResult hands the new-chance answer back to the result screen as the system would.
        // The result screen then starts quick math again with the score of 5 carried forward.
        Shadows.shadowOf(r).receiveResult(f.intent, Activity.RESULT_OK, Shadows.shadowOf(c).getResultIntent());
        BasePlayingActivity g = open(next(r));
        assertEquals(QuickMathActivity.class, g.getClass());
        assertEquals(5, GamesTest.score(g));
    }

    @Test
    public void resultFormatsTheAnswerAndOffersANewChanceFromFive() {
        // In the multi answer, the ? in "3 x ? = 12" is replaced by hiddenValue 4, and only that
        // digit, from 4 to 5, is bold. A score of 4 earns +0 gold, keeps tv_your_result and starts
        // no new chance.
        ResultActivity r = result(4, "multi", "r_answer", "3 x ? = 12", "hiddenValue", "4");
        Spanned s = (Spanned) GamesTest.tv(r, R.id.tv_right_answer).getText();
        assertEquals("3 x 4 = 12", s.toString());
        StyleSpan bold = s.getSpans(0, s.length(), StyleSpan.class)[0];
        assertEquals(4, s.getSpanStart(bold));
        assertEquals(5, s.getSpanEnd(bold));
        assertEquals("+0", text(r, R.id.tv_newgold));
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_your_result).getVisibility());
        assertNull(Shadows.shadowOf(r).getNextStartedActivityForResult());

        // For true_false the answer is shown as given, with no spans even when a hiddenValue is
        // present, and a score of 5 is enough to start a new chance.
        r = result(5, "true_false", "r_answer", "2 x 3 = 6", "hiddenValue", "4");
        assertEquals("2 x 3 = 6", text(r, R.id.tv_right_answer));
        assertFalse(GamesTest.tv(r, R.id.tv_right_answer).getText() instanceof Spanned);
        assertEquals(NewChanceActivity.class.getName(), chance(r).intent.getComponent().getClassName());

        // A hiddenValue put as the double 4.0 appears as 4.0 in the answer text.
        Intent d = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("action", "input_math")
                .putExtra("r_answer", "? + 2 = 6").putExtra("hiddenValue", 4.0);
        assertEquals("4.0 + 2 = 6", text(Robolectric.buildActivity(ResultActivity.class, d).setup().get(), R.id.tv_right_answer));

        // With score 0 the whole new_values block is hidden.
        r = result(0, "operator");
        assertEquals(View.GONE, r.findViewById(R.id.new_values).getVisibility());
    }

    @Test
    public void newChanceOtherWays() {
        // At 59 gold, against the 60 in newChanceUseCoins, using coins opens the shop and spends
        // nothing.
        setGold(59);
        ActivityController<NewChanceActivity> away = Robolectric.buildActivity(NewChanceActivity.class,
                new Intent().putExtra("action", "quick_math")).setup();
        NewChanceActivity c = away.get();
        assertEquals("59", text(c, R.id.tv_shop));
        click(c, R.id.btn_use_coins);
        assertEquals(ShopActivity.class.getName(), next(c).getComponent().getClassName());
        assertEquals(59, profile().getGold());
        // While stopped, 8000 ms pass without the screen closing, so its countdown runs only while
        // it is shown. After restart it closes between 3300 and 3500 ms.
        away.pause().stop();
        pass(8000);
        assertFalse(c.isFinishing());
        away.restart().resume();
        pass(3300);
        assertFalse(c.isFinishing());
        pass(200);
        assertTrue(c.isFinishing());

        c = newChance();
        // Tapping tv_shop starts the shop for a result.
        click(c, R.id.tv_shop);
        ShadowActivity.IntentForResult f = chance(c);
        assertEquals(ShopActivity.class.getName(), f.intent.getComponent().getClassName());

        c = newChance();
        // Ending the game simply finishes the new-chance screen.
        click(c, R.id.tv_end_game);
        assertTrue(c.isFinishing());
    }
}
