// Stand-in for Google Mobile Ads' AdView (not the real library) in this project: a plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Just logs and stores the request; the real AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        Log.i(TAG, "loadAd " + request);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        request = null;
    }
}
