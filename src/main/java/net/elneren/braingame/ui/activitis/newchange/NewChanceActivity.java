/*
 * Offers another chance after a lost game: a circular progress bar fills over 3400 ms and the
 * screen closes itself when it finishes, unless the stop flag is set. useCoins takes 60 gold from
 * the saved profile and returns RESULT_OK with the profile's total points as newScore; with too
 * little gold it opens the shop instead. gotoShop and that gold-short path set stop, so an ending
 * countdown restarts instead of closing the screen. The shop label shows the saved gold and is
 * reread when the shop returns RESULT_OK for request 888.
 */
package net.elneren.braingame.ui.activitis.newchange;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BaseActivity;
import net.elneren.braingame.ui.activitis.shop.ShopActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

public class NewChanceActivity extends BaseActivity {

    @BindView(R.id.circular_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Read when the countdown ends: true restarts it, false closes the screen.
     */
    private boolean stop;
    /**
     * Current countdown animator, kept so onResume can cancel it.
     */
    private ObjectAnimator anim;
    private String gameType;

    @BindView(R.id.tv_shop)
    TextView mShop;

    @Override
    protected int setLayout() {
        return R.layout.activity_new_chance;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameType = getIntent().getStringExtra("action");
        setGold();
        logEvent(getClass().getName());
    }

    /**
     * Setup gold earned for shop.
     */
    private void setGold() {
        int gold = SharedPreferencesHelper.getInstance(this).getProfile().getGold();
        mShop.setText(String.valueOf(gold));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown restarts on every resume, so coming back from the shop begins a fresh full
        // countdown; the earlier one is cancelled without closing the screen.
        stop = false;
        if (anim != null) {
            // Listeners are removed before cancel because cancelling an animator also delivers
            // onAnimationEnd, which would otherwise finish the screen or start a second countdown.
            anim.removeAllListeners();
            anim.cancel();
        }
        startAnimation();
    }

    /**
     * Start Animation for progress bar.
     */
    private void startAnimation() {
        // Animates the bar's progress property from 0 to its maximum.
        anim = ObjectAnimator.ofInt(mProgressBar, "progress", 0, mProgressBar.getMax());
        anim.setDuration(3400);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the shop is open, stop is set, so the ending countdown restarts instead of
                // closing the screen; onResume clears the flag.
                if(!stop){
                    finish();
                }else{
                    startAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    /**
     * the user doesn't want new chance at all.
     */
    @OnClick(R.id.tv_end_game)
    public void endOfGame() {
        finish();
    }

    /**
     * goto shop screen to buy some chances.
     */
    @OnClick(R.id.tv_shop)
    public void gotoShop() {
        stop = true;
        Intent shop = new Intent(this, ShopActivity.class);
        // The shop gets a "key" extra of true, and request code 888 is matched in
        // onActivityResult.
        shop.putExtra("key", true);
        startActivityForResult(shop,888);
    }

    @OnClick({R.id.btn_use_coins, R.id.coins, R.id.tv_use_coins})
    public void useCoins() {
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "NewChanceActivity", null);
        UserProfile profile = SharedPreferencesHelper.getInstance(this).getProfile();
        if (profile.getGold() >= 60) {
            int currentGold = profile.getGold() - 60;
            profile.setGold(currentGold);
            SharedPreferencesHelper.getInstance(this).saveProfile(profile);
            Intent intent = new Intent();
            // The profile is read again after saving, and its total points go back to the caller
            // as newScore.
            UserProfile up = SharedPreferencesHelper.getInstance(this).getProfile();
            intent.putExtra("newScore", up.getTotalPoints());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            stop = true;
            Intent shop = new Intent(this, ShopActivity.class);
            // Started without a request code; when the player comes back, onResume restarts the
            // countdown.
            startActivity(shop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 888 rereads the gold for the label.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            setGold();
        }
    }
}
