/*
 * Each screen supplies its layout id. onCreate sets that layout as content, binds the annotated
 * views and click handlers, then gets the analytics instance, and onDestroy releases the bindings
 * before the activity is torn down.
 */
package net.elneren.braingame.ui.activitis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.elneren.braingame.R;

/**
 * Base of every screen: sets the layout named by setLayout(), binds its views and closes the
 * screen from the shared back view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.back)
    protected View mBack;

    protected FirebaseAnalytics mFirebaseAnalytics;

    private Unbinder mUnbinder;

    protected abstract int setLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, because binding looks views up in it and
        // fails on a required view that is missing.
        setContentView(setLayout());
        mUnbinder = ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Records the screen the user is on.
     */
    protected void logEvent(String screenName) {
        // mFirebaseAnalytics is set in onCreate, so this must not be called before it.
        mFirebaseAnalytics.setCurrentScreen(this, screenName, null);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
