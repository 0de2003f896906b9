/*
 * Runs a timed arithmetic round: setAnswers takes the current Problem, hides one of its three
 * numbers behind "?", shows the equation, and fills four buttons with the hidden value plus three
 * distinct alternatives before starting the countdown. A button click compares the chosen number
 * with the hidden answer. A hit raises the score in mScore and builds the next equation at once,
 * while a miss colours the buttons, stops the timer and ends the game. The base activity supplies
 * mProblem, the timer handler, the score view and result saving, and this class overrides its
 * setEnabled, showAllOptions, setAnswers and gotoResultScreen hooks. Spending 60 gold hides two
 * wrong buttons.
 */
package net.elneren.braingame.ui.activitis.quickmath;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity;
import net.elneren.braingame.ui.activitis.result.ResultActivity;
import net.elneren.braingame.util.Operation;
import net.elneren.braingame.util.Problem;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

public class QuickMathActivity extends BasePlayingActivity {

    //butter knife bindings
    @BindViews({R.id.btn_option0, R.id.btn_option1, R.id.btn_option2, R.id.btn_option3})
    List<Button> mOptions;
    /**
     * Counts misses in the current question; resetToDefault sets it back to 0 and wrongAnswer adds
     * one.
     */
    int tries = 0;
    /**
     * The three equation fields (first number, second number, result) as displayed, with the
     * hidden one replaced by "?"; checkAnswerNotEqualOption reads it to learn which field was
     * hidden.
     */
    String[] operation;

    @Override
    protected int setLayout() {
        return R.layout.activity_quick_math;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The score is set before start, so it is already in place when the first question
        // appears.
        setScoreFromNewChance();
        start();
        logEvent(getClass().getName());
    }

    //case 0 button clicked
    @OnClick(R.id.btn_option0)
    void option0() {
        // setAnswers writes whole numbers into the button, and the text is read as a double to
        // match the double hidden answer.
        double answer_selected = Double.valueOf(mOptions.get(0).getText().toString());

        // A choice that differs from the hidden value still counts when a division gives the same
        // integer result, e.g. "? / 3 = 2" accepts 7 as well as 6.
        if (mProblem.getHiddenAnswer() == answer_selected || checkAnswerNotEqualOption((int) answer_selected))
            correctAnswer();
        else {
            // The clicked text is kept so the result screen can show the wrong choice.
            mWrongAnswer = mOptions.get(0).getText().toString();
            wrongAnswer(mOptions.get(0));
        }

    }

    //case 1 button clicked
    @OnClick(R.id.btn_option1)
    void option1() {
        // Same check as option0, for the second button.
        double answer_selected = Double.valueOf(mOptions.get(1).getText().toString());

        if (mProblem.getHiddenAnswer() == answer_selected || checkAnswerNotEqualOption((int) answer_selected))
            correctAnswer();
        else {
            mWrongAnswer = mOptions.get(1).getText().toString();
            wrongAnswer(mOptions.get(1));

        }
    }

    //case 2 button clicked
    @OnClick(R.id.btn_option2)
    void option2() {
        // Same check as option0, for the third button.
        double answer_selected = Double.valueOf(mOptions.get(2).getText().toString());

        if (mProblem.getHiddenAnswer() == answer_selected || checkAnswerNotEqualOption((int) answer_selected))
            correctAnswer();
        else {
            mWrongAnswer = mOptions.get(2).getText().toString();
            wrongAnswer(mOptions.get(2));
        }
    }

    //case 3 button clicked
    @OnClick(R.id.btn_option3)
    void option3() {
        // Same check as option0, for the fourth button.
        double answer_selected = Double.valueOf(mOptions.get(3).getText().toString());

        if (mProblem.getHiddenAnswer() == answer_selected || checkAnswerNotEqualOption((int) answer_selected))
            correctAnswer();
        else {
            mWrongAnswer = mOptions.get(3).getText().toString();
            wrongAnswer(mOptions.get(3));
        }
    }

    //correct Answer
    private void correctAnswer() {
        Log.d("math", "correctAnswer !!");
        isAnswered = true;
        int currentScore = 0;
        // An empty score view counts as 0, so the first correct answer shows 1.
        if (TextUtils.isEmpty(mScore.getText().toString()))
            currentScore = 0;
        else
            currentScore = Integer.parseInt(mScore.getText().toString());

        currentScore++;
        mScore.setText(String.valueOf(currentScore));
        // Goes straight on to the next equation; setAnswers also resets the buttons and restarts
        // the countdown.
        setAnswers();

    }

    //wrong answer
    private void wrongAnswer(Button clicked_button) {
        Log.d("math", "WrongAnswer !");
        //find right button and make it green
        Button btn_right_answer = null;
        // The options are distinct, so at most one button's parsed text equals the hidden answer
        // and gets the green background.
        for (int i = 0; i < mOptions.size(); i++) {
            if (Integer.parseInt(mOptions.get(i).getText().toString()) == mProblem.getHiddenAnswer())
                btn_right_answer = mOptions.get(i);
        }
        //make selected wrong answer red

        if (clicked_button != null) {
            clicked_button.setBackgroundResource(R.drawable.rounded_button_wrong_pressed);
            clicked_button.setEnabled(false);
        }
        tries++;

        if (btn_right_answer != null)
            btn_right_answer.setBackgroundResource(R.drawable.rounded_button_right_pressed);

        // The animation and pending timer callbacks are cleared before endTheGame so the countdown
        // cannot fire again for this question.
        mProgressBar.setAnimation(null); //stop animation
        handler.removeCallbacks(runnable); //stop Timer
        endTheGame();

    }

    @Override
    protected void setEnabled(boolean isEnabled) {
        for (int i = 0; i < mOptions.size(); i++)
            mOptions.get(i).setEnabled(isEnabled);
    }

    @Override
    protected void showAllOptions() {
        for (Button button : mOptions)
            button.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        // Pausing stops the countdown so the question cannot time out while the activity is in the
        // background.
        super.onPause();
        handler.removeCallbacks(runnable);
        mProgressBar.setAnimation(null);
    }

    @Override
    protected void setAnswers() {
        // Restores the time, backgrounds and enabled state left over from the previous question.
        resetToDefault();
        String hiddenNumber = "";

        increaseEquation();

        // The answer is cast to int for display, so every field holds an integer string that
        // parseInt and parseDouble below can read.
        operation = new String[]{String.valueOf(mProblem.getNumber1()), String.valueOf(mProblem.getNumber2()), String.valueOf((int) mProblem.getAnswer())};
        // Index of the field to hide: 0 hides the first number, 1 the second, 2 the result.
        int randOperationField = Problem.getRandom(0, operation.length - 1);// get the field that should be hidden

        Log.d("math", operation[0] + " " + mProblem.getOperation().getValue() + " " + operation[1] + " = " + operation[2]);
        //replace the hidden field with "?"
        for (int i = 0; i <= operation.length - 1; i++) {
            if (i == randOperationField) {
                hiddenNumber = operation[i];
                operation[i] = "?";
            }
        }
        //set hiddenAnswer value
        mProblem.setHiddenAnswer(Double.parseDouble(hiddenNumber));

        // With field 1 hidden, numbers 12 and 3 with result 4 are shown as "12 <sign> ? = 4".
        String mathEquation = operation[0] + " " + mProblem.getOperation().getValue() + " " + operation[1] + " = " + operation[2];
        mOperationText.setText(mathEquation);

        //set answers
        int i;
        // Button slot that receives the correct value; the other slots get alternatives.
        int answerOption = Problem.getRandom(0, mOptions.size() - 1);
        int another_answer;
        // set the answers options in the option buttons.
        List<Integer> allAnswers = new ArrayList<Integer>();
        // Seeding the list with the correct value keeps every alternative different from it and
        // from each other.
        allAnswers.add(Integer.parseInt(hiddenNumber)); //add answer
        for (i = 0; i < mOptions.size(); i++) {
            if (i == answerOption) {
                mOptions.get(i).setText(hiddenNumber);
            } else {
                another_answer = mProblem.getAnother_answer(Integer.parseInt(hiddenNumber));
                // Redraws until the candidate is not already on a button, so the four options stay
                // distinct.
                while (allAnswers.contains(another_answer)) {
                    another_answer = mProblem.getAnother_answer(Integer.parseInt(hiddenNumber));
                }
                allAnswers.add(another_answer);
                mOptions.get(i).setText(String.valueOf(another_answer));

            }
        }

        startProgress();
    }

    private void resetToDefault() {
        // Each question starts with 7 in mTimeQuestion.
        mTimeQuestion = 7;
        // Removing pending callbacks first keeps the previous question's countdown from firing
        // during this one.
        handler.removeCallbacks(runnable);
        isAnswered = false;
        tries = 0;
        for (int i = 0; i < mOptions.size(); i++) {
            mOptions.get(i).setBackgroundResource(R.drawable.rounded_shape);
            mOptions.get(i).setEnabled(true);
        }
    }

    /**
     * Extra answers are accepted only for DIVIDE, where integer division maps several values to
     * one result: with "? / 2 = 3" both 6 and 7 pass (7 / 2 = 3), and with "10 / ? = 3" 3 passes
     * (10 / 3 = 3); a hidden result is never rechecked here.
     */
    private boolean checkAnswerNotEqualOption(int ansOption) {
        if (mProblem.getOperation() == Operation.DIVIDE) {

            if (TextUtils.equals(operation[0], "?")) {
                if (ansOption / mProblem.getNumber2() == (int) mProblem.getAnswer())
                    return true;
            } else if (TextUtils.equals(operation[1], "?")) {
                if (mProblem.getNumber1() / ansOption == (int) mProblem.getAnswer())
                    return true;
            }
        }
        return false;
    }


    @Override
    protected void gotoResultScreen() {
        // The result screen gets the score, the equation as shown, the hidden value as an int
        // string, the last wrong choice, the game name and the record flag.
        Intent intent = new Intent(QuickMathActivity.this, ResultActivity.class);
        intent.putExtra("score", getCurrentScore());
        intent.putExtra("r_answer", mOperationText.getText().toString());
        intent.putExtra("hiddenValue", String.valueOf((int) mProblem.getHiddenAnswer()));
        intent.putExtra("w_answer", mWrongAnswer);
        intent.putExtra("action", "quick_math");
        intent.putExtra("isNewRecord", isNewRecord());
        startActivity(intent);
        finish();
        // finish() only schedules the activity's end, so saveResult still runs after it.
        saveResult();
    }

    @Optional
    @OnClick(R.id.tv_remove_two_choices)
    public void removeTwoOptions() {
        // Costs 60 gold, which is written back to the saved profile before any button is hidden.
        UserProfile profile = SharedPreferencesHelper.getInstance(this).getProfile();
        if (profile.getGold() >= 60) {
            int upgradedGold = profile.getGold();
            upgradedGold = upgradedGold - 60;
            profile.setGold(upgradedGold);
            SharedPreferencesHelper.getInstance(this).saveProfile(profile);
            Random rand = new Random();
            List<Integer> options = new ArrayList<>();
            // Collects indices of buttons whose value is not the hidden answer; with four distinct
            // options there are three.
            for (int i = 0; i < mOptions.size(); i++) {
                if (Double.valueOf(mOptions.get(i).getText().toString()) != mProblem.getHiddenAnswer()) {
                    options.add(i);
                }
            }
            // Two different wrong buttons are hidden, because the first pick is removed from the
            // list before the second draw.
            int optionPosition = rand.nextInt(options.size());
            mOptions.get(options.get(optionPosition)).setVisibility(View.INVISIBLE);
            options.remove(optionPosition);
            optionPosition = rand.nextInt(options.size());
            mOptions.get(options.get(optionPosition)).setVisibility(View.INVISIBLE);

        } else
            Toast.makeText(this, R.string.no_enough_gold, Toast.LENGTH_LONG).show();
    }
}
