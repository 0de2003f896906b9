/*
 * Home screen activity: on creation it hides the back control, schedules the periodic reminder
 * job, logs a screen event, starts loading a rewarded video, loads the banner ad, may offer bonus
 * gold and shows the rating dialog. The offer dialog's play button calls playVideo, which shows
 * the rewarded video if it is loaded, or otherwise shows a loading overlay and requests one. The
 * load callback hides the overlay again, and a failed load requests another. A watched video
 * credits gold through Utils in onRewarded, while the rewarded instance and the banner are paused,
 * resumed and destroyed along with the activity.
 */
package net.elneren.braingame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.elneren.braingame.network.AppInterface;
import net.elneren.braingame.network.ServiceGenerator;
import net.elneren.braingame.reminder.ReminderSyncJob;
import net.elneren.braingame.ui.activitis.BaseActivity;
import net.elneren.braingame.ui.activitis.GamesListActivity;
import net.elneren.braingame.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements RewardedVideoAdListener {
    private static long INCREASE_TIME = TimeUnit.DAYS.toMillis(7);
    @BindView(R.id.rl_loading)
    RelativeLayout mLoadingLayout;

    @BindView(R.id.btn_play)
    ImageView mPlay;

    @BindView(R.id.adView)
    AdView mAdView;

    /**
     * Assigned in setupRewardedVideo, which onCreate runs before any lifecycle method here uses
     * this field.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * ButterKnife binds this to the start button; it opens the game list on top of this screen.
     */
    @OnClick(R.id.btn_start_game)
    void startGame() {
        startActivity(new Intent(MainActivity.this,GamesListActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBack.setVisibility(View.GONE);
        setReminder();
        logEvent(getClass().getName());
        setupRewardedVideo();
        setupAdMob();
        // The 30 is only the figure shown in the offer dialog; the gold actually credited comes
        // from the reward item in onRewarded.
        offerCoins(30);
        showRateDialog();
    }

    private void showRateDialog() {
        // Threshold 3 and session 7 are passed to the rating library; only the feedback form's
        // submit callback is handled here.
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .threshold(3)
                .session(7)
                .formSubmitText(getString(R.string.submit))
                .formCancelText(getString(R.string.cancel))
                .formTitle(getString(R.string.rate_us))
                .formHint(getString(R.string.hint))
                .title(getString(R.string.title))
                .negativeButtonText(getString(R.string.nagative_btn))
                .positiveButtonText(getString(R.string.positive_btn))
                .playstoreUrl("https://play.google.com/store/apps/details?id=net.samplemaker.braingame")
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        // Feedback is sent by Retrofit as a query parameter; both callbacks only
                        // log, so a failed send is neither retried nor shown to the user.
                        ServiceGenerator.createService(AppInterface.class).sendComment(feedback).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                Log.d("Api", "onResponse");
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                Log.d("Api", "onFailure");
                            }
                        });
                        // The thanks toast appears right after enqueueing, before the request has
                        // finished.
                        Toast.makeText(MainActivity.this, R.string.rate_thanks, Toast.LENGTH_LONG).show();
                    }
                }).build();

        ratingDialog.show();
    }

    private void offerCoins(int gold) {

        // nextInt(10) yields 0 to 9, and matching only 1 or 4 gives a 2 in 10 chance, so about one
        // launch in five shows the offer.
        int randomValue = new Random().nextInt(10);
        if (randomValue == 1 || randomValue == 4) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.won_gold_dialog, null);
            dialogBuilder.setView(dialogView);

            TextView textView = dialogView.findViewById(R.id.tv_gold_count);
            textView.setText("+" + gold);

            TextView dialogTxt = dialogView.findViewById(R.id.tv_gold_dialog_txt);
            dialogTxt.setText(getString(R.string.offer_gold, gold));

            AlertDialog alertDialog = dialogBuilder.create();
            // Play hands off to playVideo, which only starts loading if no video is ready yet.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.play),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            playVideo();
                        }
                    });

            // An empty listener is enough because AlertDialog dismisses itself after any button,
            // so Cancel just closes the offer.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });


            alertDialog.show();
        }
    }


    private void playVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            // No video is ready yet: show the overlay and request one, and onRewardedVideoAdLoaded
            // hides the overlay once it arrives.
            showAdLoadingScreen(true);
            setupRewardedVideo();
        }
    }

    /**
     * Swaps the loading overlay and the play image, so true shows the overlay and hides the image,
     * and false does the reverse.
     */
    private void showAdLoadingScreen(boolean isVisible) {
        mLoadingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mPlay.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
    }


    private void setupRewardedVideo() {
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("5E403CA65BB942D76F1F8F437E0220E1")
                .addTestDevice("87C4034E355BE88A60BEC1BF06785242")
                .addTestDevice("68BE27E6B2C1AA951A87C8FD2E04B876")
                .build();
        // Skips the request when the instance already holds a loaded video, so calling setup again
        // does not throw away a ready ad.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getString(R.string.shop_adUnitId), adRequest);
        }
    }

    /**
     * Initializes the Mobile Ads SDK with the given identifier string, then loads the banner bound
     * to mAdView.
     */
    private void setupAdMob() {
        MobileAds.initialize(this,
                "ca-app-pub-3940256099942544/6300978111");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("5E403CA65BB942D76F1F8F437E0220E1")
                .addTestDevice("775C4ED8A9596FD7C7409B761817769A")
                .addTestDevice("68BE27E6B2C1AA951A87C8FD2E04B876")
                .addTestDevice("87C4034E355BE88A60BEC1BF06785242")
                .build();
        mAdView.loadAd(adRequest);
    }

    private void setReminder() {
        // Cancels every job JobManager holds before scheduling, so repeated launches leave one
        // reminder request instead of piling them up.
        JobManager.instance().cancelAll();
        int startMinutes = 5;
        // The job repeats every 14 days with a 5-minute flex, and ReminderJobCreator turns this
        // tag into a ReminderSyncJob on each run.
        new JobRequest.Builder(ReminderSyncJob.TAG)
                .setPeriodic(TimeUnit.DAYS.toMillis(14), TimeUnit.MINUTES.toMillis(startMinutes))
                .build()
                .schedule();
    }

    private Context getContext() {
        return this;
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause and resumed after super.onResume, which mirrors the
        // lifecycle order.
        mRewardedVideoAd.pause(getContext());
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        mRewardedVideoAd.resume(this);
    }


    @Override
    public void onDestroy() {
        // Releases the rewarded video and the banner before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        showAdLoadingScreen(false);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Adds the reward amount to the stored gold, then shows the gold dialog with the same
        // amount.
        Utils.increaseGold(getContext(), rewardItem.getAmount());
        Utils.showGoldDialog(getContext(), rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        setupRewardedVideo();
    }
}
