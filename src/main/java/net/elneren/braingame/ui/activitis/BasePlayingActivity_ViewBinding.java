/*
 * Fills the game screens' shared view fields in BasePlayingActivity after the base binding has
 * attached the back view. On unbind it nulls them, then hands back to the base.
 */
package net.elneren.braingame.ui.activitis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.elneren.braingame.R;

/**
 * Binds the views every game layout shares; the games' bindings extend this one.
 */
public class BasePlayingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BasePlayingActivity target;

  @UiThread
  public BasePlayingActivity_ViewBinding(BasePlayingActivity target) {
    // Without a source the decor view is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayingActivity_ViewBinding(BasePlayingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mOperationText = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mOperationText'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTimer'", TextView.class);
    // Bound as a plain View, so the layout may use any view type for the options container.
    target.mOptionsLayout = Utils.findRequiredView(source, R.id.options, "field 'mOptionsLayout'");
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopContainer'", LinearLayout.class);
    target.mTimeFinished = Utils.findRequiredViewAsType(source, R.id.tv_time_finished, "field 'mTimeFinished'", TextView.class);
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.tv_start_timer, "field 'mTimerTextView'", TextView.class);
    // The only optional view. It is null when a game's layout has no tv_correct_equation, so code
    // that uses it must check for null.
    target.mCorrectEquationTextView = Utils.findOptionalViewAsType(source, R.id.tv_correct_equation, "field 'mCorrectEquationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePlayingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOperationText = null;
    target.mScore = null;
    target.mProgressBar = null;
    target.mTimer = null;
    target.mOptionsLayout = null;
    target.mTopContainer = null;
    target.mTimeFinished = null;
    target.mTimerTextView = null;
    target.mCorrectEquationTextView = null;

    // Runs last so the base can clear mBack and the back listener; skipping it would leave the
    // activity referenced from the back view.
    super.unbind();
  }
}
