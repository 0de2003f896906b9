/*
 * Fills SplashActivity's title field from its layout on top of the base back-view binding, and
 * clears it again on unbind.
 */
package net.elneren.braingame;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.elneren.braingame.ui.activitis.BaseActivity_ViewBinding;

/**
 * Binds the splash title.
 */
public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if textView is missing or is not a TextView, so the splash
    // layout must hold one.
    target.mText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws here, before the base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;

    super.unbind();
  }
}
