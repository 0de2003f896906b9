/*
 * Runs a multiple-choice multiplication round. setAnswers builds a random product from Problem,
 * hides one of its three numbers behind "?", and puts the hidden value on one of four buttons,
 * with distinct other numbers on the rest. Each option handler compares its button's number with
 * the problem's hidden answer. A match raises the on-screen score and builds the next problem; a
 * miss marks the buttons, removes the pending runnable and calls endTheGame. gotoResultScreen
 * passes the score, equation, hidden value and wrong pick to ResultActivity, and removeTwoOptions
 * spends 60 saved gold to hide two wrong buttons.
 */
package net.elneren.braingame.ui.activitis.multiplication;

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

public class MultiplicationActivity extends BasePlayingActivity {

    /**
     * Four answer buttons in a fixed order; index i matches the optionI click handler, and
     * setAnswers fills each with a number.
     */
    @BindViews({R.id.btn_option0, R.id.btn_option1,
            R.id.btn_option2, R.id.btn_option3})
    List<Button> mOptions;

    /**
     * Count of wrong picks on the current problem; resetToDefault sets it back to 0 and
     * wrongAnswer raises it.
     */
    int tries = 0; //Try to calculate problem

    @Override
    protected int setLayout() {
        return R.layout.activity_multiplication;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideOptionsLayout();
        setScoreFromNewChance();
        start();
        logEvent(getClass().getName());
    }

    private void hideOptionsLayout() {
        mOptionsLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setAnswers() {
        // Clears the previous problem's state first, so every button is re-enabled with the
        // default background before new text is set.
        resetToDefault();
        String hiddenNumber = "";
        if (mProblem == null) {
            mProblem = new Problem();
        }
        // The operation code is set on the existing Problem before generateRandomProblem is called
        // with 1 and 10; the Problem it returns is what mProblem holds from then on.
        mProblem.setOperateCode(Operation.MULTIPLY.ordinal());
        mProblem = mProblem.generateRandomProblem(1, 10);
        // Index 0 and 1 hold the factors and index 2 the answer cast to int, for example 3, 4, 12.
        String[] operation = {String.valueOf(mProblem.getNumber1()),
                String.valueOf(mProblem.getNumber2()),
                String.valueOf((int) mProblem.getAnswer())};

        // Picks which of the three fields the player must find; the upper argument passed is 2,
        // the last index.
        int randOperationField = Problem.getRandom(0, (operation.length - 1));
        Log.d("math", operation[0] + " " +
                mProblem.getOperation().getValue() + " " +
                operation[1] + " = " + operation[2]);
        // Swaps the chosen field for "?" and keeps its old text; with field 0 chosen, 3, 4, 12
        // shows "?", 4 and 12, and hiddenNumber becomes "3".
        for (int i = 0; i <= operation.length - 1; i++) {
            if (i == randOperationField) {
                hiddenNumber = operation[i];
                operation[i] = "?";
            }
        }
        // The hidden value is stored as a double; every click handler and removeTwoOptions compare
        // button numbers against it.
        mProblem.setHiddenAnswer(Double.parseDouble(hiddenNumber));
        String mathEquation = operation[0] + " " +
                mProblem.getOperation().getValue() + " " +
                operation[1] + " = " + operation[2];
        mOperationText.setText(mathEquation);
        // Button index that gets the right value; allAnswers starts with that value so no other
        // button can repeat it.
        int answerOption = Problem.getRandom(0, (mOptions.size() - 1));
        List<Integer> allAnswers = new ArrayList<>();
        allAnswers.add(Integer.parseInt(hiddenNumber));

        for (int i = 0; i < mOptions.size(); i++) {
            if (i == answerOption) {
                mOptions.get(i).setText(hiddenNumber);
            } else {
                // getAnother_answer is called again until it returns a value not yet in
                // allAnswers, so the four buttons show four different numbers; the loop ends only
                // when such a value comes back.
                int answerValue = mProblem.getAnother_answer(Integer.parseInt(hiddenNumber));
                while (allAnswers.contains(answerValue)) {
                    answerValue = mProblem.getAnother_answer(Integer.parseInt(hiddenNumber));
                }
                allAnswers.add(answerValue);
                mOptions.get(i).setText(String.valueOf(answerValue));
            }
        }
        // Progress starts only after all four buttons have their text.
        startProgress();
    }

    private void resetToDefault() {
        // Resets the base class's mTimeQuestion to 7 and removes any pending runnable from the
        // handler, so a callback queued for the previous problem does not run during the new one.
        mTimeQuestion = 7;
        handler.removeCallbacks(runnable);
        isAnswered = false;
        tries = 0;
        for (int i = 0; i < mOptions.size(); i++) {
            mOptions.get(i).setBackgroundResource(R.drawable.rounded_shape);
            mOptions.get(i).setEnabled(true);
        }
    }

    @Override
    protected void gotoResultScreen() {
        // The equation text still holds its "?" when sent as r_answer, beside the hidden value as
        // hiddenValue; the activity is started and finished before saveResult runs.
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("score", getCurrentScore());
        intent.putExtra("r_answer", mOperationText.getText().toString());
        intent.putExtra("hiddenValue", String.valueOf((int) mProblem.getHiddenAnswer()));
        intent.putExtra("w_answer", mWrongAnswer);
        intent.putExtra("action", "multi");
        intent.putExtra("isNewRecord", isNewRecord());
        startActivity(intent);
        finish();
        saveResult();
    }

    @OnClick(R.id.btn_option0)
    void option0() {
        // Each of the four handlers reads its own button's text as a double and compares it
        // exactly with the hidden answer; both come from whole numbers, so equal values compare
        // equal.
        double selectedAnswer = Double.valueOf(mOptions.get(0).getText().toString());
        if (mProblem.getHiddenAnswer() == selectedAnswer) {
            correctAnswer();
        } else {
            // The wrong text is kept for the result screen before wrongAnswer disables the button.
            mWrongAnswer = mOptions.get(0).getText().toString();
            wrongAnswer(mOptions.get(0));
        }
    }

    @OnClick(R.id.btn_option1)
    void option1() {
        double selectedAnswer = Double.valueOf(mOptions.get(1).getText().toString());
        if (mProblem.getHiddenAnswer() == selectedAnswer) {
            correctAnswer();
        } else {
            mWrongAnswer = mOptions.get(1).getText().toString();
            wrongAnswer(mOptions.get(1));
        }
    }

    @OnClick(R.id.btn_option2)
    void option2() {
        double selectedAnswer = Double.valueOf(mOptions.get(2).getText().toString());
        if (mProblem.getHiddenAnswer() == selectedAnswer) {
            correctAnswer();
        } else {
            mWrongAnswer = mOptions.get(2).getText().toString();
            wrongAnswer(mOptions.get(2));
        }
    }

    @OnClick(R.id.btn_option3)
    void option3() {
        double selectedAnswer = Double.valueOf(mOptions.get(3).getText().toString());
        if (mProblem.getHiddenAnswer() == selectedAnswer) {
            correctAnswer();
        } else {
            mWrongAnswer = mOptions.get(3).getText().toString();
            wrongAnswer(mOptions.get(3));
        }
    }

    private void correctAnswer() {
        Log.d("math", "correctAnswer !!");
        isAnswered = true;
        // The score lives only in the label's text; an empty label counts as 0, so the first right
        // answer shows 1.
        int i = TextUtils.isEmpty(mScore.getText().toString()) ? 0 : Integer.parseInt(mScore.getText().toString());
        i = i + 1;
        mScore.setText(String.valueOf(i));
        // Building the next problem at once also runs resetToDefault, which sets isAnswered back
        // to false.
        setAnswers();
    }

    private void wrongAnswer(Button selectedBtn) {
        Log.d("math", "WrongAnswer !");
        Button btnAnswer = null;
        // Finds the button whose number equals the hidden answer; setAnswers gives the other
        // buttons different values, so at most one matches.
        for (int i = 0; i < mOptions.size(); i++) {
            if (Integer.parseInt(mOptions.get(i).getText().toString()) == mProblem.getHiddenAnswer()) {
                btnAnswer = mOptions.get(i);
            }
        }
        if (selectedBtn != null) {
            selectedBtn.setBackgroundResource(R.drawable.rounded_button_wrong_pressed);
            selectedBtn.setEnabled(false);
        }
        // The chosen button is styled as wrong and disabled, and the right one is then
        // highlighted.
        tries++;

        if (btnAnswer != null) {
            btnAnswer.setBackgroundResource(R.drawable.rounded_button_right_pressed); //show correct option

        }
        // The animation and the queued runnable are cleared before endTheGame is called.
        mProgressBar.setAnimation(null);
        handler.removeCallbacks(runnable);
        endTheGame();
    }

    @Override
    protected void setEnabled(boolean enabled) {
        for (Button view : mOptions
                ) {
            view.setEnabled(enabled);
        }
    }

    @Override
    protected void showAllOptions() {
        // Makes all four buttons visible again, including any hidden by removeTwoOptions.
        for (Button button : mOptions
                ) {
            button.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_remove_two_choices)
    @Optional
    public void removeTwoOptions() {
        UserProfile profile = SharedPreferencesHelper.getInstance(this).getProfile();
        // Costs 60 gold: the reduced profile is saved before any button is hidden, and with less
        // gold only a toast is shown.
        if(profile.getGold()>=60){
            int gold = profile.getGold();
            gold -= 60;
            profile.setGold(gold);
            SharedPreferencesHelper.getInstance(this).saveProfile(profile);
            Random random = new Random();
            List<Integer> ids = new ArrayList<>();
            // Collects indices of buttons whose number is not the right answer; right after
            // setAnswers that is three of them.
            for (int i = 0; i < mOptions.size(); i++) {
                if (Double.valueOf(mOptions.get(i).getText().toString()) != mProblem.getHiddenAnswer())
                    ids.add(i);
            }
            // Hides one random wrong button, drops it from the list, then hides a second from
            // those left, so the two hidden buttons differ and the right one stays visible.
            int randomIdInIdsList = random.nextInt(ids.size());
            mOptions.get(ids.get(randomIdInIdsList)).setVisibility(View.INVISIBLE);
            ids.remove(randomIdInIdsList);
            randomIdInIdsList = random.nextInt(ids.size());
            mOptions.get(ids.get(randomIdInIdsList)).setVisibility(View.INVISIBLE);
        }else{
            Toast.makeText(this, R.string.no_enough_gold, Toast.LENGTH_LONG).show();
        }
    }

}
