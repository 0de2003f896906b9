/*
 * Plays each game end to end from the games list, answering by reading the question text and
 * computing in int arithmetic. A wrong answer or a timeout is then followed to the result screen.
 * A question is five space-separated tokens, "a op b = c", with one token shown as "?". The
 * helpers holds, solve, fits and rightOperator reason over that form, and the option and keypad
 * helpers turn an answer into clicks. Time moves only through pass, while the stored profile is
 * checked for gold, totals and best scores.
 */
package net.elneren.braingame.ui.activitis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;


import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import net.elneren.braingame.LaunchTest;
import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.Operator.OperatorActivity;
import net.elneren.braingame.ui.activitis.inputmath.InputMathActivity;
import net.elneren.braingame.ui.activitis.result.ResultActivity;
import net.elneren.braingame.ui.activitis.trueorfalse.TrueOrFalseActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the five games from the games list: one test per job, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * These are the four answer buttons in screen order; both option helpers return the first
     * match in this order.
     */
    static final int[] OPTIONS = {R.id.btn_option0, R.id.btn_option1, R.id.btn_option2, R.id.btn_option3};
    /**
     * Indexed by digit, so KEYS[c - '0'] is the key for character c.
     */
    static final int[] KEYS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};
    /**
     * These are the operators a question can use, with multiplication written 'x'. The order
     * decides which non-fitting operator the operator test taps: the last one.
     */
    static final String OPS = "/+-x";

    @Before
    public void setUp() throws Exception {
        LaunchTest.reset();
        // Else every idle runs a question's whole progress animation and eats its time.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        LaunchTest.reset();
    }

    static SharedPreferencesHelper prefs() {
        return SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static UserProfile profile() {
        return prefs().getProfile();
    }

    /**
     * Reads a fresh copy of the profile, changes only its gold and saves it back.
     */
    static void setGold(int gold) {
        UserProfile p = profile();
        p.setGold(gold);
        prefs().saveProfile(p);
    }

    /**
     * Builds and sets up whatever activity the intent names and passes the intent so its extras
     * reach it. Because of the unchecked cast, the caller's expected type must match the named
     * class, or a ClassCastException is thrown where the result is used.
     */
    static <T extends Activity> T open(Intent i) throws Exception {
        Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * A new games list is opened and its game button pressed, so each game starts with the intent
     * the list itself sends.
     */
    static BasePlayingActivity play(int button) throws Exception {
        GamesListActivity list = Robolectric.buildActivity(GamesListActivity.class).setup().get();
        click(list, button);
        return open(next(list));
    }

    static Intent next(Activity a) {
        // Takes the next started intent off the shadow's queue; it is null when nothing was
        // started since the last call, which quickMath uses to show the result has not opened yet.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static void pass(long ms) {
        // The clock advances in 10 ms slices so delayed callbacks run in order; ms is rounded up
        // to a multiple of 10, so pass(5) still runs one slice.
        for (long t = 0; t < ms; t += 10) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Clicks, then lets the frames run that re-arm ButterKnife's debounced clicks. */
    static void tap(View v) {
        v.performClick();
        pass(100);
    }

    static TextView tv(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return tv(a, id).getText().toString();
    }

    static int score(Activity a) {
        return Integer.parseInt(text(a, R.id.tv_score));
    }

    static int calc(int a, char op, int b) {
        // Any op other than '+', '-' and 'x' is taken as division, which truncates toward zero:
        // calc(7, '/', 2) is 3, and a zero divisor throws ArithmeticException.
        return op == '+' ? a + b : op == '-' ? a - b : op == 'x' ? a * b : a / b;
    }

    /** Whether "a op b = c" holds in int arithmetic once its "?" is v. */
    static boolean holds(String q, String v) {
        // After the replace, the tokens are a, op, b, "=" and c. For example, "? x 3 = 12" with v
        // "4" gives 4 * 3 == 12, which is true. The operator token is read by its first character,
        // so v may also fill an operator slot.
        String[] p = q.replace("?", v).split(" ");
        try {
            return calc(Integer.parseInt(p[0]), p[1].charAt(0), Integer.parseInt(p[2])) == Integer.parseInt(p[4]);
        } catch (ArithmeticException e) {
            return false;
        }
    }

    /** The hidden result, or the smallest operand that makes the question hold. */
    static String solve(String q) {
        String[] p = q.split(" ");
        // A hidden result is computed directly and may be negative: "3 - 5 = ?" gives "-2".
        if (p[4].equals("?")) return "" + calc(Integer.parseInt(p[0]), p[1].charAt(0), Integer.parseInt(p[2]));
        // Otherwise the values 1 to 1999 are tried and the first that holds is kept. With
        // truncated division, "? / 4 = 2" gives 8, though 9, 10 and 11 also hold. If no value in
        // that range works, the test fails with the question as its message.
        for (int v = 1; v < 2000; v++) if (holds(q, String.valueOf(v))) return String.valueOf(v);
        throw new AssertionError(q);
    }

    static View option(Activity a, boolean right) {
        for (int id : OPTIONS) {
            View b = a.findViewById(id);
            // Only visible buttons count, so options hidden by remove-two-choices are skipped; the
            // result is null when no visible option has the wanted truth value.
            if (b.getVisibility() == View.VISIBLE && holds(text(a, R.id.tv_operation), ((TextView) b).getText().toString()) == right) return b;
        }
        return null;
    }

    static void type(Activity a, String v) {
        // A leading '-' presses the minus key, so "-12" becomes minus, one, two.
        for (char c : v.toCharArray()) click(a, c == '-' ? R.id.btn_minus : KEYS[c - '0']);
    }

    /** The operator that makes the question hold; the game's own one where several do. */
    static String rightOperator(BasePlayingActivity g) {
        String q = text(g, R.id.tv_operation), ops = "";
        // Several operators can fit: "2 ? 2 = 4" takes both '+' and 'x'. The game's own operation
        // decides then, and also when none fits.
        for (char o : OPS.toCharArray()) if (fits(q, o)) ops += o;
        return ops.length() == 1 ? ops : g.mProblem.getOperation().getValue();
    }

    /** Whether operator o makes "a ? b = c" hold. */
    static boolean fits(String q, char o) {
        String[] p = q.split(" ");
        // The question's own operator token is ignored; only a, b and the result are read.
        return calc(Integer.parseInt(p[0]), o, Integer.parseInt(p[2])) == Integer.parseInt(p[4]);
    }

    /** Gives the question on screen its right answer. */
    static void answerRight(BasePlayingActivity g) {
        String q = text(g, R.id.tv_operation);
        // The 300 ms pass lets the typed answer be judged and the next question shown before the
        // caller reads the score.
        if (g instanceof InputMathActivity) {
            type(g, solve(q));
            pass(300);
        } else if (g instanceof TrueOrFalseActivity) {
            // The shown statement is true exactly when it matches the correct-equation text the
            // screen also holds.
            click(g, q.equals(text(g, R.id.tv_correct_equation)) ? R.id.btn_true : R.id.btn_false);
        } else {
            // Choice games tap an option: the operator game picks it by the operator's label, and
            // the others pick the first visible option that holds.
            tap(g instanceof OperatorActivity ? option(g, rightOperator(g)) : option(g, true));
        }
    }

    static View option(Activity a, String label) {
        for (int id : OPTIONS) if (text(a, id).equals(label)) return a.findViewById(id);
        return null;
    }

    static int background(View v) {
        return Shadows.shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static int invisibleOptions(Activity a) {
        int n = 0;
        // Only INVISIBLE options are counted, the state the two removed options are put in.
        for (int id : OPTIONS) if (a.findViewById(id).getVisibility() == View.INVISIBLE) n++;
        return n;
    }

    /** Asserts the result shows the question with the hidden value bold in place of its "?". */
    static void assertRightAnswer(ResultActivity r, String q, String hidden) {
        Spanned s = (Spanned) tv(r, R.id.tv_right_answer).getText();
        // The first bold span is taken; the result screen should have exactly one, around the
        // value that replaced "?".
        StyleSpan bold = s.getSpans(0, s.length(), StyleSpan.class)[0];
        if (hidden == null) {
            // With no known hidden value, the bold text itself is taken as the answer and must
            // make the question hold.
            hidden = s.subSequence(s.getSpanStart(bold), s.getSpanEnd(bold)).toString();
            assertTrue(holds(q, hidden));
        }
        assertEquals(q.replace("?", hidden), s.toString());
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The span must cover exactly the replaced slot: for "3 x ? = 12" with hidden "4", it runs
        // from 4 to 5.
        assertEquals(q.indexOf('?'), s.getSpanStart(bold));
        assertEquals(q.indexOf('?') + hidden.length(), s.getSpanEnd(bold));
    }

    @Test
    public void quickMath() throws Exception {
        BasePlayingActivity g = play(R.id.btn_quick_math);
        String q = text(g, R.id.tv_operation);
        // Removing "?" shortens the text by one, so the question has exactly one hidden slot.
        assertEquals(q.length() - 1, q.replace("?", "").length());
        HashSet<String> shown = new HashSet<>();
        for (int id : OPTIONS) shown.add(text(g, id));
        assertEquals(4, shown.size());
        tap(option(g, true));
        assertEquals(1, score(g));

        while (option(g, false) == null) answerRight(g);
        // The loop above keeps answering right until some visible option is wrong, because with
        // truncated division all four can hold ("? / 5 = 1" holds for 5 through 9). The question
        // and score are taken before the wrong tap.
        q = text(g, R.id.tv_operation);
        int score = score(g);
        View wrong = option(g, false);
        tap(wrong);
        // A wrong tap turns that button red and the right one green; the green button is found by
        // its background and must make the question hold.
        assertEquals(R.drawable.rounded_button_wrong_pressed, background(wrong));
        View green = null;
        for (int id : OPTIONS) if (background(g.findViewById(id)) == R.drawable.rounded_button_right_pressed) green = g.findViewById(id);
        assertTrue(holds(q, ((TextView) green).getText().toString()));
        // The result opens only after a delay, so a full second is idled before the started intent
        // is read.
        pass(1000);
        ResultActivity r = open(next(g));
        assertEquals("" + score, text(r, R.id.tv_user_score));
        assertEquals(((TextView) wrong).getText().toString(), text(r, R.id.tv_wrong_answer));
        assertEquals(r.getString(R.string.wrong_answer), text(r, R.id.tv_wrong_time));
        assertRightAnswer(r, q, ((TextView) green).getText().toString());

        g = play(R.id.btn_quick_math);
        // With no answer for 8000 ms the timer runs out: the time-up label shows, but the result
        // opens only a second later and has no wrong answer to show.
        pass(8000);
        assertEquals(View.VISIBLE, g.findViewById(R.id.tv_time_finished).getVisibility());
        assertNull(next(g));
        pass(1000);
        r = open(next(g));
        assertEquals(r.getString(R.string.time_finished), text(r, R.id.tv_wrong_time));
        assertEquals("", text(r, R.id.tv_wrong_answer));
    }

    @Test
    public void trueOrFalse() throws Exception {
        BasePlayingActivity g = play(R.id.btn_true_false);
        HashSet<Boolean> kinds = new HashSet<>();
        // Up to 99 questions are played, stopping once both a true and a false statement have been
        // shown; k is also the expected score.
        for (int k = 1; kinds.size() < 2 && k < 100; k++) {
            String q = text(g, R.id.tv_operation), right = text(g, R.id.tv_correct_equation);
            String[] a = q.split(" "), b = right.split(" ");
            // The correct equation holds with its own operator, and the shown one differs from it
            // in at most one of a, b and the result (tokens 0, 2 and 4).
            assertTrue(right, fits(right, b[1].charAt(0)));
            int changed = 0;
            for (int i = 0; i < 5; i += 2) if (!a[i].equals(b[i])) changed++;
            assertTrue(changed <= 1);
            kinds.add(q.equals(right));
            answerRight(g);
            assertEquals(k, score(g));
        }
        assertEquals(2, kinds.size());

        String q = text(g, R.id.tv_operation), right = text(g, R.id.tv_correct_equation);
        // Pressing the opposite button reveals the correct equation before the result opens.
        click(g, q.equals(right) ? R.id.btn_false : R.id.btn_true);
        assertEquals(View.VISIBLE, g.findViewById(R.id.tv_correct_equation).getVisibility());
        pass(1000);
        ResultActivity r = open(next(g));
        assertEquals(q, text(r, R.id.tv_wrong_answer));
        assertEquals(right, text(r, R.id.tv_right_answer));
    }

    @Test
    public void inputMath() throws Exception {
        BasePlayingActivity g = play(R.id.btn_input_math);
        boolean negative = false, deleted = false;
        // Answering continues until a negative answer has been typed and delete has been tried,
        // with at most 999 questions.
        for (int k = 1; k < 1000 && !(negative && deleted); k++) {
            String q = text(g, R.id.tv_operation), v = solve(q);
            // Typing one digit of a longer answer and deleting it must leave the slot empty: "3 +
            // ? = 15" then reads "3 +  = 15".
            if (!deleted && v.length() > 1) {
                type(g, v.substring(0, 1));
                assertEquals(View.VISIBLE, g.findViewById(R.id.btn_delete).getVisibility());
                click(g, R.id.btn_delete);
                assertEquals(q.replace("?", ""), text(g, R.id.tv_operation));
                deleted = true;
            }
            type(g, v);
            // A complete right answer fills the slot and is coloured correct_green before the 300
            // ms pass moves on.
            Spanned s = (Spanned) tv(g, R.id.tv_operation).getText();
            assertEquals(q.replace("?", v), s.toString());
            assertEquals(g.getResources().getColor(R.color.correct_green),
                    s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor());
            negative |= v.startsWith("-");
            pass(300);
            assertEquals(k, score(g));
        }
        assertTrue(negative && deleted);

        String q = text(g, R.id.tv_operation);
        while (g.findViewById(R.id.btn_minus).isEnabled()) click(g, R.id.btn_minus);
        // The loop above presses minus until the game disables the key. The resulting entry is
        // judged wrong, coloured wrong_red, and appears on the result screen as shown.
        Spanned s = (Spanned) tv(g, R.id.tv_operation).getText();
        assertEquals(g.getResources().getColor(R.color.wrong_red),
                s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        pass(1000);
        ResultActivity r = open(next(g));
        assertEquals(s.toString(), text(r, R.id.tv_wrong_answer));
        // Passing null makes assertRightAnswer take the bold value from the screen and check that
        // it solves q.
        assertRightAnswer(r, q, null);
    }

    @Test
    public void multiplication() throws Exception {
        BasePlayingActivity g = play(R.id.btn_multiplication);
        // Each of twenty questions is checked before it is answered: the operator is x, one slot
        // is hidden, and the visible operands lie in 1..10. There are four distinct options, and
        // exactly one of them holds.
        for (int k = 1; k <= 20; k++) {
            String q = text(g, R.id.tv_operation);
            String[] p = q.split(" ");
            assertEquals("x", p[1]);
            assertEquals(q.length() - 1, q.replace("?", "").length());
            for (int i = 0; i < 3; i += 2) assertTrue(q, p[i].equals("?") || Integer.parseInt(p[i]) >= 1 && Integer.parseInt(p[i]) <= 10);
            HashSet<String> shown = new HashSet<>();
            int right = 0;
            for (int id : OPTIONS) {
                shown.add(text(g, id));
                if (holds(q, text(g, id))) right++;
            }
            assertEquals(4, shown.size());
            assertEquals(1, right);
            answerRight(g);
            assertEquals(k, score(g));
        }
        String q = text(g, R.id.tv_operation);
        String right = ((TextView) option(g, true)).getText().toString();
        tap(option(g, false));
        pass(1000);
        ResultActivity r = open(next(g));
        assertEquals("20", text(r, R.id.tv_user_score));
        assertRightAnswer(r, q, right);
    }

    @Test
    public void operator() throws Exception {
        BasePlayingActivity g = play(R.id.btn_operator);
        String q = text(g, R.id.tv_operation);
        // Here the hidden token is the operator itself.
        assertEquals("?", q.split(" ")[1]);
        answerRight(g);
        assertEquals(1, score(g));

        q = text(g, R.id.tv_operation);
        String right = rightOperator(g), wrong = null;
        // The operator kept is the last one in OPS order that makes the question false.
        for (char o : OPS.toCharArray()) if (!fits(q, o)) wrong = "" + o;
        tap(option(g, wrong));
        pass(1000);
        ResultActivity r = open(next(g));
        assertEquals(q.replace("?", wrong), text(r, R.id.tv_wrong_answer));
        assertRightAnswer(r, q, right);
    }

    @Test
    public void removeTwoChoices() throws Exception {
        // 60 gold pays for one removal, and the whole 60 is spent.
        setGold(60);
        BasePlayingActivity g = play(R.id.btn_quick_math);
        click(g, R.id.tv_remove_two_choices);
        assertEquals(0, profile().getGold());
        assertEquals(2, invisibleOptions(g));
        answerRight(g);
        // The removal lasts one question: after a right answer, all four options are visible
        // again.
        assertEquals(0, invisibleOptions(g));
    }

    @Test
    public void afterEachGame() throws Exception {
        // The profile starts with 10 points, 3 gold and a multiplication best of 4, so five right
        // answers beat that best.
        UserProfile p = profile();
        p.setTotalPoints(10);
        p.setGold(3);
        p.setMultiplication(4);
        prefs().saveProfile(p);
        BasePlayingActivity g = play(R.id.btn_multiplication);
        for (int k = 0; k < 5; k++) answerRight(g);
        tap(option(g, false));
        pass(1000);
        assertEquals(1, next(g).getIntExtra("isNewRecord", 0));
        p = profile();
        // After the game, the 5 points are added to the total (10 to 15) and gold goes from 3 to
        // 4. The best becomes 5, which the games list then shows.
        assertEquals(15, p.getTotalPoints());
        assertEquals(4, p.getGold());
        assertEquals(5, p.getMultiplication());
        GamesListActivity list = Robolectric.buildActivity(GamesListActivity.class).setup().get();
        assertEquals(list.getString(R.string.best_of, 5), text(list, R.id.best_record_multi));
    }

    @Test
    public void saveResultKeepsEachGamesBest() throws Exception {
        // Quick math is played twice; the repeat scores the same 1 point and so is not a new
        // record.
        int[] games = {R.id.btn_quick_math, R.id.btn_true_false, R.id.btn_input_math, R.id.btn_multiplication,
                R.id.btn_operator, R.id.btn_quick_math};
        for (int i = 0; i < games.length; i++) {
            BasePlayingActivity g = play(games[i]);
            answerRight(g);
            // One right answer and 11 seconds of idling end each game by its timer and open the
            // result.
            pass(11000);
            assertEquals(i < 5 ? 1 : 0, next(g).getIntExtra("isNewRecord", -1));
            UserProfile p = profile();
            // Each game adds one point to the total and no gold. Every game played so far keeps a
            // best of 1, and the rest stay 0.
            assertEquals(i + 1, p.getTotalPoints());
            assertEquals(0, p.getGold());
            int[] best = {p.getQuick_math(), p.getTrue_false(), p.getIntput_math(), p.getMultiplication(), p.getOperator()};
            for (int j = 0; j < 5; j++) assertEquals(j <= i ? 1 : 0, best[j]);
        }
    }

    @Test
    public void removeTwoChoicesGoldRule() throws Exception {
        // For each game that offers remove-two-choices, 59 gold is one short: a toast appears, no
        // gold is taken and no option is hidden.
        for (int button : new int[]{R.id.btn_quick_math, R.id.btn_multiplication, R.id.btn_operator}) {
            setGold(59);
            BasePlayingActivity g = play(button);
            click(g, R.id.tv_remove_two_choices);
            assertEquals(g.getString(R.string.no_enough_gold), ShadowToast.getTextOfLatestToast());
            assertEquals(59, profile().getGold());
            assertEquals(0, invisibleOptions(g));
            if (button == R.id.btn_quick_math) continue;
            setGold(60);
            click(g, R.id.tv_remove_two_choices);
            assertEquals(0, profile().getGold());
            assertEquals(2, invisibleOptions(g));
            // The right answer, found by operator for the operator game and by value otherwise,
            // must be one of the two options still visible.
            String right = button == R.id.btn_operator ? rightOperator(g) : ((TextView) option(g, true)).getText().toString();
            assertEquals(View.VISIBLE, option(g, right).getVisibility());
        }
    }

    @Test
    public void quickMathAcceptsATruncatedDivision() throws Exception {
        // Searches up to 3000 questions for an option that holds under truncated division but
        // differs from the game's hidden answer, and checks that tapping it still scores. For
        // example, 9 for "? / 4 = 2" when the hidden value is 8. The test fails if none appears.
        BasePlayingActivity g = play(R.id.btn_quick_math);
        for (int k = 0; k < 3000; k++) {
            String q = text(g, R.id.tv_operation);
            for (int id : OPTIONS) {
                String o = text(g, id);
                if (holds(q, o) && Integer.parseInt(o) != (int) g.mProblem.getHiddenAnswer()) {
                    int score = score(g);
                    click(g, id);
                    assertEquals(score + 1, score(g));
                    return;
                }
            }
            answerRight(g);
        }
        fail();
    }

    @Test
    public void inputMathIsRightAnswer() throws Exception {
        BasePlayingActivity g = play(R.id.btn_input_math);
        // seen gains "a" or "b" once an alternative answer has been accepted for the first or
        // second operand.
        String seen = "";
        for (int k = 1; k < 3000 && seen.length() < 2; k++) {
            String q = text(g, R.id.tv_operation), h = String.valueOf((int) g.mProblem.getHiddenAnswer()), alt = null;
            String field = q.startsWith("?") ? "a" : "b";
            // Looks for the smallest value other than the hidden one that also holds. This is done
            // only for division questions whose hidden slot is an operand on a side not yet
            // covered.
            for (int v = 1; q.contains("/") && !q.endsWith("?") && !seen.contains(field) && alt == null && v < 1000; v++)
                if (holds(q, "" + v) && !h.equals("" + v)) alt = "" + v;
            // An alternative is typed only when it has no more digits than the hidden answer;
            // otherwise the question gets solve's value, and either way the score must reach k.
            if (alt != null && alt.length() <= h.length()) {
                type(g, alt);
                pass(300);
                seen += field;
            } else {
                answerRight(g);
            }
            assertEquals(k, score(g));
        }
        assertEquals(2, seen.length());
    }
}
