/*
 * Reports the lifecycle of a shown interstitial to native code for the owning manager's
 * full-screen unit.
 */
package com.e1c.mobile.ads.google;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullscreenBannerContentCallback extends FullScreenContentCallback {

    public final AdvertisingManagerImpl manager;

    public FullscreenBannerContentCallback(AdvertisingManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the ad makes the next show load a new one; dismissal reports UNKNOWN, then a
        // close with 0 and an empty string.
        manager.fullscreenBanner = null;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.fullscreenBannerId, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);
        AdvertisingManagerImpl.NativeOnAdUnitClosed(manager.nativeHandle, manager.fullscreenBannerId, 0, "");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show is handled like a dismissal, so native code still receives a close event.
        manager.fullscreenBanner = null;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.fullscreenBannerId, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);
        AdvertisingManagerImpl.NativeOnAdUnitClosed(manager.nativeHandle, manager.fullscreenBannerId, 0, "");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(manager.nativeHandle, manager.fullscreenBannerId, AdvertisingManagerImpl.BANNER_STATUS_SHOWED);
    }
}
