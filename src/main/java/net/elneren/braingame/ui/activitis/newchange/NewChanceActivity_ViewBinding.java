/*
 * Wires NewChanceActivity to its layout: the progress bar and shop label are stored on the
 * activity, and each clickable view gets a debouncing listener forwarding to the matching method.
 * Every view here is looked up as required, so a missing id fails at bind time. unbind clears the
 * activity's fields and every listener, and may run only once.
 */
package net.elneren.braingame.ui.activitis.newchange;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BaseActivity_ViewBinding;

/**
 * Binds the progress bar and the shop label, and routes five clickable views to the activity.
 * Three of those views all call useCoins.
 */
public class NewChanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null; a second call sees null and throws.
   */
  private NewChanceActivity target;

  /**
   * Each stored view lets unbind detach the listener set on it.
   */
  private View gotoShopView;

  private View endOfGameView;

  private View btnUseCoinsView;

  private View coinsView;

  private View tvUseCoinsView;

  @UiThread
  public NewChanceActivity_ViewBinding(NewChanceActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChanceActivity_ViewBinding(final NewChanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // tv_shop is both the mShop field and the gotoShop trigger, so one lookup serves both, and
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'mShop' and method 'gotoShop'");
    target.mShop = Utils.castView(view, R.id.tv_shop, "field 'mShop'", TextView.class);
    gotoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_game, "method 'endOfGame'");
    endOfGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endOfGame();
      }
    });
    // Each of the three coin views gets its own listener object, so each can be detached
    // separately in unbind.
    view = Utils.findRequiredView(source, R.id.btn_use_coins, "method 'useCoins'");
    btnUseCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useCoins();
      }
    });
    view = Utils.findRequiredView(source, R.id.coins, "method 'useCoins'");
    coinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useCoins();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_coins, "method 'useCoins'");
    tvUseCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useCoins();
      }
    });
  }

  @Override
  public void unbind() {
    NewChanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners are detached, and the parent's bindings are
    // cleared last.
    target.mProgressBar = null;
    target.mShop = null;

    gotoShopView.setOnClickListener(null);
    gotoShopView = null;
    endOfGameView.setOnClickListener(null);
    endOfGameView = null;
    btnUseCoinsView.setOnClickListener(null);
    btnUseCoinsView = null;
    coinsView.setOnClickListener(null);
    coinsView = null;
    tvUseCoinsView.setOnClickListener(null);
    tvUseCoinsView = null;

    super.unbind();
  }
}
