/*
 * Connects UserProfileActivity's annotated fields to views found under a root view and wires the
 * add-coins image to addCoins. The constructor must run before the activity uses its views, and
 * unbind reverses every assignment once; a second call to unbind throws.
 */
package net.elneren.braingame.ui.activitis.user_profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BaseActivity_ViewBinding;

public class UserProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserProfileActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View addCoinsView;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    // The superclass binds the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has the wrong type, so
    // layout changes surface here.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_profile, "field 'mProgressBar'", ProgressBar.class);
    target.mUserPoint = Utils.findRequiredViewAsType(source, R.id.tv_user_points, "field 'mUserPoint'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mUserLevel'", TextView.class);
    target.mAddGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mAddGold'", TextView.class);
    target.mUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'mUserScore'", TextView.class);
    target.mUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'mUserRank'", TextView.class);
    target.mSignIn = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'mSignIn'", Button.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mUserAvatar'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.iv_add_coins, "method 'addCoins'");
    addCoinsView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens ShopActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCoins();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mUserPoint = null;
    target.mUserLevel = null;
    target.mAddGold = null;
    target.mUserScore = null;
    target.mUserRank = null;
    target.mSignIn = null;
    target.mUserAvatar = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    addCoinsView.setOnClickListener(null);
    addCoinsView = null;

    super.unbind();
  }
}
