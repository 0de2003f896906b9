/*
 * Main menu screen that shows the player's profile header (avatar, name, rank, gold, points) and
 * each game's best record, and opens the game, profile and share screens. All displayed values
 * come from the profile held by SharedPreferencesHelper. When the Play Games connection succeeds,
 * onConnected stores the player's image URL and starts two leaderboard loads. Each load writes
 * into that stored profile and then redraws the header. When the connection fails, the header is
 * drawn from whatever profile is already stored. The best records are re-read on every resume.
 */
package net.elneren.braingame.ui.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.Operator.OperatorActivity;
import net.elneren.braingame.ui.activitis.inputmath.InputMathActivity;
import net.elneren.braingame.ui.activitis.multiplication.MultiplicationActivity;
import net.elneren.braingame.ui.activitis.quickmath.QuickMathActivity;
import net.elneren.braingame.ui.activitis.trueorfalse.TrueOrFalseActivity;
import net.elneren.braingame.ui.activitis.user_profile.UserProfileActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

public class GamesListActivity extends GooglePlayServicesActivity {

    private static final String TAG = "Math";

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.user_nickname)
    TextView mUsername;
    @BindView(R.id.tv_rank)
    TextView mUserRank;
    @BindView(R.id.tv_user_gold)
    TextView mUserGold;
    @BindView(R.id.tv_user_points)
    TextView mUserPoints;

    @BindView(R.id.best_record_quick_math)
    TextView mBestRecordQuickMath;
    @BindView(R.id.best_record_true_false)
    TextView mBestRecordTrueFalse;
    @BindView(R.id.best_record_input_math)
    TextView mBestRecordInputMath;
    @BindView(R.id.best_record_multi)
    TextView mBestRecordMulti;
    @BindView(R.id.best_record_operator)
    TextView mBestRecordOperator;

    @Override
    protected int setLayout() {
        return R.layout.activity_games_list_new_design;
    }

    /**
     * Loads the stored image URL into the round avatar view. The ic_avatar drawable shows while
     * loading and when the load fails.
     */
    private void setUserAvatar() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_avatar);
        options.error(R.drawable.ic_avatar);
        Glide.with(getApplicationContext()).setDefaultRequestOptions(options).load(SharedPreferencesHelper.getInstance(this).getProfile().getImageURL()).apply(RequestOptions.circleCropTransform()).into(mAvatar);
    }

    /**
     * Redraws the whole header from the stored profile. Each field re-reads the profile through
     * getInstance(this).getProfile(), so values saved just before the call are shown.
     */
    private void setUserDataFromCloud() {
        mUserGold.setText(String.valueOf(SharedPreferencesHelper.getInstance(this).getProfile().getGold()));
        // An empty stored username falls back to the string getUserLevel returns for the stored
        // total points.
        mUsername.setText(TextUtils.isEmpty(SharedPreferencesHelper.getInstance(this).getProfile().getUsername()) ? getUserLevel(SharedPreferencesHelper.getInstance(this).getProfile().getTotalPoints()) : SharedPreferencesHelper.getInstance(this).getProfile().getUsername());
        // An empty stored level_rate falls back to the level_1 string.
        mUserRank.setText(TextUtils.isEmpty(SharedPreferencesHelper.getInstance(this).getProfile().getLevel_rate()) ? getString(R.string.level_1) : SharedPreferencesHelper.getInstance(this).getProfile().getLevel_rate());
        mUserPoints.setText(String.valueOf(SharedPreferencesHelper.getInstance(this).getProfile().getTotalPoints()));
        setUserAvatar();
    }

    private String getUserLevel(int score) {
        return score <= 0 && score >= 300
                ? score <= 300 && score >= 700
                ? score <= 700 && score >= 1200
                ? score <= 1200 && score >= 1600
                ? score <= 1600 && score >= 3000 ? getString(R.string.einstein)
                : getString(R.string.genius) : getString(R.string.prof)
                : getString(R.string.doctor) : getString(R.string.student)
                : getString(R.string.student);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records are read here rather than once in onCreate, so values saved while another screen
        // was in front appear when this one returns.
        setBestRecord();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);

        // Saves the connected flag into the stored profile before anything else reads it.
        setUserIsConnected(true);
        // getGooglePlayer returns null when the client is not connected, so no profile change or
        // leaderboard load happens in that case.
        Player player = getGooglePlayer();
        if (player != null) {
            UserProfile userProfile = SharedPreferencesHelper.getInstance(this).getProfile();
            // This high-resolution URL is later replaced by the score holder's icon URL if the
            // leaderboard_2 load returns a score.
            userProfile.setImageURL(player.getHiResImageUrl());
            SharedPreferencesHelper.getInstance(this).saveProfile(userProfile);
            getUserData();
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        super.onConnectionFailed(result);
        // Saves the disconnected state, then shows the cached profile, since no cloud data will
        // arrive.
        setUserIsConnected(false);
        setUserDataFromCloud();
    }

    private void setBestRecord() {
        int bestRecord = SharedPreferencesHelper.getInstance(this).getProfile().getQuick_math();
        // best_of is a format string that receives the int record. For example, a stored
        // quick-math record of 12 is passed as its argument.
        mBestRecordQuickMath.setText(getString(R.string.best_of, bestRecord));
        bestRecord = SharedPreferencesHelper.getInstance(this).getProfile().getTrue_false();
        mBestRecordTrueFalse.setText(getString(R.string.best_of, bestRecord));
        bestRecord = SharedPreferencesHelper.getInstance(this).getProfile().getIntput_math();
        mBestRecordInputMath.setText(getString(R.string.best_of, bestRecord));
        bestRecord = SharedPreferencesHelper.getInstance(this).getProfile().getMultiplication();
        mBestRecordMulti.setText(getString(R.string.best_of, bestRecord));
        bestRecord = SharedPreferencesHelper.getInstance(this).getProfile().getOperator();
        mBestRecordOperator.setText(getString(R.string.best_of, bestRecord));
    }

    /**
     * Each game button starts its activity with an explicit intent and passes no extras.
     */
    @OnClick(R.id.btn_quick_math)
    public void quickMath() {
        startActivity(new Intent(this, QuickMathActivity.class));
    }

    @OnClick(R.id.btn_true_false)
    public void trueFalse() {
        startActivity(new Intent(this, TrueOrFalseActivity.class));
    }

    @OnClick(R.id.btn_multiplication)
    public void multiplication() {
        startActivity(new Intent(this, MultiplicationActivity.class));
    }

    @OnClick(R.id.btn_input_math)
    public void inputMath() {
        startActivity(new Intent(this, InputMathActivity.class));
    }

    @OnClick(R.id.btn_operator)
    public void operator() {
        startActivity(new Intent(this, OperatorActivity.class));
    }

    @OnClick(R.id.btn_share)
    public void share() {
        // Implicit ACTION_SEND intent carrying the share_text_action string as plain text, so any
        // app that accepts text/plain can receive it.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_action));
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Get user data from the cloud..
     */
    private void getUserData() {
        // Two independent async loads. Each reads the stored profile when its result arrives, so
        // both sets of changes are kept, in either order.
        if (isConnected()) {
            //get user info
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient,
                    getString(R.string.leaderboard_2), LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                    UserProfile userProfile = SharedPreferencesHelper.getInstance(GamesListActivity.this).getProfile();
                    LeaderboardScore score = loadPlayerScoreResult.getScore();
                    if (score != null) {
                        // The cast keeps only the low 32 bits of the long raw score, so a raw
                        // score above Integer.MAX_VALUE becomes a wrong or negative int.
                        int gold = (int) score.getRawScore();
                        // Like the profile screen, the leaderboard only ever raises local gold.
                        if (gold > userProfile.getGold())
                            userProfile.setGold(gold);
                        // Overwrites the image URL that onConnected stored from the player object.
                        userProfile.setImageURL(score.getScoreHolderIconImageUrl());
                        // An empty leaderboard display name is stored as the student string, so
                        // the header never falls through to getUserLevel after a successful load.
                        userProfile.setUsername(TextUtils.isEmpty(score.getScoreHolderDisplayName()) ? getString(R.string.student) : score.getScoreHolderDisplayName());
                        // An empty display rank is stored as the level_1 string.
                        userProfile.setLevel_rate(TextUtils.isEmpty(score.getDisplayRank()) ? getString(R.string.level_1) : score.getDisplayRank());
                    }
                    // The profile is saved and the header redrawn even when the score is null. In
                    // that case only the stored values are shown again.
                    SharedPreferencesHelper.getInstance(GamesListActivity.this).saveProfile(userProfile);
                    setUserDataFromCloud();
                }
            });

            //get user points
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient,
                    getString(R.string.leaderboard), LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(@NonNull Leaderboards.LoadPlayerScoreResult points) {
                    UserProfile userProfile = SharedPreferencesHelper.getInstance(GamesListActivity.this).getProfile();
                    LeaderboardScore score = points.getScore();
                    if (score != null) {
                        // Unlike gold, total points are replaced outright, so a lower leaderboard
                        // value lowers the local total.
                        userProfile.setTotalPoints((int) score.getRawScore());
                        Log.d("math", "Points :: " + (int) score.getRawScore());
                    }
                    SharedPreferencesHelper.getInstance(GamesListActivity.this).saveProfile(userProfile);
                    setUserDataFromCloud();
                }
            });
        }
    }

    /**
     * Read-modify-write of the stored profile that changes only the connected flag.
     */
    private void setUserIsConnected(boolean isConnected) {
        UserProfile userProfile = SharedPreferencesHelper.getInstance(this).getProfile();
        userProfile.setIsConnected(isConnected);
        SharedPreferencesHelper.getInstance(this).saveProfile(userProfile);
    }

    /**
     * Opens the profile screen when the header view with id profile is tapped.
     */
    @OnClick(R.id.profile)
    public void showUserProfile() {
        startActivity(new Intent(this, UserProfileActivity.class));
    }
}
