/*
 * Drives one round of a math game. increaseEquation picks the next problem and the subclasses show
 * it with its answers. startProgress runs a draining progress bar and a one-second countdown on
 * the shared handler, and endTheGame stops both, disables the answers and opens the result screen
 * after a pause. The score lives only as the text of mScore and is parsed back for difficulty and
 * records, which are kept per game and chosen by the subclass's layout id.
 */
package net.elneren.braingame.ui.activitis;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import net.elneren.braingame.R;
import net.elneren.braingame.util.Problem;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

/**
 * The play loop the five games share: the question timer, the score, the next problem and the
 * record kept when a game ends.
 */
public abstract class BasePlayingActivity extends BaseActivity {

    /**
     * These are the bounds passed to the problem generator; increaseEquation raises the upper one
     * by the current score.
     */
    private static final int MIN_VALUE = 2;
    private static final int MAX_VALUE = 10;
    /**
     * How long the marked answers stay on screen before the result screen opens.
     */
    private static final long END_DELAY = 1000;

    @BindView(R.id.tv_operation)
    protected TextView mOperationText;
    @BindView(R.id.tv_score)
    protected TextView mScore;
    @BindView(R.id.progressBar)
    protected ProgressBar mProgressBar;
    @BindView(R.id.tv_timer)
    protected TextView mTimer;
    @BindView(R.id.options)
    protected View mOptionsLayout;
    @BindView(R.id.top)
    protected LinearLayout mTopContainer;
    @BindView(R.id.tv_time_finished)
    protected TextView mTimeFinished;
    @BindView(R.id.tv_start_timer)
    protected TextView mTimerTextView;
    @Nullable
    @BindView(R.id.tv_correct_equation)
    protected TextView mCorrectEquationTextView;

    protected Problem mProblem;
    /**
     * Seconds per question.
     */
    protected int mTimeQuestion = 7;
    protected boolean isAnswered;
    protected String mWrongAnswer;
    protected String answerEquation;
    private int mTimeLeft;

    /**
     * Created while the activity is constructed on the main thread, so the countdown and the
     * delayed result screen run there.
     */
    protected Handler handler = new Handler();
    /**
     * Shows the seconds left, one a second; at 0 with the question unanswered the game ends.
     */
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mTimer.setText(String.valueOf(mTimeLeft));
            // The value is shown before it is decremented. With 7 seconds the text reads 7 at
            // start and again after the first tick, and 0 appears on the eighth tick.
            if (mTimeLeft > 0) {
                mTimeLeft--;
                handler.postDelayed(this, 1000);
            } else if (!isAnswered) {
                mTimeFinished.setVisibility(View.VISIBLE);
                endTheGame();
            }
        }
    };

    protected abstract void setAnswers();

    protected abstract void gotoResultScreen();

    protected abstract void setEnabled(boolean isEnabled);

    protected abstract void showAllOptions();

    protected void start() {
        mTimerTextView.setVisibility(View.GONE);
        mOptionsLayout.setVisibility(View.VISIBLE);
        setAnswers();
    }

    /**
     * The next problem; its numbers grow with the score.
     */
    protected void increaseEquation() {
        // With a score of 5 the generator gets 2 and 15.
        mProblem = new Problem().generateRandomProblem(MIN_VALUE, MAX_VALUE + getCurrentScore());
    }

    protected void startProgress() {
        showAllOptions();
        // Removes any countdown still pending from the previous question, so only one runs at a
        // time.
        handler.removeCallbacks(runnable);
        Animation progress = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // interpolatedTime goes from 0 to 1, so the bar drains from full to empty; halfway
                // through, a bar with a max of 100 shows 50.
                mProgressBar.setProgress((int) (mProgressBar.getMax() * (1 - interpolatedTime)));
            }
        };
        // The duration is in milliseconds and multiplied as a long: 7 seconds gives 7000.
        progress.setDuration(mTimeQuestion * 1000L);
        progress.setInterpolator(new LinearInterpolator());
        mProgressBar.startAnimation(progress);
        mTimeLeft = mTimeQuestion;
        mTimer.setText(String.valueOf(mTimeLeft));
        startCountDown();
    }

    protected void startCountDown() {
        handler.postDelayed(runnable, 1000);
    }

    protected void endTheGame() {
        // Stops the countdown first, so a pending tick cannot call endTheGame a second time.
        handler.removeCallbacks(runnable);
        mProgressBar.setAnimation(null);
        setEnabled(false);
        // onDestroy also drops this delayed runnable, so leaving the screen early never opens the
        // result screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoResultScreen();
            }
        }, END_DELAY);
    }

    protected int getCurrentScore() {
        String score = mScore.getText().toString();
        // An empty score counts as 0; any other non-numeric text makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(score) ? 0 : Integer.parseInt(score);
    }

    /**
     * A game restarted from the new chance screen goes on from the score it carries.
     */
    protected void setScoreFromNewChance() {
        if (getIntent().hasExtra("newScore")) {
            mScore.setText(String.valueOf(getIntent().getIntExtra("newScore", 0)));
        }
    }

    public int isNewRecord() {
        // Returns 1 or 0 rather than a boolean. Only a score strictly above the stored best
        // counts, so tying the best gives 0.
        return getCurrentScore() > getBestRecord(SharedPreferencesHelper.getInstance(this).getProfile()) ? 1 : 0;
    }

    /**
     * Adds the score to the points and a fifth of it to the gold, and keeps a new best.
     */
    protected void saveResult() {
        UserProfile profile = SharedPreferencesHelper.getInstance(this).getProfile();
        // A score of 14 adds 14 points and 14 / 5 = 2 gold, and replaces a stored best of 10.
        int score = getCurrentScore();
        profile.setTotalPoints(profile.getTotalPoints() + score);
        profile.setGold(profile.getGold() + score / 5);
        if (score > getBestRecord(profile)) {
            setBestRecord(profile, score);
        }
        SharedPreferencesHelper.getInstance(this).saveProfile(profile);
    }

    private int getBestRecord(UserProfile profile) {
        // The layout id stands for the game; any layout other than these four reads the operator
        // record.
        switch (setLayout()) {
            case R.layout.activity_quick_math:
                return profile.getQuick_math();
            case R.layout.activity_right_or_wrong:
                return profile.getTrue_false();
            case R.layout.activity_input_math:
                return profile.getIntput_math();
            case R.layout.activity_multiplication:
                return profile.getMultiplication();
            default:
                return profile.getOperator();
        }
    }

    private void setBestRecord(UserProfile profile, int score) {
        // Must map the same layouts as getBestRecord, or a score would be compared with one game's
        // record and saved to another's.
        switch (setLayout()) {
            case R.layout.activity_quick_math:
                profile.setQuick_math(score);
                break;
            case R.layout.activity_right_or_wrong:
                profile.setTrue_false(score);
                break;
            case R.layout.activity_input_math:
                profile.setIntput_math(score);
                break;
            case R.layout.activity_multiplication:
                profile.setMultiplication(score);
                break;
            default:
                profile.setOperator(score);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick and the delayed result screen before BaseActivity.onDestroy
        // unbinds the views they would touch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
