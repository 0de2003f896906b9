// Stand-in for Google Play services' GoogleApiClient (not the real library) in this project.
// One local player per application, signed out until a sign-in resolution runs.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GoogleApiClient {
    private static final Map<Context, Boolean> SIGNED_IN = new WeakHashMap<>();

    private final Context app;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;
    private boolean connecting;
    private int attempt;

    private GoogleApiClient(Builder b) {
        app = b.context.getApplicationContext();
        callbacks = new ArrayList<>(b.callbacks);
        failedListeners = new ArrayList<>(b.failedListeners);
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        final int current = ++attempt;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (current != attempt) return; // dropped by disconnect()
            connecting = false;
            if (Boolean.TRUE.equals(SIGNED_IN.get(app))) {
                connected = true;
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(null);
            } else {
                ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                        () -> SIGNED_IN.put(app, true));
                for (OnConnectionFailedListener l : new ArrayList<>(failedListeners)) l.onConnectionFailed(result);
            }
        });
    }

    public void disconnect() {
        attempt++;
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** The application context whose stand-in state this client uses. */
    public Context getContext() {
        return app;
    }

    /** Used by the stand-in Games.signOut. */
    public void signOut() {
        SIGNED_IN.put(app, false);
        disconnect();
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignored here, as is addScope; the real builder records the API and scope to request.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks c) {
            callbacks.add(c);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
            failedListeners.add(l);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
