/*
 * Connects QuickMathActivity to its layout: it finds the four answer buttons, gives each a
 * debounced click listener that calls the matching option method, fills the target's mOptions in
 * button order, and hooks removeTwoOptions only when the layout has that view. unbind reverses
 * these steps and then lets the base binding clear its own fields; it can run only once per
 * binding.
 */
package net.elneren.braingame.ui.activitis.quickmath;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity_ViewBinding;

public class QuickMathActivity_ViewBinding extends BasePlayingActivity_ViewBinding {
  private QuickMathActivity target;

  private View option0View;

  private View option1View;

  private View option2View;

  private View option3View;

  private View removeTwoOptionsView;

  @UiThread
  public QuickMathActivity_ViewBinding(QuickMathActivity target) {
    // Binds against the activity's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickMathActivity_ViewBinding(final QuickMathActivity target, View source) {
    // The base binding runs first, so base-class fields are filled before any listener here can
    // fire.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_option0, "method 'option0'");
    option0View = view;
    // The debouncing listener drops rapid repeat clicks, limiting double answers on one button.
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
    // Plain findViewById because this view is optional; a layout without it simply gets no
    // listener.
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

    // List order matches btn_option0 to btn_option3, so mOptions.get(i) is the button that calls
    // option i.
    target.mOptions = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btn_option0, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option1, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option2, "field 'mOptions'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_option3, "field 'mOptions'", Button.class));
  }

  @Override
  public void unbind() {
    QuickMathActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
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
    if (removeTwoOptionsView != null) {
      removeTwoOptionsView.setOnClickListener(null);
      removeTwoOptionsView = null;
    }

    // Base fields are cleared last, after this class's listeners are detached.
    super.unbind();
  }
}
