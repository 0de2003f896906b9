/*
 * Connects ResultActivity's annotated fields and click methods to the views of its layout, and
 * releases them again. The one-argument constructor uses the window's decor view as the root. The
 * two-argument one looks up each view by ID, fails when a required view is missing or of the wrong
 * type, and installs click listeners. Three leaderboard views all lead to showLeaderBoard, and two
 * buttons lead to restart and menu. unbind undoes all of this and may run only once.
 */
package net.elneren.braingame.ui.activitis.result;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BaseActivity_ViewBinding;

public class ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResultActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View rvLeaderboardView;

  private View tvDotsView;

  private View llLeaderboardView;

  private View restartView;

  private View menuView;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    // The base binding fills the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the ID is missing or of another type; the quoted text names the field in that
    // error.
    target.mUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'mUserScore'", TextView.class);
    target.mWrongAnswer = Utils.findRequiredViewAsType(source, R.id.tv_wrong_answer, "field 'mWrongAnswer'", TextView.class);
    target.mRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'mRightAnswer'", TextView.class);
    target.mTimeFinished = Utils.findRequiredViewAsType(source, R.id.tv_wrong_time, "field 'mTimeFinished'", TextView.class);
    target.mNewBestRecord = Utils.findRequiredViewAsType(source, R.id.new_best_record, "field 'mNewBestRecord'", RelativeLayout.class);
    target.mYourResult = Utils.findRequiredViewAsType(source, R.id.tv_your_result, "field 'mYourResult'", TextView.class);
    target.mNewValuesLayout = Utils.findRequiredViewAsType(source, R.id.new_values, "field 'mNewValuesLayout'", LinearLayout.class);
    target.mNewPoints = Utils.findRequiredViewAsType(source, R.id.tv_newpoints, "field 'mNewPoints'", TextView.class);
    target.mNewGold = Utils.findRequiredViewAsType(source, R.id.tv_newgold, "field 'mNewGold'", TextView.class);
    // Lookup and cast are separate steps because this view is both a field and a click target, and
    // the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.rv_leaderboard, "field 'mLeaderRecyclerLeaderBoard' and method 'showLeaderBoard'");
    target.mLeaderRecyclerLeaderBoard = Utils.castView(view, R.id.rv_leaderboard, "field 'mLeaderRecyclerLeaderBoard'", RecyclerView.class);
    rvLeaderboardView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens the leaderboard
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeaderBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dots, "field 'mDots' and method 'showLeaderBoard'");
    target.mDots = Utils.castView(view, R.id.tv_dots, "field 'mDots'", TextView.class);
    tvDotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeaderBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leaderboard, "field 'mLeaderBoard' and method 'showLeaderBoard'");
    target.mLeaderBoard = Utils.castView(view, R.id.ll_leaderboard, "field 'mLeaderBoard'", LinearLayout.class);
    llLeaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeaderBoard();
      }
    });
    // Bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.btn_restart, "method 'restart'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'menu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // A second unbind fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mUserScore = null;
    target.mWrongAnswer = null;
    target.mRightAnswer = null;
    target.mTimeFinished = null;
    target.mNewBestRecord = null;
    target.mYourResult = null;
    target.mNewValuesLayout = null;
    target.mNewPoints = null;
    target.mNewGold = null;
    target.mLeaderRecyclerLeaderBoard = null;
    target.mDots = null;
    target.mLeaderBoard = null;

    // Removing listeners stops the views from keeping the activity reachable through the anonymous
    // listeners.
    rvLeaderboardView.setOnClickListener(null);
    rvLeaderboardView = null;
    tvDotsView.setOnClickListener(null);
    tvDotsView = null;
    llLeaderboardView.setOnClickListener(null);
    llLeaderboardView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    // Runs last, so the base class releases its bindings after this class's own.
    super.unbind();
  }
}
