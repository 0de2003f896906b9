/*
 * Shows the end-of-round screen for several math games: onCreate reads the score, answers and
 * flags from the launching Intent and fills the bound views. The "action" extra selects both the
 * Play Games leaderboard ID and the game activity that a restart launches, and restartTheGame
 * relies on gameType having been set from it. When the Google API client connects, onConnected
 * shows the leaderboard row and loads the top five scores. onPause submits the round score and the
 * profile's total points. A score of 5 or more opens NewChanceActivity, and an OK result from it
 * restarts the game with the score carried forward.
 */
package net.elneren.braingame.ui.activitis.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.GamesListActivity;
import net.elneren.braingame.ui.activitis.GooglePlayServicesActivity;
import net.elneren.braingame.ui.activitis.Operator.OperatorActivity;
import net.elneren.braingame.ui.activitis.inputmath.InputMathActivity;
import net.elneren.braingame.ui.activitis.multiplication.MultiplicationActivity;
import net.elneren.braingame.ui.activitis.newchange.NewChanceActivity;
import net.elneren.braingame.ui.activitis.quickmath.QuickMathActivity;
import net.elneren.braingame.ui.activitis.trueorfalse.TrueOrFalseActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;

public class ResultActivity extends GooglePlayServicesActivity {

    /**
     * onActivityResult acts only on request code 999, so returning from the leaderboard screen
     * does nothing here.
     */
    private static final int REQUEST_LEADERBOARD = 9999;
    /**
     * Read from the "score" extra, 0 when absent; it is submitted to the game leaderboard,
     * highlighted by LeaderBoardAdapter and forwarded as "newScore" after a new chance.
     */
    int userScore;
    /**
     * Set only when "action" matches one of five known values; otherwise it keeps its previous
     * value, initially null.
     */
    String leaderBoardID;
    String gameType;
    @BindView(R.id.tv_user_score)
    TextView mUserScore;
    @BindView(R.id.tv_wrong_answer)
    TextView mWrongAnswer;
    @BindView(R.id.tv_right_answer)
    TextView mRightAnswer;
    @BindView(R.id.tv_wrong_time)
    TextView mTimeFinished;
    @BindView(R.id.new_best_record)
    RelativeLayout mNewBestRecord;
    @BindView(R.id.tv_your_result)
    TextView mYourResult;
    @BindView(R.id.new_values)
    LinearLayout mNewValuesLayout;
    @BindView(R.id.tv_newpoints)
    TextView mNewPoints;
    @BindView(R.id.tv_newgold)
    TextView mNewGold;
    @BindView(R.id.rv_leaderboard)
    RecyclerView mLeaderRecyclerLeaderBoard;
    @BindView(R.id.tv_dots)
    TextView mDots;
    @BindView(R.id.ll_leaderboard)
    LinearLayout mLeaderBoard;

    @Override
    protected int setLayout() {
        return R.layout.activity_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userScore = getIntent().getIntExtra("score", 0);
        String rightAnswer = getIntent().getStringExtra("r_answer");
        String hiddenValue;
        // The cast succeeds for a String extra; a double extra makes it throw ClassCastException,
        // and the value is then read as a double, so 4.0 becomes "4.0".
        try {
            hiddenValue = (String) getIntent().getExtras().get("hiddenValue");
        } catch (ClassCastException e) {
            // some games pass the hidden value as a double
            hiddenValue = String.valueOf(getIntent().getDoubleExtra("hiddenValue", 0));

        }

        mUserScore.setText(String.valueOf(userScore));

        // True/false games show the answer text unchanged, as do empty answers; every other game
        // gets the "?" filled in and highlighted by formatRightAnswer.
        if (!TextUtils.isEmpty(rightAnswer) && !getIntent().getBooleanExtra("isTrueFalse", false)) {
            mRightAnswer.setText(formatRightAnswer(rightAnswer, hiddenValue));
        } else {
            mRightAnswer.setText(rightAnswer);
        }
        setWrongAnswerValue();
        checkIfNewBestRecord();
        showHideValuesLayout(userScore);
        // From 5 points upward the player is offered a new chance; the result comes back to
        // onActivityResult with request code 999.
        if (userScore >= 5)
            openNewChanceScreen(userScore);
        // Runs after openNewChanceScreen, which is safe because that screen's result arrives only
        // later and openNewChanceScreen reads "action" itself.
        loadLeaderBoardId();
    }


    private void loadLeaderBoardId() {
        gameType = getIntent().getStringExtra("action");
        // Matching ignores case; an unrecognised action leaves leaderBoardID unchanged.
        if (gameType.equalsIgnoreCase("multi"))
            leaderBoardID = getString(R.string.multi_leaderboard);
        else if (gameType.equalsIgnoreCase("quick_math"))
            leaderBoardID = getString(R.string.quick_math_leaderboard);
        else if (gameType.equalsIgnoreCase("true_false"))
            leaderBoardID = getString(R.string.true_false_leaderboard);
        else if (gameType.equalsIgnoreCase("input_math"))
            leaderBoardID = getString(R.string.input_math_leaderboard);
        else if (gameType.equalsIgnoreCase("operator"))
            leaderBoardID = getString(R.string.operator_leaderboard);
    }

    /**
     * Makes two submissions: this round's score to the per-game board and the profile's
     * accumulated total points to the general board. Nothing is sent while disconnected, and each
     * pause sends again.
     */
    private void submitUserScore() {
        if (isConnected()) {
            Games.Leaderboards.submitScore(mGoogleApiClient, leaderBoardID, userScore);
            Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard),
                    SharedPreferencesHelper.getInstance(this).getProfile().getTotalPoints());

        }
    }

    private void loadTopUsers() {
        if (isConnected()) {
            // Requests the top 5 all-time public scores with a forced reload, then builds a
            // horizontal list from them in the callback.
            Games.Leaderboards.loadTopScores(mGoogleApiClient, leaderBoardID, LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC, 5, true).setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                @Override
                public void onResult(@NonNull Leaderboards.LoadScoresResult loadScoresResult) {
                    LeaderBoardAdapter leaderBoardAdapter = new LeaderBoardAdapter(ResultActivity.this, loadScoresResult.getScores(), userScore);
                    mLeaderRecyclerLeaderBoard.setHasFixedSize(true);
                    mLeaderRecyclerLeaderBoard.setLayoutManager(new LinearLayoutManager(ResultActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    mLeaderRecyclerLeaderBoard.setAdapter(leaderBoardAdapter);
                    // Dots hint at more entries than fit: with 5 scores loaded they appear, with 3
                    // they stay hidden.
                    if (loadScoresResult.getScores().getCount() > 3)
                        mDots.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void openNewChanceScreen(int userScore) {
        Intent intent = new Intent(this, NewChanceActivity.class);
        String gameType = getIntent().getStringExtra("action");
        // Passes the game type on so NewChanceActivity knows which game the chance is for.
        intent.putExtra("action", gameType);
        startActivityForResult(intent, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are needed; an OK result from the new-chance screen restarts the same
        // game, carrying userScore as "newScore".
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            restartTheGame(userScore);
        }
    }

    /**
     * Gold is the score divided by 5 with integer division: 12 points gives 12 and 2 gold, and 4
     * points gives 0 gold. A score of 0 or less hides the panel.
     */
    private void showHideValuesLayout(int userScore) {
        if (userScore > 0) {
            mNewValuesLayout.setVisibility(View.VISIBLE);
            mNewPoints.setText(getString(R.string.set_score, userScore));
            mNewGold.setText(getString(R.string.set_score, userScore / 5));
        } else
            mNewValuesLayout.setVisibility(View.GONE);

    }

    private void checkIfNewBestRecord() {
        // Only the value 1 marks a new record; a missing extra defaults to 0 and shows the normal
        // result label.
        int newResult = getIntent().getIntExtra("isNewRecord", 0);
        if (newResult == 1) {
            mNewBestRecord.setVisibility(View.VISIBLE);
            mYourResult.setVisibility(View.GONE);
        } else {
            mNewBestRecord.setVisibility(View.GONE);
            mYourResult.setVisibility(View.VISIBLE);
        }
    }

    private void setWrongAnswerValue() {
        // The label switches to the wrong-answer text only when a non-null "w_answer" is present;
        // otherwise the layout's default text stays.
        if (getIntent().hasExtra("w_answer") && getIntent().getStringExtra("w_answer") != null) {
            mTimeFinished.setText(R.string.wrong_answer);
            String wrongAnswer = getIntent().getStringExtra("w_answer");
            mWrongAnswer.setText(wrongAnswer);
        }
    }

    @OnClick(R.id.btn_restart)
    public void restart() {
        // -1 marks a plain restart with no carried score.
        restartTheGame(-1);
    }

    private void restartTheGame(int score) {
        Intent intent = null;
        if (gameType.equalsIgnoreCase("multi"))
            intent = new Intent(this, MultiplicationActivity.class);
        else if (gameType.equalsIgnoreCase("quick_math"))
            intent = new Intent(this, QuickMathActivity.class);
        else if (gameType.equalsIgnoreCase("true_false"))
            intent = new Intent(this, TrueOrFalseActivity.class);
        else if (gameType.equalsIgnoreCase("input_math"))
            intent = new Intent(this, InputMathActivity.class);
        else if (gameType.equalsIgnoreCase("operator"))
            intent = new Intent(this, OperatorActivity.class);

        // The -1 sentinel keeps "newScore" out of the intent. An unknown gameType leaves intent
        // null, so nothing starts and this screen stays open.
        if (score != -1 && intent != null)
            intent.putExtra("newScore", score);
        if (intent != null) {
            startActivity(intent);
            finish();
        }

    }

    @OnClick(R.id.btn_menu)
    public void menu() {
        Intent intent = new Intent(this, GamesListActivity.class);
        // CLEAR_TOP returns to an existing games list and removes the activities above it, this
        // one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private Spannable formatRightAnswer(String equation, String hiddenValue) {
        // Starts at the first "?", or at 0 if there is none. Example: "3 + ? = 7" with hidden "4"
        // gives start 4 and end 5, producing "3 + 4 = 7" with the "4" bold at 1.5 times size.
        // replace fills every "?", but only the first is styled.
        int start = equation.indexOf("?") < 0 ? 0 : equation.indexOf("?");
        int end = start + hiddenValue.length();
        equation = equation.replace("?", hiddenValue);
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        Spannable span = new SpannableString(equation);
        span.setSpan(new RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(bss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    @OnClick({R.id.ll_leaderboard, R.id.rv_leaderboard, R.id.tv_dots})
    public void showLeaderBoard() {
        // Does nothing while the client is disconnected.
        if (isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, leaderBoardID), REQUEST_LEADERBOARD);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The leaderboard row stays hidden until the client is connected; onConnected shows it
        // again.
        gameType = getIntent().getStringExtra("action");
        if (!isConnected()) {
            mLeaderBoard.setVisibility(View.GONE);

        } else {
            mLeaderBoard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Submitting on pause records the score whichever way the player leaves this screen.
        submitUserScore();
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        // The client connects after onResume, so the row is shown here too.
        mLeaderBoard.setVisibility(View.VISIBLE);
        // The leaderboard ID is already set by onCreate, so the top scores load for the right
        // game.
        loadTopUsers();
    }
}
