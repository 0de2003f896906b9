// Stand-in for Google Play services' ResultCallback (not the real library) in this project.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
