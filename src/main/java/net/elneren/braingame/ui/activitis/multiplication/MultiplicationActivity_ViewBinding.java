/*
 * Connects MultiplicationActivity to its layout: each of the four answer buttons gets a debouncing
 * click listener calling the matching optionN method, the remove-two-choices view is wired only
 * when the layout has it, and the same four buttons are gathered in order into target.mOptions.
 * unbind reverses all of this and may run only once, after which the activity's list and every
 * listener are cleared.
 */
package net.elneren.braingame.ui.activitis.multiplication;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity_ViewBinding;

public class MultiplicationActivity_ViewBinding extends BasePlayingActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private MultiplicationActivity target;

  /**
   * Each clicked view is kept so unbind can remove the listener set on it.
   */
  private View option0View;

  private View option1View;

  private View option2View;

  private View option3View;

  private View removeTwoOptionsView;

  @UiThread
  public MultiplicationActivity_ViewBinding(MultiplicationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiplicationActivity_ViewBinding(final MultiplicationActivity target, View source) {
    // The parent binding runs first, before this class looks up its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the method in the message, so all
    // four answer buttons must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_option0, "method 'option0'");
    option0View = view;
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
    // Plain findViewById here, so a layout without tv_remove_two_choices leaves the field null
    // instead of failing, in line with @Optional.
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
    // List order btn_option0 to btn_option3 gives the indices that setAnswers and the click
    // handlers rely on.
    target.mOptions = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_option0, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option1, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option2, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option3, "field 'mOptions'", Button.class));
  }

  @Override
  public void unbind() {
    MultiplicationActivity target = this.target;
    // A second unbind fails here rather than detaching listeners from views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptions = null;

    option0View.setOnClickListener(null);
    option0View = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    option3View.setOnClickListener(null);
    option3View = null;
    // Null check matches the optional lookup in the constructor.
    if (removeTwoOptionsView != null) {
      removeTwoOptionsView.setOnClickListener(null);
      removeTwoOptionsView = null;
    }

    // Parent bindings are cleared last.
    super.unbind();
  }
}
