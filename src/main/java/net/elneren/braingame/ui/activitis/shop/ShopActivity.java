/*
 * Runs the shop screen, where the player earns gold in two ways: sharing a promotional text, or
 * watching a rewarded video ad. Sharing keeps a share count and a timestamp in shared preferences;
 * each time the screen resumes, checkPrizesLog compares that timestamp with RESET_TIME and resets
 * the count. The ad is requested in onCreate, so the activity lifecycle methods can pass pause,
 * resume and destroy on to it. A tap on the buy button shows the ad, or, if it is not loaded yet,
 * sets isAdRequested so that onRewardedVideoAdLoaded shows it once loading finishes.
 */
package net.elneren.braingame.ui.activitis.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import net.elneren.braingame.R;
import net.elneren.braingame.ui.activitis.BaseActivity;
import net.elneren.braingame.util.SharedPreferencesHelper;
import net.elneren.braingame.util.Utils;

public class ShopActivity extends BaseActivity implements RewardedVideoAdListener {
	private final static int SHARE = 222;
	private final static int STORE = 111;
	// one week in milliseconds
	private static long RESET_TIME = 604800000L;
	private boolean shouldFinish;
	private RewardedVideoAd mRewardedVideoAd;

	/**
	 * Set by a tap on the buy button and cleared when the ad closes, so a load that completes
	 * without a pending tap does not open the ad.
	 */
	private boolean isAdRequested;
	private final static int HOUR = 3600 * 1000;
	private final static int DAY = 24 * HOUR;

	@BindView(R.id.share_layout) View mShareLayout;
	@BindView(R.id.shop_items) RelativeLayout mShopItems; @BindView(R.id.ad_progressbar) ProgressBar mAdProgressBar;

	@Override protected int setLayout() {
		return R.layout.activity_shop;
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the caller passes true under "key", sharePlay closes the shop right after launching
		// the share.
		shouldFinish = getIntent().getBooleanExtra("key", false);
		logEvent(getClass().getName());
		setupRewardedVideo();
	}

	private void setupRewardedVideo() {
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("5E403CA65BB942D76F1F8F437E0220E1").build();

		// Skips a new request while an ad is already loaded; this method is called from onCreate,
		// from playVideo and after each failed load.
		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd(getString(R.string.shop_adUnitId), adRequest);
		}
	}

	/**
	 * The progress bar and the shop items are always shown one at a time, never together.
	 */
	private void showAdLoadingScreen(boolean isVisible) {
		mAdProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		mShopItems.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
	}

	@Override protected void onResume() {
		super.onResume();
		checkPrizesLog();
		showHideIcons();
		mRewardedVideoAd.resume(getContext());
	}

	private void checkPrizesLog() {
		// A missing "share_log" timestamp counts as elapsed, because the helper's default is
		// compared against the current time.
		if (System.currentTimeMillis() - SharedPreferencesHelper.getInstance(getContext()).getLong("share_log") > RESET_TIME) {
			SharedPreferencesHelper.getInstance(getContext()).setInt("share", 0);
			mShareLayout.setVisibility(View.VISIBLE);
		}

	}

	private void showHideIcons() {
		int shareCount = SharedPreferencesHelper.getInstance(getContext()).getInt("share");
		// The share option is hidden from the third visit onward, because the count is above 1
		// after two shares.
		if (shareCount > 1) {
			mShareLayout.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.btn_share) public void share() {

		int shareCount = SharedPreferencesHelper.getInstance(getContext()).getInt("share");

		// Trace: counts 0, 1 and 2 each pay 30 gold and become 1, 2 and 3; from count 3 on, the
		// count still grows but no gold is paid.
		if (shareCount < 3) {
			Utils.increaseGold(getContext(), 30);
		}

		++shareCount;

		SharedPreferencesHelper.getInstance(getContext()).setInt("share", shareCount);

		sharePlay();

		// The reset window is stamped at the first share and again at the third, so it is measured
		// from the later of the two.
		if (shareCount == 3 || shareCount == 1) {

			setShareLogTime();
		}

		Bundle bundle = new Bundle();
		bundle.putInt("retries", shareCount);
		mFirebaseAnalytics.logEvent("share", bundle);
	}

	private Context getContext() {
		return this;
	}

	private void setShareLogTime() {
		SharedPreferencesHelper.getInstance(getContext()).setLong("share_log", System.currentTimeMillis());
	}

	private void sharePlay() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_action));
		sendIntent.setType("text/plain");
		startActivityForResult(sendIntent, SHARE);
		if (shouldFinish) {
			finish();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either request code with RESULT_OK returns 888 to the caller and closes the shop; any
		// other result keeps the shop open.
		if (resultCode == RESULT_OK) {
			if (requestCode == STORE) {
				setResult(888);
			} else if (requestCode == SHARE) {
				setResult(888);
			}
			finish();
		}
	}

	@OnClick(R.id.btn_buy) public void playVideo() {
		isAdRequested = true;
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
		} else {
			showAdLoadingScreen(true);
			setupRewardedVideo();
		}
	}

	@Override public void onRewardedVideoAdLoaded() {
		// Runs for every completed load, including retries, but the ad is shown only if the player
		// tapped the buy button while it loaded.
		showAdLoadingScreen(false);
		if (isAdRequested)
			mRewardedVideoAd.show();
	}

	@Override public void onRewardedVideoAdOpened() {

	}

	@Override public void onRewardedVideoStarted() {

	}

	@Override public void onRewardedVideoAdClosed() {
		isAdRequested = false;
	}

	@Override public void onRewarded(RewardItem rewardItem) {
		// The gold paid is whatever amount the ad reward carries, with no fixed value here.
		Utils.increaseGold(getContext(), rewardItem.getAmount());
		Utils.showGoldDialog(getContext(), rewardItem.getAmount());
	}

	@Override public void onRewardedVideoAdLeftApplication() {

	}

	@Override public void onRewardedVideoAdFailedToLoad(int i) {
		// Requests a new load each time loading fails, with no delay between attempts.
		setupRewardedVideo();
	}

	@Override public void onPause() {
		mRewardedVideoAd.pause(getContext());
		super.onPause();
	}

	@Override public void onDestroy() {
		mRewardedVideoAd.destroy(getContext());
		super.onDestroy();
	}
}
