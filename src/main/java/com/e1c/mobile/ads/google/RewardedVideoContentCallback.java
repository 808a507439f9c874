/*
 * Reports the lifecycle of a shown rewarded ad to native code and passes the earned reward, if
 * any, with the close event.
 */
package com.e1c.mobile.ads.google;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedVideoContentCallback extends FullScreenContentCallback {

    public final AdvertisingManagerImpl manager;

    public RewardedVideoContentCallback(AdvertisingManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.rewardedVideo = null;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.rewardedVideoId, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);

        // The stored reward is sent as amount and type, then cleared so it is not reported for the
        // next show; without one, 0 and an empty string are sent.
        if (manager.rewardItem != null) {
            AdvertisingManagerImpl.NativeOnAdUnitClosed(manager.nativeHandle, manager.rewardedVideoId, manager.rewardItem.getAmount(), manager.rewardItem.getType());
            manager.rewardItem = null;
        } else {
            AdvertisingManagerImpl.NativeOnAdUnitClosed(manager.nativeHandle, manager.rewardedVideoId, 0, "");
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show sends no reward and clears the ad, so the next show loads again.
        manager.rewardedVideo = null;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.rewardedVideoId, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);
        AdvertisingManagerImpl.NativeOnAdUnitClosed(manager.nativeHandle, manager.rewardedVideoId, 0, "");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.rewardedVideoId, AdvertisingManagerImpl.BANNER_STATUS_SHOWED);
    }
}
