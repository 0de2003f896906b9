/*
 * Runs the operator-guessing round: each question shows two numbers and a result with the operator
 * masked as "?", and the player picks the missing operator from four buttons. A correct pick adds
 * one to the on-screen score and setAnswers builds the next question. A wrong pick highlights the
 * right and chosen buttons, stops the countdown and calls endTheGame. gotoResultScreen sends the
 * score, the masked equation, the hidden operator and any wrong guess to ResultActivity. mProblem
 * and isAnswered come from BasePlayingActivity.
 */
package net.elneren.braingame.ui.activitis.Operator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity;
import net.elneren.braingame.ui.activitis.result.ResultActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

public class OperatorActivity extends BasePlayingActivity {

    /**
     * Seconds left for the current question. It is static, so one value is shared by every
     * instance, and setAnswers resets it to 7 for each new question.
     */
    private static int mTimeQuestion = 7;
    @BindView(R.id.tv_operation)
    TextView mOperationText;

    @BindViews({R.id.btn_option0, R.id.btn_option1, R.id.btn_option2, R.id.btn_option3})
    List<Button> mOptions;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_timer)
    TextView mTimer;
    @BindView(R.id.tv_score)
    TextView mScore;
    @BindView(R.id.options)
    View mOptionsLayout;
    @BindView(R.id.top)
    LinearLayout mTopContainer;
    @BindView(R.id.tv_time_finished)
    TextView mTimeFinished;
    @BindView(R.id.tv_start_timer)
    TextView mTimerTextView;
    private String mWrongAnswer;

    private Handler handler = new Handler();
    /**
     * Countdown tick: shows the remaining seconds, decrements, and re-posts itself one second
     * later. Once the count reaches 0 it stops re-posting, so starting from 7 it displays 7, 6,
     * ..., 1 over about seven seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mTimeQuestion > 0) {
                mTimer.setText(String.valueOf(mTimeQuestion));
                mTimeQuestion--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_operator;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScoreFromNewChance();
        start();
        logEvent(getClass().getName());
    }

    @Override
    public void setAnswers() {
        // Resets per-question state: the countdown returns to 7, any pending tick is cancelled so
        // two ticks never run at once, and the answer buttons are re-enabled.
        mTimeQuestion = 7;
        handler.removeCallbacks(runnable);
        isAnswered = false;
        setEnabled(true);
        increaseEquation();


        // The operator is replaced by " ? " so the player must infer it. The answer is cast to
        // int, so a value of 3.5 would show as 3.
        String question = Integer.toString(mProblem.getNumber1()) + " ? "
                + Integer.toString(mProblem.getNumber2()) + " = " + Integer.toString((int) mProblem.getAnswer());
        // Debug log with the real operator filled in, next to the masked question.
        Log.d("math", Integer.toString(mProblem.getNumber1()) + mProblem.getOperation().getValue() + Integer.toString(mProblem.getNumber2()) + " = " + Integer.toString((int) mProblem.getAnswer()));
        Log.d("math", question);
        mOperationText.setText(question);
        startProgress();
    }


    @Override
    public void gotoResultScreen() {
        Intent intent = new Intent(OperatorActivity.this, ResultActivity.class);
        intent.putExtra("score", getCurrentScore());
        // r_answer is the question exactly as displayed, still containing "?"; hiddenValue carries
        // the operator separately.
        intent.putExtra("r_answer", mOperationText.getText().toString());
        intent.putExtra("hiddenValue", mProblem.getOperation().getValue());
        // w_answer is sent only after a wrong pick. It rebuilds the equation with the chosen
        // operator in place of "?", e.g. "6 ? 2 = 3" with "x" becomes "6 x 2 = 3".
        if (!TextUtils.isEmpty(mWrongAnswer))
        intent.putExtra("w_answer", mOperationText.getText().toString().replace("?", mWrongAnswer));
        intent.putExtra("action", "operator");
        intent.putExtra("isNewRecord", isNewRecord());
        startActivity(intent);
        // finish() only requests that the activity close, so saveResult still runs in this call.
        finish();
        saveResult();
    }

    @OnClick(R.id.btn_option0)
    void option0() {
        // The button's label is compared with the hidden operator's string value; option1 to
        // option3 repeat this with their own index.
        String t = mOptions.get(0).getText().toString();
        if (TextUtils.equals(t, mProblem.getOperation().getValue()))
            correctAnswer();
        else {
            // Kept for the result screen's w_answer extra.
            mWrongAnswer = mOptions.get(0).getText().toString();
            wrongAnswer(mOptions.get(0));
        }
    }

    @OnClick(R.id.btn_option1)
    void option1() {
        String t = mOptions.get(1).getText().toString();
        if (TextUtils.equals(t, mProblem.getOperation().getValue()))
            correctAnswer();
        else {
            mWrongAnswer = mOptions.get(1).getText().toString();
            wrongAnswer(mOptions.get(1));
        }
    }

    @OnClick(R.id.btn_option2)
    void option2() {
        String t = mOptions.get(2).getText().toString();
        if (TextUtils.equals(t, mProblem.getOperation().getValue()))
            correctAnswer();
        else {
            mWrongAnswer = mOptions.get(2).getText().toString();
            wrongAnswer(mOptions.get(2));
        }
    }

    @OnClick(R.id.btn_option3)
    void option3() {
        String t = mOptions.get(3).getText().toString();
        if (TextUtils.equals(t, mProblem.getOperation().getValue()))
            correctAnswer();
        else {
            mWrongAnswer = mOptions.get(3).getText().toString();
            wrongAnswer(mOptions.get(3));
        }
    }


    private void correctAnswer() {
        Log.d("math", "correctAnswer !!");
        isAnswered = true;
        // The score is read back from the score TextView itself, with empty text counted as 0.
        int score = TextUtils.isEmpty(mScore.getText().toString()) ? 0 : Integer.parseInt(mScore.getText().toString());
        score += 1;
        mScore.setText(String.valueOf(score));
        // Goes straight to the next question.
        setAnswers();
    }

    private void wrongAnswer(Button clickedBtn) {
        Log.d("math", "WrongAnswer !");
        Button rightBtn = null;
        // Finds the button showing the correct operator. If several match, the last one wins; if
        // none matches, nothing is highlighted in green.
        for (int i = 0; i < mOptions.size(); i++) {
            if (TextUtils.equals(mOptions.get(i).getText().toString(), mProblem.getOperation().getValue()))
                rightBtn = mOptions.get(i);
        }
        if (rightBtn != null)
            rightBtn.setBackgroundResource(R.drawable.rounded_button_right_pressed);
        if (clickedBtn != null)
            clickedBtn.setBackgroundResource(R.drawable.rounded_button_wrong_pressed);
        // Stops the progress animation and the countdown before handing over to endTheGame.
        mProgressBar.setAnimation(null);
        handler.removeCallbacks(runnable);
        endTheGame();
    }


    @Override
    public void setEnabled(boolean enabled) {
        for (Button button : mOptions) {
            button.setEnabled(enabled);
        }
    }

    @Override
    protected void showAllOptions() {
        for (Button button : mOptions) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Optional because the layout may lack tv_remove_two_choices; in that case the binding leaves
     * this handler unwired.
     */
    @Optional
    @OnClick(R.id.tv_remove_two_choices)
    public void removeTwoOptions() {
        UserProfile profile = SharedPreferencesHelper.getInstance(this).getProfile();
        // Costs 60 gold, deducted and saved before any button is hidden. With less than 60, only a
        // toast is shown and nothing changes.
        if (profile.getGold() >= 60) {
            int gold = profile.getGold();
            gold -= 60;
            profile.setGold(gold);
            SharedPreferencesHelper.getInstance(OperatorActivity.this).saveProfile(profile);
            Random random = new Random();
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < mOptions.size(); i++) {
                // ids collects the indexes of options whose label differs from the correct
                // operator; with one correct button among four, it holds three.
                if (!TextUtils.equals(mOptions.get(i).getText().toString(), mProblem.getOperation().getValue()))
                        ids.add(i);
            }

            // hide two randomly chosen wrong options
            int randomId = random.nextInt(ids.size());
            mOptions.get(ids.get(randomId)).setVisibility(View.INVISIBLE);
            // remove(int) drops by position, not by value, so the hidden index cannot be picked
            // twice. E.g. ids [0, 2, 3] with a first pick of 1 hides button 2 and leaves [0, 3]
            // for the second pick.
            ids.remove(randomId);
            randomId = random.nextInt(ids.size());
            mOptions.get(ids.get(randomId)).setVisibility(View.INVISIBLE);

        } else {
            Toast.makeText(this, R.string.no_enough_gold, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown and the progress animation while the activity is not in front.
        handler.removeCallbacks(runnable);
        mProgressBar.setAnimation(null);
    }

    /**
     * Builds a new list of the four operator symbols on each call, always in the same order.
     */
    public List<String> getOperators() {
        List<String> operators = new ArrayList<>();
        operators.add("/");
        operators.add("+");
        operators.add("-");
        operators.add("x");
        return operators;
    }
}
