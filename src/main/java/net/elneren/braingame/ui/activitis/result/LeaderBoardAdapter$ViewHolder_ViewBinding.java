/*
 * Fills the five view fields of a LeaderBoardAdapter.ViewHolder from an inflated leaderboard item
 * and clears them again on unbind, which throws if called a second time.
 */
package net.elneren.braingame.ui.activitis.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.elneren.braingame.R;

public class LeaderBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardAdapter.ViewHolder target;

  @UiThread
  public LeaderBoardAdapter$ViewHolder_ViewBinding(LeaderBoardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the field's name if the id is missing or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_leaderboard, "field 'imageView'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'rank'", TextView.class);
    target.itemHolder = Utils.findRequiredViewAsType(source, R.id.item_holder, "field 'itemHolder'", RelativeLayout.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.tv_dots, "field 'dots'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeated unbind is detected.
    this.target = null;

    target.imageView = null;
    target.score = null;
    target.rank = null;
    target.itemHolder = null;
    target.dots = null;
  }
}
