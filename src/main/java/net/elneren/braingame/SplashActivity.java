/*
 * Splash screen that scales and fades the title text in, then after a fixed delay plays an exit
 * animation on it. When the exit animation ends, the activity opens MainActivity and finishes
 * itself.
 */
package net.elneren.braingame;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import net.elneren.braingame.ui.activitis.BaseActivity;

public class SplashActivity extends BaseActivity {
    private static final long SPLASHTIME = 1000L;

    @BindView(R.id.textView)
    TextView mText;

    @Override
    protected int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scale on both axes and alpha go from 0 to 1 over 1500 ms, and the overshoot interpolator
        // briefly pushes the scale past 1.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(mText,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        anim.setDuration(1500);
        anim.setInterpolator(new OvershootInterpolator());
        anim.start();


        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                proceedToHome();
            }
        };

        // The handler fires after 1000 ms, while the 1500 ms entrance animation is still running.
        handler.postDelayed(r, SPLASHTIME);
    }

    private void proceedToHome() {
        mText.clearAnimation();
        Animation mActivityStartAnim = AnimationUtils.loadAnimation(this, R.anim.splash_anim_out);
        mActivityStartAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("math", "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("math", "AnimationEnd");
                mText.setVisibility(View.GONE);
                // Finishing right after starting MainActivity removes the splash from the back
                // stack, so Back does not return to it.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mText.startAnimation(mActivityStartAnim);

    }
}
