/*
 * Connects TrueOrFalseActivity's two buttons to its fields and click handlers, and undoes this on
 * unbind. The base class binding handles the shared playing views. DebouncingOnClickListener
 * ignores a repeated tap that comes in right after the first, so one press runs one answer
 * handler.
 */
package net.elneren.braingame.ui.activitis.trueorfalse;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity_ViewBinding;

public class TrueOrFalseActivity_ViewBinding extends BasePlayingActivity_ViewBinding {
  private TrueOrFalseActivity target;

  private View falseButtonView;

  private View trueButtonView;

  @UiThread
  public TrueOrFalseActivity_ViewBinding(TrueOrFalseActivity target) {
    // Uses the window's decor view as the root in which the button ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrueOrFalseActivity_ViewBinding(TrueOrFalseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no btn_false, so the layout must provide both
    // buttons.
    view = Utils.findRequiredView(source, R.id.btn_false, "method 'ButtonFalse'");
    target.mFalseButton = Utils.castView(view, R.id.btn_false, "field 'mFalseButton'", Button.class);
    falseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonFalse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_true, "method 'ButtonTrue'");
    target.mTrueButton = Utils.castView(view, R.id.btn_true, "field 'mTrueButton'", Button.class);
    trueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonTrue();
      }
    });
  }

  @Override
  public void unbind() {
    TrueOrFalseActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFalseButton = null;
    target.mTrueButton = null;

    // Removes the click listeners so that a click after unbinding cannot call the activity's
    // handlers.
    falseButtonView.setOnClickListener(null);
    falseButtonView = null;
    trueButtonView.setOnClickListener(null);
    trueButtonView = null;

    super.unbind();
  }
}
