/*
 * Completes a rewarded load started by requestNewRewardedVideo, working like
 * FullscreenBannerLoadCallback but on the rewarded fields.
 */
package com.e1c.mobile.ads.google;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedVideoLoadCallback extends RewardedAdLoadCallback {

    public final AdvertisingManagerImpl manager;

    public RewardedVideoLoadCallback(AdvertisingManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        // The ad is stored before the pending show because showRewardedVideo would otherwise
        // request another load.
        manager.rewardedVideo = rewardedAd;
        manager.rewardedLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.rewardedVideoId, AdvertisingManagerImpl.BANNER_STATUS_READY);
        if (manager.rewardedShowPending) {
            manager.showRewardedVideo();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        manager.rewardedLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.rewardedVideoId, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);
        // When the load fails, a pending show ends with a close that carries no reward.
        if (manager.rewardedShowPending) {
            AdvertisingManagerImpl.NativeOnAdUnitClosed(manager.nativeHandle, manager.rewardedVideoId, 0, "");
            manager.rewardedShowPending = false;
        }
    }
}
