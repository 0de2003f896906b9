/*
 * Runs a fill-in-the-blank arithmetic round. setAnswers builds a question, hides one of its three
 * numbers behind "?", and starts the timer. Each keypad press goes to numbersEvent, which appends
 * to mNumberPressed, redraws the equation and checks the answer. A right answer adds a point and,
 * after RIGHT_ANSWER_TIME, calls setAnswers for the next question. A wrong answer of full length,
 * or the end of the game, goes on to gotoResultScreen, which passes the last equation and answers
 * to ResultActivity.
 */
package net.elneren.braingame.ui.activitis.inputmath;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity;
import net.elneren.braingame.ui.activitis.result.ResultActivity;
import net.elneren.braingame.util.Operation;
import net.elneren.braingame.util.Problem;

public class InputMathActivity extends BasePlayingActivity {

    /**
     * Starts hidden. Shown once a partial answer has been typed, and hidden again for each new
     * question.
     */
    @BindView(R.id.btn_delete)
    Button mDelete;
    /**
     * The order here sets the list order, so the delete button is the tenth entry and is covered
     * by setEnabled and showAllOptions like the other keys.
     */
    @BindViews({R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight,

            R.id.btn_nine, R.id.btn_delete, R.id.btn_zero, R.id.btn_minus})
    List<Button> mOptions;
    /**
     * Holds the incremented score that increaseScore shows on screen.
     */
    int mUserScore;

    /**
     * Character position of "?" in hiddenEquation. It is where the colored span over the typed
     * answer begins.
     */
    int questionIndex = 0;
    /**
     * The digits and minus sign typed for the current question. setAnswers empties it, and
     * deleteNumber removes its last character.
     */
    private StringBuilder mNumberPressed;
    /**
     * hiddenEquation is the question as shown, with "?" in place of the hidden number.
     * mWrongAnswer keeps the red-colored equation for the result screen.
     */
    private String hiddenEquation, mWrongAnswer;

    /**
     * Pause in milliseconds between a right answer and the next question, so the green answer
     * stays visible.
     */
    private static final long RIGHT_ANSWER_TIME = 300;

    @Override
    protected int setLayout() {
        return R.layout.activity_input_math;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buffer is created before start() so that any question set up from there finds it
        // ready.
        mNumberPressed = new StringBuilder();
        setScoreFromNewChance();
        start();
        logEvent(getClass().getName());
    }

    @Override
    protected void setAnswers() {
        // Resets the per-question time to 10 and stops any pending countdown before the new
        // question starts its progress.
        mTimeQuestion = 10;
        handler.removeCallbacks(runnable);
        isAnswered = false;
        showDelete(false);
        mNumberPressed.setLength(0);
        // Only one field is hidden. For 3 + 4 = 7 with index 1, the loop gives "3 + ? = 7" and
        // hiddenNumber "4".
        String hiddenNumber = "";
        increaseEquation();
        // The answer is cast to int, so a fractional result is shown without its fraction.
        String operation[] = {String.valueOf(mProblem.getNumber1()), String.valueOf(mProblem.getNumber2()),
                String.valueOf((int) mProblem.getAnswer())};
        int randOperationField = Problem.getRandom(0, operation.length - 1);
        Log.d("math", operation[0] + " " + mProblem.getOperation().getValue() + " " + operation[1] +
                " = " + operation[2]);
        for (int i = 0; i <= operation.length - 1; i++) {
            if (i == randOperationField) {
                hiddenNumber = operation[i];
                operation[i] = "?";
            }
        }
        // Stores the hidden field. For index 1 in the example above, this is 4.0.
        mProblem.setHiddenAnswer(Double.parseDouble(hiddenNumber));
        String mathEquation = operation[0] + " " + mProblem.getOperation().getValue() + " " + operation[1] +
                " = " + operation[2];
        mOperationText.setText(mathEquation);
        hiddenEquation = mathEquation;
        startProgress();
    }

    @Override
    protected void gotoResultScreen() {
        // The extras are what the result screen needs to show the correct equation, the hidden
        // value and any wrong entry.
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("score", getCurrentScore());
        intent.putExtra("r_answer", hiddenEquation);
        intent.putExtra("hiddenValue", String.valueOf((int) mProblem.getHiddenAnswer()));
        intent.putExtra("w_answer", mWrongAnswer);
        intent.putExtra("action", "input_math");
        intent.putExtra("isNewRecord", isNewRecord());
        startActivity(intent);
        finish();
        // saveResult runs after finish(), and finish() only schedules the activity to close.
        saveResult();
    }

    @Override
    protected void startCountDown() {
        // Posts the runnable with no delay, so the first tick runs on the next loop of the
        // handler.
        handler.post(runnable);
    }

    @Override
    protected void setEnabled(boolean enabled) {
        for (int i = 0; i < mOptions.size(); i++) {
            mOptions.get(i).setEnabled(enabled);
        }
    }

    @Override
    protected void showAllOptions() {
        for (Button button : mOptions) {
            button.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight,

            R.id.btn_nine, R.id.btn_zero, R.id.btn_minus, R.id.btn_delete})
    public void numbersEvent(View view) {
        // The delete id leaves value empty, so the append below changes nothing and the code only
        // redraws and rechecks.
        String value = "";
        switch (view.getId()) {
            case R.id.btn_eight:
                value = "8";
                break;
            case R.id.btn_five:
                value = "5";
                break;
            case R.id.btn_four:
                value = "4";
                break;
            case R.id.btn_minus:
                value = "-";
                break;
            case R.id.btn_nine:
                value = "9";
                break;
            case R.id.btn_one:
                value = "1";
                break;
            case R.id.btn_seven:
                value = "7";
                break;
            case R.id.btn_six:
                value = "6";
                break;
            case R.id.btn_three:
                value = "3";
                break;
            case R.id.btn_two:
                value = "2";
                break;
            case R.id.btn_zero:
                value = "0";
                break;
            case R.id.btn_delete:
                break;
        }
        mNumberPressed.append(value);
        if (TextUtils.isEmpty(hiddenEquation))
            hiddenEquation = mOperationText.getText().toString();
        // For "3 + ? = 7" this is 4. The span below then covers the typed text, for example
        // characters 4 to 5 for "4".
        questionIndex = hiddenEquation.indexOf("?");
        mOperationText.setText(hiddenEquation.replace("?", mNumberPressed.toString()));
        Log.d("math", "Result :: " + isRightAnswer());
        // A match is accepted either by the equation check or by matching the hidden value's text.
        // The second covers the case where the result itself was hidden, which isRightAnswer does
        // not test.
        if (isRightAnswer() || mNumberPressed.toString().equals(String.valueOf((int) mProblem.getHiddenAnswer()))) {
            Spannable span = new SpannableString(mOperationText.getText().toString());
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.correct_green)), questionIndex, mNumberPressed.toString().length() + questionIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mOperationText.setText(span);
            Log.d("math", "Correct !!");
            increaseScore();
            mScore.setText(String.valueOf(getCurrentScore()));
            isAnswered = true;
            // Schedules the next question after RIGHT_ANSWER_TIME, not at once, so the green span
            // can be seen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnswers();
                }
            }, RIGHT_ANSWER_TIME);

        } else if (String.valueOf((int) mProblem.getHiddenAnswer()).length() == mNumberPressed.length()) {
            Spannable span = new SpannableString(mOperationText.getText().toString());
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wrong_red)), questionIndex, mNumberPressed.toString().length() + questionIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mOperationText.setText(span);
            Log.d("math", "Correct !!");
            isAnswered = true;
            // Keeps the colored wrong equation for the result screen.
            mWrongAnswer = mOperationText.getText().toString();
            endTheGame();
        } else {
            showDelete(true);
        }
    }

    /**
     * The equation splits on spaces into operand, operator, operand, "=" and result. The typed
     * number is put where "?" was and recomputed against the stored answer. Input such as a lone
     * "-" fails to parse, is caught, and gives false.
     */
    private boolean isRightAnswer() {
        try {
            int userInput = Integer.parseInt(mNumberPressed.toString());
            String fullEquation[] = hiddenEquation.split(" ");
            if (fullEquation[0].equalsIgnoreCase("?")) {
                return (mProblem.getAnswer() == operationResult(userInput, mProblem.getNumber2(), mProblem.getOperation()));
            } else if (fullEquation[2].equalsIgnoreCase("?")) {
                return (mProblem.getAnswer() == operationResult(mProblem.getNumber1(), userInput, mProblem.getOperation()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works in int arithmetic and widens the result to double. For example, 7 / 2 gives 3.0, and a
     * divisor of 0 throws ArithmeticException.
     */
    private double operationResult(int n1, int n2, Operation op) {
        double ret;
        switch (op) {
            case PLUS:
                ret = n1 + n2;
                break;
            case MINUS:
                ret = n1 - n2;
                break;
            case MULTIPLY:
                ret = n1 * n2;
                break;
            case DIVIDE:
                ret = n1 / n2;
                break;
            default:
                throw new IllegalArgumentException("Behavior for operation is not specified.");
        }
        return ret;
    }

    private void increaseScore() {
        // Starts from the current score, so the value shown is one more than the base class's
        // count at this moment.
        mUserScore = getCurrentScore();
        mUserScore++;
        mScore.setText(String.valueOf(mUserScore));
    }

    @OnClick(R.id.btn_delete)
    public void deleteNumber() {
        // The length check makes delete on empty input a no-op, apart from the redraw.
        if (mNumberPressed.length() > 0) {
            mNumberPressed = mNumberPressed.deleteCharAt(mNumberPressed.length() - 1);
        }
        mOperationText.setText(hiddenEquation.replace("?", mNumberPressed.toString()));
    }

    private void showDelete(Boolean show) {
        if (show) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the keypad
            // does not shift.
            mDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the activity is paused and drops the progress bar's animation.
        handler.removeCallbacks(runnable);
        mProgressBar.setAnimation(null);
    }
}
