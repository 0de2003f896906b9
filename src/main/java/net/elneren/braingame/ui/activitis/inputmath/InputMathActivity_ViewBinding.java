package net.elneren.braingame.ui.activitis.inputmath;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BasePlayingActivity_ViewBinding;

/**
 * Butter Knife binding. It sets the activity's view fields and click handlers on construction and
 * detaches them in unbind.
 */
public class InputMathActivity_ViewBinding extends BasePlayingActivity_ViewBinding {
  private InputMathActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View view2131230768;

  private View view2131230778;

  private View view2131230795;

  private View view2131230792;

  private View view2131230772;

  private View view2131230771;

  private View view2131230790;

  private View view2131230787;

  private View view2131230769;

  private View view2131230777;

  private View view2131230798;

  private View view2131230775;

  @UiThread
  public InputMathActivity_ViewBinding(InputMathActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMathActivity_ViewBinding(final InputMathActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The delete button fills the mDelete field and drives two click methods. The description
    // string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mDelete', method 'numbersEvent', and method 'deleteNumber'");
    target.mDelete = Utils.castView(view, R.id.btn_delete, "field 'mDelete'", Button.class);
    view2131230768 = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Order matters. numbersEvent checks the input as it stands, and only then does
        // deleteNumber remove the last character.
        target.numbersEvent(p0);
        target.deleteNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one, "method 'numbersEvent'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "method 'numbersEvent'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "method 'numbersEvent'");
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_four, "method 'numbersEvent'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_five, "method 'numbersEvent'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_six, "method 'numbersEvent'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seven, "method 'numbersEvent'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eight, "method 'numbersEvent'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nine, "method 'numbersEvent'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zero, "method 'numbersEvent'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus, "method 'numbersEvent'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbersEvent(p0);
      }
    });
    // List order follows the @BindViews declaration, with delete tenth and zero eleventh.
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
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views along with the activity.
    target.mDelete = null;
    target.mOptions = null;

    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;

    // The base class bindings are cleared last, after this class's listeners are removed.
    super.unbind();
  }
}
