/*
 * Connects the input-math layout to InputMathActivity. It looks up each keypad button in a root
 * view and attaches debounced click handlers that call numbersEvent, and for delete also
 * deleteNumber. It fills mDelete and the twelve-button mOptions list. The constructor must run
 * before the activity uses those fields. unbind reverses it once, clearing the fields and
 * listeners and then the base bindings.
 */
package net.elneren.braingame.ui.activitis.inputmath;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity_ViewBinding;

public class InputMathActivity_ViewBinding extends BasePlayingActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * cleared.
   */
  private InputMathActivity target;

  /**
   * Each button is kept so unbind can remove the listener it was given.
   */
  private View btnDeleteView;

  private View btnOneView;

  private View btnTwoView;

  private View btnThreeView;

  private View btnFourView;

  private View btnFiveView;

  private View btnSixView;

  private View btnSevenView;

  private View btnEightView;

  private View btnNineView;

  private View btnZeroView;

  private View btnMinusView;

  /**
   * Uses the window's decor view as the root, so every view in the activity's content can be
   * found.
   */
  @UiThread
  public InputMathActivity_ViewBinding(InputMathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMathActivity_ViewBinding(final InputMathActivity target, View source) {
    // The base class binds its own fields first, which include the views that InputMathActivity
    // inherits.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout. The text names the members bound to
    // this view for that failure.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mDelete', method 'numbersEvent', and method 'deleteNumber'");
    target.mDelete = Utils.castView(view, R.id.btn_delete, "field 'mDelete'", Button.class);
    btnDeleteView = view;
    // numbersEvent runs first, finding nothing to append for delete and redrawing. deleteNumber
    // then removes the last character and redraws again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
        target.deleteNumber();
      }
    });
    // Every digit and minus button calls the same method, which tells them apart by the id of the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.btn_one, "method 'numbersEvent'");
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "method 'numbersEvent'");
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "method 'numbersEvent'");
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_four, "method 'numbersEvent'");
    btnFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_five, "method 'numbersEvent'");
    btnFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_six, "method 'numbersEvent'");
    btnSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seven, "method 'numbersEvent'");
    btnSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eight, "method 'numbersEvent'");
    btnEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nine, "method 'numbersEvent'");
    btnNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zero, "method 'numbersEvent'");
    btnZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus, "method 'numbersEvent'");
    btnMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    // The list order matches the activity's @BindViews declaration, with delete placed between
    // nine and zero.
    target.mOptions = Utils.listOf(
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_one, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_two, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_three, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_four, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_five, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_six, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_seven, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_eight, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_nine, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_delete, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_zero, "field 'mOptions'", Button.class), 
        Utils.<Button>findRequiredViewAsType(source, R.id.btn_minus, "field 'mOptions'", Button.class));
  }

  @Override
  public void unbind() {
    InputMathActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call meets the null check above.
    this.target = null;

    target.mDelete = null;
    target.mOptions = null;

    // Removing each listener leaves no click path into the activity once it is unbound.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    btnFourView.setOnClickListener(null);
    btnFourView = null;
    btnFiveView.setOnClickListener(null);
    btnFiveView = null;
    btnSixView.setOnClickListener(null);
    btnSixView = null;
    btnSevenView.setOnClickListener(null);
    btnSevenView = null;
    btnEightView.setOnClickListener(null);
    btnEightView = null;
    btnNineView.setOnClickListener(null);
    btnNineView = null;
    btnZeroView.setOnClickListener(null);
    btnZeroView = null;
    btnMinusView.setOnClickListener(null);
    btnMinusView = null;

    // The base class's bindings are cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
