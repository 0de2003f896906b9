/*
 * Connects OperatorActivity to its layout. The constructor looks up each view by id, stores it in
 * the matching activity field, and attaches click listeners that call option0 to option3 and
 * removeTwoOptions. Required views are fetched through Utils.findRequiredView, which fails if the
 * id is missing. tv_remove_two_choices is looked up with plain findViewById and wired only if
 * present. unbind reverses this by clearing fields and listeners, and it may run only once per
 * binding.
 */
package net.elneren.braingame.ui.activitis.Operator;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity_ViewBinding;

public class OperatorActivity_ViewBinding extends BasePlayingActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OperatorActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View option0View;

  private View option1View;

  private View option2View;

  private View option3View;

  private View removeTwoOptionsView;

  @UiThread
  public OperatorActivity_ViewBinding(OperatorActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorActivity_ViewBinding(final OperatorActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.tv_start_timer, "field 'mTimerTextView'", TextView.class);
    target.mOperationText = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mOperationText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTimer'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
    target.mOptionsLayout = Utils.findRequiredView(source, R.id.options, "field 'mOptionsLayout'");
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopContainer'", LinearLayout.class);
    target.mTimeFinished = Utils.findRequiredViewAsType(source, R.id.tv_time_finished, "field 'mTimeFinished'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_option0, "method 'option0'");
    option0View = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap triggers one option
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_option1, "method 'option1'");
    option1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_option2, "method 'option2'");
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_option3, "method 'option3'");
    option3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option3();
      }
    });
    // Not required: if the view is absent, removeTwoOptionsView stays null and no listener is set.
    view = source.findViewById(R.id.tv_remove_two_choices);
    if (view != null) {
      removeTwoOptionsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.removeTwoOptions();
        }
      });
    }
    // The list order btn_option0 to btn_option3 fixes the indexes the activity uses, so
    // mOptions.get(i) is the button whose click calls option i.
    target.mOptions = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_option0, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option1, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option2, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option3, "field 'mOptions'", Button.class));
  }

  @Override
  public void unbind() {
    OperatorActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimerTextView = null;
    target.mOperationText = null;
    target.mProgressBar = null;
    target.mTimer = null;
    target.mScore = null;
    target.mOptionsLayout = null;
    target.mTopContainer = null;
    target.mTimeFinished = null;
    target.mOptions = null;

    // Listeners are removed so the views no longer reference the activity.
    option0View.setOnClickListener(null);
    option0View = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    option3View.setOnClickListener(null);
    option3View = null;
    // The null check matches the optional lookup in the constructor.
    if (removeTwoOptionsView != null) {
      removeTwoOptionsView.setOnClickListener(null);
      removeTwoOptionsView = null;
    }

    // Base bindings are released last.
    super.unbind();
  }
}
