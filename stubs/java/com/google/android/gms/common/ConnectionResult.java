// Stand-in for Google Play services' ConnectionResult (not the real library) in this project.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;
    /**
     * A Runnable here, where the real class holds a PendingIntent for the resolution.
     */
    private final Runnable resolution;

    /** resolution is run when the sign-in screen is started; null means no resolution. */
    public ConnectionResult(int errorCode, Runnable resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    /** Stands for the sign-in screen: signs the local player in and returns through onActivityResult. */
    public void startResolutionForResult(Activity activity, int requestCode) {
        if (resolution == null) throw new IllegalStateException("no resolution");
        resolution.run();
        activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), requestCode);
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + ", hasResolution=" + hasResolution() + "}";
    }
}
