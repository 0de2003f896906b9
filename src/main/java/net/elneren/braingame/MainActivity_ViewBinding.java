/*
 * Fills MainActivity's home-screen view fields from its layout and routes the start button's taps
 * to startGame. Unbind reverses both, then hands over to the base binding, which owns the back
 * view.
 */
package net.elneren.braingame;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import net.elneren.braingame.ui.activitis.BaseActivity_ViewBinding;

/**
 * Binds the home screen's loading overlay, play image and banner, and its start button.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View startGameView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding runs first and binds the back view, which every screen layout must carry.
    super(target, source);

    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mPlay'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_game, "method 'startGame'");
    startGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGame();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mPlay = null;
    target.mAdView = null;

    // Clearing the listener drops the click handler, which holds the activity it was created with.
    startGameView.setOnClickListener(null);
    startGameView = null;

    super.unbind();
  }
}
