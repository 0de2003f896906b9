/*
 * Shows the player's stored profile (points, gold, level, rank and a progress bar) and switches
 * Google Play Games sign-in on and off. Every method reads the one profile that
 * SharedPreferencesHelper keeps as JSON, so the screen always reflects what was last saved.
 * onResume redraws from storage alone. onConnected also loads the avatar and asks two leaderboards
 * for the player's scores, and each answer only ever raises the stored values before it redraws.
 * The sign-in button flips between signing in and signing out, depending on whether a player is
 * currently available.
 */
package net.elneren.braingame.ui.activitis.user_profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import net.elneren.braingame.ui.activitis.GooglePlayServicesActivity;
import net.elneren.braingame.ui.activitis.shop.ShopActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.UserProfile;

public class UserProfileActivity extends GooglePlayServicesActivity implements View.OnClickListener {

    /**
     * The generated binding class assigns these fields directly, so they must stay non-private.
     */
    @BindView(R.id.progressBar_profile)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_user_points)
    TextView mUserPoint;
    @BindView(R.id.tv_user_level)
    TextView mUserLevel;
    @BindView(R.id.tv_gold)
    TextView mAddGold;
    @BindView(R.id.tv_user_score)
    TextView mUserScore;
    @BindView(R.id.tv_user_rank)
    TextView mUserRank;
    @BindView(R.id.sign_in_button)
    Button mSignIn;
    @BindView(R.id.iv_avatar)
    ImageView mUserAvatar;

    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 1212;

    @Override
    protected int setLayout() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void onResume() {
        // Redrawing on every resume picks up any profile changes saved while another screen was in
        // front, such as gold bought after addCoins.
        super.onResume();
        setUserProgress();
        setUserStats();
        setUserLevel();
        mSignIn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logEvent(this.getClass().getName());

    }


    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
        // When no player is available, nothing on screen or in storage changes here.
        Player player = getGooglePlayer();

        if (player != null) {
            mSignIn.setText(R.string.sign_out);
            // The flag is saved before the leaderboard requests go out, and both callbacks reload
            // the profile before saving, so the flag is kept.
            setUserIsConnected(true);
            // The avatar loads asynchronously and is circle-cropped into the image view.
            Glide.with(this).load(player.getHiResImageUrl()).apply(RequestOptions.circleCropTransform()).into(mUserAvatar);
            setUserData();
            // Stored values are drawn at once; the leaderboard callbacks draw again when their
            // results arrive.
            setUserProgress();
            setUserStats();
            setUserLevel();
        }
    }

    /**
     * Each leaderboard callback reads the stored profile when its result arrives, changes it, saves
     * it and redraws the stats.
     */
    private void setUserData() {
        if (isConnected()) {
            // This first leaderboard supplies gold, the display name and the rank text.
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(
                    mGoogleApiClient, getString(R.string.leaderboard_2), LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
                    // Both callbacks save the whole profile, so loading it inside the callback
                    // keeps whatever the other callback has already saved.
                    UserProfile userProfile = SharedPreferencesHelper.getInstance(UserProfileActivity.this).getProfile();
                    LeaderboardScore playerScore = scoreResult.getScore();

                    // A null score leaves the profile as loaded, but it is still saved and the
                    // stats are still redrawn.
                    if (playerScore != null) {
                        long score = playerScore.getRawScore();
                        userProfile.setImageURL(playerScore.getScoreHolderIconImageUrl());

                        // Gold only rises here: stored 50 with a remote 30 stays 50, while a
                        // remote 80 makes it 80.
                        if (score > userProfile.getGold()) {
                            userProfile.setGold((int) score);
                        }

                        // An empty display name or rank falls back to the student and level_1
                        // strings.
                        userProfile.setUsername(TextUtils.isEmpty(playerScore.getScoreHolderDisplayName()) ? getString(R.string.student) : playerScore.getScoreHolderDisplayName());
                        userProfile.setLevel_rate(TextUtils.isEmpty(playerScore.getDisplayRank()) ? getString(R.string.level_1) : playerScore.getDisplayRank());
                    }

                    SharedPreferencesHelper.getInstance(UserProfileActivity.this).saveProfile(userProfile);
                    setUserStats();
                }
            });


            // This second leaderboard supplies total points, which is why only this callback also
            // redraws progress and level.
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(
                    mGoogleApiClient, getString(R.string.leaderboard), LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(@NonNull Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                    // get the user's top score in a span and collection.
                    UserProfile userProfile = SharedPreferencesHelper.getInstance(UserProfileActivity.this).getProfile();
                    LeaderboardScore playerScore = loadPlayerScoreResult.getScore();

                    if (playerScore != null) {
                        // Same raise-only rule: stored 1000 with a remote 1500 becomes 1500, and a
                        // remote 900 changes nothing.
                        if (playerScore.getRawScore() > userProfile.getTotalPoints()) {
                            userProfile.setTotalPoints((int) playerScore.getRawScore());
                            Log.d("math", "Points :: " + (int) playerScore.getRawScore());
                        }
                    }
                    SharedPreferencesHelper.getInstance(UserProfileActivity.this).saveProfile(userProfile);
                    setUserProgress();
                    setUserStats();
                    setUserLevel();
                }
            });
        }
    }

    private void setUserIsConnected(boolean isConnected) {
        // A read-modify-write of the whole profile, so every other stored field is kept.
        UserProfile userProfile = SharedPreferencesHelper.getInstance(this).getProfile();
        userProfile.setIsConnected(isConnected);
        SharedPreferencesHelper.getInstance(this).saveProfile(userProfile);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only the button label and the stored flag are reset; the stats keep their stored values.
        super.onConnectionFailed(connectionResult);
        mSignIn.setText(R.string.sign_in);
        setUserIsConnected(false);
    }

    /**
     * Level and rank come from total points. Anything below 700 gives level 1 / student; each band
     * starts at its lower bound, and 3000 and above is level 5 / einstein.
     */
    private void setUserLevel() {
        // These defaults also cover totals below 300, including negatives, because no branch
        // matches them.
        String userLevel, userRank = "";
        userLevel = getString(R.string.level_1);
        userRank = getString(R.string.student);
        double point = SharedPreferencesHelper.getInstance(this).getProfile().getTotalPoints();

        // Example: 1250 points fails the first two ranges and matches the third, giving level_3
        // and doctor.
        if (point >= 300 && point < 700) {
            userLevel = getString(R.string.level_1);
            userRank = getString(R.string.student);
        } else if (point >= 700 && point < 1200) {
            userLevel = getString(R.string.level_2);
            userRank = getString(R.string.teacher);
        } else if (point >= 1200 && point < 1600) {
            userLevel = getString(R.string.level_3);
            userRank = getString(R.string.doctor);
        } else if (point >= 1600 && point < 3000) {
            userLevel = getString(R.string.level_4);
            userRank = getString(R.string.genius);
        } else if (point >= 3000) {
            userLevel = getString(R.string.level_5);
            userRank = getString(R.string.einstein);
        }
        mUserLevel.setText(userLevel);
        mUserRank.setText(userRank);
    }

    private void setUserStats() {
        // Each getProfile call parses the stored JSON again, so the two texts come from two
        // separate reads.
        mAddGold.setText(String.valueOf(SharedPreferencesHelper.getInstance(this).getProfile().getGold()));
        mUserScore.setText(String.valueOf(SharedPreferencesHelper.getInstance(this).getProfile().getTotalPoints()));
    }

    /**
     * Progress is a percentage of the upper bound of the point range. For example, 500 points
     * gives 500 / 700 * 100 = 71. Zero points leave 0% against 300; 4000 and above fill the bar.
     */
    private void setUserProgress() {
        // Zero and negative totals match no branch and keep these values, so the bar shows 0
        // against 300.
        double progress = 0;
        int finalUserValue = 300;
        double currentUserPoint = SharedPreferencesHelper.getInstance(this).getProfile().getTotalPoints();

        // progress is shown as a percentage of the upper bound of the current point range
        if (currentUserPoint > 0 && currentUserPoint < 300) {
            finalUserValue = 300;
            progress = (currentUserPoint / finalUserValue) * 100;
        } else if (currentUserPoint >= 300 && currentUserPoint < 700) {
            finalUserValue = 700;
            // Crossing into a new band lowers the bar: 699 shows 99, but 700 is measured against
            // 1200 and shows 58.
            progress = (currentUserPoint / finalUserValue) * 100;
        } else if (currentUserPoint >= 700 && currentUserPoint < 1200) {
            finalUserValue = 1200;
            progress = (currentUserPoint / finalUserValue) * 100;
        } else if (currentUserPoint >= 1200 && currentUserPoint < 1600) {
            finalUserValue = 1600;
            progress = (currentUserPoint / finalUserValue) * 100;
        } else if (currentUserPoint >= 1600 && currentUserPoint < 3000) {
            finalUserValue = 3000;
            progress = (currentUserPoint / finalUserValue) * 100;
        } else if (currentUserPoint >= 3000) {
            finalUserValue = 4000;
            progress = (currentUserPoint / finalUserValue) * 100;
        }

        // Points are truncated for display, so 500 shows "500 / 700".
        mUserPoint.setText((int) currentUserPoint + " / " + finalUserValue);
        // The cast truncates, so 1250 / 1600 * 100 = 78.125 shows 78.
        mProgressBar.setProgress((int) progress);
    }

    /**
     * The binding calls this through a debounced listener on the add-coins image.
     */
    @OnClick(R.id.iv_add_coins)
    public void addCoins() {
        startActivity(new Intent(this, ShopActivity.class));
    }

    @Override
    public void onClick(View v) {
        // With no player available this starts sign-in; the flag and label change at once, and
        // onConnected or onConnectionFailed set them again when the outcome is known.
        if (getGooglePlayer() == null) {
            signInPlayer();
            setUserIsConnected(true);
            mSignIn.setText(R.string.sign_out);
        } else {
            signOutPlayer();
            setUserIsConnected(false);
            // Cancels a pending avatar load, which would otherwise replace the default avatar.
            Glide.with(this).clear(mUserAvatar);
            mUserAvatar.setImageResource(R.drawable.ic_avatar);
            mSignIn.setText(R.string.sign_in);
        }
    }
}
