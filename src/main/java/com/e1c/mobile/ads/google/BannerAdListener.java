/*
 * Forwards an inline banner view's ad events to native code as banner status codes, using the
 * handle given when the load was requested.
 */
package com.e1c.mobile.ads.google;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {

    public final long nativeHandle;

    public BannerAdListener(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public void onAdLoaded() {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, AdvertisingManagerImpl.BANNER_STATUS_READY);
    }

    /**
     * Load failure and close both map to UNKNOWN, so native code cannot tell them apart by status
     * alone.
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);
    }

    @Override
    public void onAdClosed() {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, AdvertisingManagerImpl.BANNER_STATUS_UNKNOWN);
    }

    @Override
    public void onAdOpened() {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, AdvertisingManagerImpl.BANNER_STATUS_SHOWED);
    }
}
