/*
 * Completes a full-screen load started by requestNewFullscreenBanner by storing the ad or clearing
 * the loading flag, and settles any show requested during the load.
 */
package com.e1c.mobile.ads.google;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class FullscreenBannerLoadCallback extends InterstitialAdLoadCallback {

    public final AdvertisingManagerImpl manager;

    public FullscreenBannerLoadCallback(AdvertisingManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // Fields are updated before the pending show because showFullscreenBanner needs a non-null
        // fullscreenBanner to show rather than reload.
        manager.fullscreenBanner = interstitialAd;
        manager.fullscreenLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.fullscreenBannerId, AdvertisingManagerImpl.BANNER_STATUS_READY);
        if (manager.fullscreenShowPending) {
            manager.showFullscreenBanner();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        manager.fullscreenLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.fullscreenBannerId, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);
        // A show that waited on this load is closed with no reward, so native code is not left
        // waiting, and the flag is cleared for the next request.
        if (manager.fullscreenShowPending) {
            AdvertisingManagerImpl.NativeOnAdUnitClosed(manager.nativeHandle, manager.fullscreenBannerId, 0, "");
            manager.fullscreenShowPending = false;
        }
    }
}
