/*
 * Wires GamesListActivity to its layout in ButterKnife's binding style. The constructor first lets
 * the base binding handle the inherited fields. It then assigns each annotated view field from the
 * given root view and attaches click listeners that call the matching handler methods. unbind
 * reverses this in the same order and clears the base bindings last. The single-argument
 * constructor binds against the activity window's decor view.
 */
package net.elneren.braingame.ui.activitis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;

public class GamesListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null to detect a second call.
   */
  private GamesListActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View quickMathView;

  private View trueFalseView;

  private View multiplicationView;

  private View inputMathView;

  private View operatorView;

  private View shareView;

  private View showUserProfileView;

  @UiThread
  public GamesListActivity_ViewBinding(GamesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamesListActivity_ViewBinding(final GamesListActivity target, View source) {
    // Lets the base binding set the base class's fields before this class's fields are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the source view or the view is not a
    // TextView. The quoted field name is used in that error message.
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
    view = Utils.findRequiredView(source, R.id.btn_quick_math, "method 'quickMath'");
    quickMathView = view;
    // DebouncingOnClickListener suppresses further debounced clicks until it re-enables them on a
    // later main-thread pass, so a quick double tap starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickMath();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_true_false, "method 'trueFalse'");
    trueFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trueFalse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_multiplication, "method 'multiplication'");
    multiplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiplication();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_math, "method 'inputMath'");
    inputMathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputMath();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operator, "method 'operator'");
    operatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operator();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "method 'showUserProfile'");
    showUserProfileView = view;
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
    // A second unbind throws instead of silently doing nothing.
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

    // Removing each listener drops its reference to the activity before the view field is cleared.
    quickMathView.setOnClickListener(null);
    quickMathView = null;
    trueFalseView.setOnClickListener(null);
    trueFalseView = null;
    multiplicationView.setOnClickListener(null);
    multiplicationView = null;
    inputMathView.setOnClickListener(null);
    inputMathView = null;
    operatorView.setOnClickListener(null);
    operatorView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    showUserProfileView.setOnClickListener(null);
    showUserProfileView = null;

    // The base bindings are cleared after this class's own.
    super.unbind();
  }
}
