/*
 * Plays the true-or-false mode: each round shows an equation that is either correct or has one
 * number replaced, and the player judges it. setAnswers builds the correct equation in
 * answerEquation, may alter one field of the copy that is displayed, and restarts the per-question
 * timer. The two buttons compare the displayed text with answerEquation: a right call adds a point
 * and starts the next round, and a wrong one reveals the correct equation and ends the game.
 * gotoResultScreen then passes the score and the last equations on to ResultActivity.
 */
package net.elneren.braingame.ui.activitis.trueorfalse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Random;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity;
import net.elneren.braingame.ui.activitis.result.ResultActivity;
import net.elneren.braingame.util.Problem;

public class TrueOrFalseActivity extends BasePlayingActivity {

	@Nullable @BindView(R.id.btn_false) protected Button mFalseButton;
	@Nullable @BindView(R.id.btn_true) protected Button mTrueButton;

	@Override protected int setLayout() {
		return R.layout.activity_right_or_wrong;
	}

	@Override protected void setAnswers() {
		// Resets the question time and cancels the previous round's runnable before startProgress,
		// at the end, starts the timer again.
		mTimeQuestion = 7;
		handler.removeCallbacks(runnable);
		isAnswered = false;
		mCorrectEquationTextView.setText("");
		String hiddenNumber = "";
		String mathEquation;

		increaseEquation();

		// The answer is cast to int so it displays without a decimal part and so Integer.parseInt
		// can read whichever field gets hidden.
		String[] operation = {String.valueOf(mProblem.getNumber1()), String.valueOf(mProblem.getNumber2()), String.valueOf((int) mProblem.getAnswer())};
		int randOperationField = Problem.getRandom(0, operation.length - 1);
		answerEquation = operation[0] + " " + mProblem.getOperation().getValue() + " " + operation[1] + " = " + operation[2];
		Log.d("math", operation[0] + " " + mProblem.getOperation().getValue() + " " + operation[1] + " = " + operation[2]);
		// The values from 0 to 9 include five even ones, so about half of the rounds display an
		// altered equation.
		int answerRandom = new Random().nextInt(10);
		if (answerRandom % 2 == 0) {
			for (int i = 0; i <= operation.length - 1; i++) {
				if (i == randOperationField) {
					hiddenNumber = operation[i];
					operation[i] = String.valueOf(mProblem.getAnother_answer(Integer.parseInt(hiddenNumber)));
				}
			}
		}

		// setHiddenAnswer is called only when a number was replaced, holding the original value of
		// the altered field.
		if (!TextUtils.isEmpty(hiddenNumber)) {
			mProblem.setHiddenAnswer(Double.parseDouble(hiddenNumber));
		}
		mathEquation = operation[0] + " " + mProblem.getOperation().getValue() + " " + operation[1] + " = " + operation[2];

		mOperationText.setText(mathEquation);
		mCorrectEquationTextView.setVisibility(View.INVISIBLE);
		mCorrectEquationTextView.setText(answerEquation);

		startProgress();
	}

	@Override protected void gotoResultScreen() {
		Intent i = new Intent(this, ResultActivity.class);
		i.putExtra("score", getCurrentScore());
		i.putExtra("w_answer", mOperationText.getText().toString());
		i.putExtra("hiddenValue", String.valueOf((int) mProblem.getHiddenAnswer()));
		// A timeout leaves isAnswered false, so the correct equation is sent only after a wrong
		// button press, and null otherwise.
		i.putExtra("r_answer", isAnswered ? mCorrectEquationTextView.getText().toString() : null);
		i.putExtra("isTrueFalse", true);
		i.putExtra("action", "true_false");
		i.putExtra("isNewRecord", isNewRecord());
		startActivity(i);
		finish();
		saveResult();
	}

	@Override protected void setEnabled(boolean isEnabled) {
		mTrueButton.setEnabled(isEnabled);
		mFalseButton.setEnabled(isEnabled);
	}

	@Override protected void showAllOptions() {
		mTrueButton.setVisibility(View.VISIBLE);
		mFalseButton.setVisibility(View.VISIBLE);
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setScoreFromNewChance();
		start();
		logEvent(getClass().getName());
	}

	@OnClick(R.id.btn_true) public void ButtonTrue() {
		this.isAnswered = true;
		// True is the right call only when the displayed text matches the correct equation exactly
		// (ignoring case).
		if (mOperationText.getText().toString().equalsIgnoreCase(answerEquation)) {
			rightAnswer();
		} else {
			wrongAnswer();
		}
	}

	@OnClick(R.id.btn_false) public void ButtonFalse() {
		this.isAnswered = true;
		if (!mOperationText.getText().toString().equalsIgnoreCase(answerEquation)) {
			rightAnswer();
		} else {
			wrongAnswer();
		}
	}

	private void rightAnswer() {
		// Empty score text counts as 0, so for example "4" becomes "5", and "" becomes "1".
		int i = TextUtils.isEmpty(mScore.getText().toString()) ? 0 : Integer.parseInt(mScore.getText().toString());
		i++;
		mScore.setText(String.valueOf(i));
		setAnswers();
	}

	private void wrongAnswer() {
		mCorrectEquationTextView.setVisibility(View.VISIBLE);
		// Stops the progress animation and the pending timer so the timeout path cannot fire after
		// the game has already ended.
		mProgressBar.setAnimation(null);
		handler.removeCallbacks(runnable);
		setEnabled(false);
		endTheGame();
	}
}
