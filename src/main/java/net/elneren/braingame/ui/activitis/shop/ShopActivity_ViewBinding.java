/*
 * Fills ShopActivity's share layout, item area and ad spinner fields, and routes the share button
 * to share() and the buy button to playVideo(). Unbind clears the fields and both listeners, then
 * the base binding's back view.
 */
package net.elneren.braingame.ui.activitis.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BaseActivity_ViewBinding;

/**
 * Binds the shop's share offer, its items and the ad spinner, and the share and buy buttons.
 */
public class ShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopActivity target;

  private View shareView;

  private View buyView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required views throw when missing, so the shop layout must contain each of these ids.
    target.mShareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
    target.mShopItems = Utils.findRequiredViewAsType(source, R.id.shop_items, "field 'mShopItems'", RelativeLayout.class);
    target.mAdProgressBar = Utils.findRequiredViewAsType(source, R.id.ad_progressbar, "field 'mAdProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
    // The clicked view is kept so that unbind can remove its listener later.
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The same local is reused for the buy button, while buyView keeps its own reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'playVideo'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareLayout = null;
    target.mShopItems = null;
    target.mAdProgressBar = null;

    shareView.setOnClickListener(null);
    shareView = null;
    // Both listeners are cleared because each anonymous handler holds the activity.
    buyView.setOnClickListener(null);
    buyView = null;

    super.unbind();
  }
}
