/*
 * Base activity that owns the Play Games GoogleApiClient. The client is built lazily with the
 * Games API and scope, connected in onStart and disconnected in onStop. A connection failure is
 * acted on only while a sign-in flow requested through signInPlayer is pending. In that case the
 * activity shows the Play services error dialog when there is no resolution, or otherwise starts
 * the resolution activity once. The resolution result in onActivityResult triggers one reconnect.
 * The in-resolution and sign-in-flow flags are saved and restored across recreation.
 */
package net.elneren.braingame.ui.activitis;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

/**
 * Base of every screen that uses the Google Play Games services.
 */

public class GooglePlayServicesActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "GooglePlayActivity";

    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult.
     */
    protected static final int REQUEST_CODE_RESOLUTION = 1;

    /**
     * The client of the Play Games connection, built on first use.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Whether a resolution result has already triggered a reconnect.
     */
    private boolean mResolutionRetried = false;

    /**
     * Bundle keys under which the two flow flags survive recreation.
     */
    private static final String KEY_IN_RESOLUTION = "is_in_resolution";

    private static final String
            KEY_IN_SIGNIN_START = "is_in_start_signin";


    /**
     * True while a resolution activity is out, so a further failure does not start a second one.
     */
    private boolean mIsInResolution;

    /**
     * Set by signInPlayer and cleared by the first failure handled. Failures from the automatic
     * connect in onStart therefore only get logged.
     */
    private boolean mStartSignInFlow = false;

    @Override
    protected int setLayout() {
        // Layout id 0 here. Screens that display content override it, as GamesListActivity does.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No sign-in flow has been asked for yet.
        mStartSignInFlow = false;
        if (savedInstanceState != null) {
            // Restoring the flags stops a recreated activity from starting another resolution
            // while one is already showing.
            mIsInResolution = savedInstanceState.getBoolean(KEY_IN_RESOLUTION, false);
            mStartSignInFlow = savedInstanceState.getBoolean(KEY_IN_SIGNIN_START, false);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects on every start, which pairs with the disconnect in onStop.
        setConnection();
    }

    public boolean isConnected() {
        // The null check is needed because the client exists only after getApiClient or
        // setConnection has built it.
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    /**
     * Returns the GoogleApiClient, building it on first use.
     */
    public GoogleApiClient getApiClient() {
        // Built once with this activity as both the connection callback and the failure listener.
        // Later calls return the same client.
        if (mGoogleApiClient == null) {
            this.mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        return mGoogleApiClient;
    }

    public void signInPlayer() {
        // The flag is set before connecting so that a failure of this attempt goes through the
        // resolution path.
        mStartSignInFlow = true;
        setConnection();
    }

    public void signOutPlayer() {
        // Does nothing when not connected. Otherwise it signs out, then disconnects the same
        // client.
        if (isConnected()) {
            Games.signOut(getApiClient());
            getApiClient().disconnect();
        }
    }

    protected Player getGooglePlayer() {
        return isConnected() ? Games.Players.getCurrentPlayer(mGoogleApiClient) : null;
    }

    public void setConnection() {
        this.getApiClient().connect();
    }


    /**
     * The extra callbacks are registered only when this call builds the client. If the client
     * already exists, it just connects with its existing callbacks.
     */
    public void setConnection(GoogleApiClient.ConnectionCallbacks mGameLaunchedCallbacks) {
        if (mGoogleApiClient == null)
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .addConnectionCallbacks(this)
                    .addConnectionCallbacks(mGameLaunchedCallbacks)
                    .addOnConnectionFailedListener(GooglePlayServicesActivity.this)
                    .build();

        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // The client may never have been built, so the null check avoids a crash in onStop.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Saves the resolution and sign-in flow state.
     *
     * @param outState
     */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_IN_RESOLUTION, mIsInResolution);

        outState.putBoolean(KEY_IN_SIGNIN_START, mStartSignInFlow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are left to the superclass call above.
        switch (requestCode) {
            case REQUEST_CODE_RESOLUTION:
                // Only the first result of each resolution reconnects; starting a resolution clears
                // the flag.
                if (!mResolutionRetried) {
                    retryConnecting();
                    mResolutionRetried = true;
                }
                break;
        }
    }

    /**
     * Clears the resolution flag and reconnects unless already connecting.
     */
    private void retryConnecting() {
        // Clears the flag so that a later failure during a sign-in flow may start a new
        // resolution.
        mIsInResolution = false;
        // Skips connect while an attempt is already in progress.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Only logs here. GamesListActivity overrides this and calls super first.
        Log.i(TAG, "GoogleApiClient connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "GoogleApiClient connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        Log.i(TAG, "GoogleApiClient connection failed: " + connectionResult.toString());
        // Outside a requested sign-in flow, a failure is only logged.
        if (mStartSignInFlow) {
            mStartSignInFlow = false;
            if (!connectionResult.hasResolution()) {
                // Shows the Play services error dialog for the error code with request code 0.
                // Cancelling it does nothing.
                GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, 0, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).show();
                return;
            }
            // Resetting mResolutionRetried lets the result of this new resolution trigger exactly
            // one reconnect.
            if (!mIsInResolution) {
                mIsInResolution = true;
                mResolutionRetried = false;
                try {
                    connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
                } catch (Throwable e) {
                    Log.e(TAG, "Exception while starting resolution activity", e);
                    retryConnecting();
                }
            }
        }
    }

    protected long getScore() {
        return 0;
    }
}
