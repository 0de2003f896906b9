package net.elneren.braingame.ui.activitis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;

/**
 * Wires GamesListActivity's views and click handlers; unbind() reverses every step.
 */
public class GamesListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GamesListActivity target;

  private View view2131230785;

  private View view2131230794;

  private View view2131230776;

  private View view2131230773;

  private View view2131230779;

  private View view2131230788;

  private View view2131230915;

  @UiThread
  public GamesListActivity_ViewBinding(GamesListActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamesListActivity_ViewBinding(final GamesListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has another type, so every bound id must
    // exist in the layout.
    target.mBestRecordQuickMath = Utils.findRequiredViewAsType(source, R.id.best_record_quick_math, "field 'mBestRecordQuickMath'", TextView.class);
    target.mBestRecordTrueFalse = Utils.findRequiredViewAsType(source, R.id.best_record_true_false, "field 'mBestRecordTrueFalse'", TextView.class);
    target.mBestRecordInputMath = Utils.findRequiredViewAsType(source, R.id.best_record_input_math, "field 'mBestRecordInputMath'", TextView.class);
    target.mBestRecordMulti = Utils.findRequiredViewAsType(source, R.id.best_record_multi, "field 'mBestRecordMulti'", TextView.class);
    target.mBestRecordOperator = Utils.findRequiredViewAsType(source, R.id.best_record_operator, "field 'mBestRecordOperator'", TextView.class);
    target.mUserGold = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'mUserGold'", TextView.class);
    target.mUserPoints = Utils.findRequiredViewAsType(source, R.id.tv_user_points, "field 'mUserPoints'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mUsername'", TextView.class);
    target.mUserRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mUserRank'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    // Each clickable view is kept in a field so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_quick_math, "method 'quickMath'");
    view2131230785 = view;
    // The debouncing listener ignores further clicks in quick succession, so a double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickMath();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_true_false, "method 'trueFalse'");
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trueFalse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_multiplication, "method 'multiplication'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiplication();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_math, "method 'inputMath'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputMath();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operator, "method 'operator'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operator();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "method 'showUserProfile'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserProfile();
      }
    });
  }

  @Override
  public void unbind() {
    GamesListActivity target = this.target;
    // A second unbind() throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBestRecordQuickMath = null;
    target.mBestRecordTrueFalse = null;
    target.mBestRecordInputMath = null;
    target.mBestRecordMulti = null;
    target.mBestRecordOperator = null;
    target.mUserGold = null;
    target.mUserPoints = null;
    target.mUsername = null;
    target.mUserRank = null;
    target.mAvatar = null;

    // Listeners are detached so the views stop referencing the activity.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;

    // The base class is unbound last, after this class's fields.
    super.unbind();
  }
}
