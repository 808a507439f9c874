/*
 * Bridges native code to the Google Mobile Ads SDK. Instances tied to a native handle drive
 * full-screen (interstitial) and rewarded ads, and static methods manage inline banner views. Each
 * full-screen kind follows the same cycle: set the unit id, request a load, then show. The load
 * callbacks clear the loading flag and, if a show was asked for during the load, show at once. The
 * load and content callbacks write back into this object's public fields and report status changes
 * and closes to native code through the static native methods, keyed by the configured unit id.
 */
package com.e1c.mobile.ads.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collections;

public class AdvertisingManagerImpl {
    /**
     * Unit ids used instead of the configured ones in developer mode; the status sent to native
     * code still carries the configured id.
     */
    private static final String FULLSCREEN_BANNER_TEST_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String REWARDED_VIDEO_TEST_ID = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Status codes sent to native code for both full-screen units and banner views; UNKNOWN also
     * covers idle, failed and closed states.
     */
    static final int BANNER_STATUS_UNKNOWN = 0;
    static final int BANNER_STATUS_LOADING = 1;
    static final int BANNER_STATUS_READY = 2;
    static final int BANNER_STATUS_SHOWED = 3;

    public final Activity activity;
    /**
     * Passed back as the first argument of every native callback so native code can find its
     * counterpart.
     */
    public final long nativeHandle;

    /**
     * Starts empty and is the tag under which status and close events for this unit are reported.
     */
    public String fullscreenBannerId;
    /**
     * Loading is true between a load request and its callback and blocks duplicate loads;
     * ShowPending records a show asked for while loading.
     */
    public boolean fullscreenLoading;
    public boolean fullscreenShowPending;
    public InterstitialAd fullscreenBanner;

    public String rewardedVideoId;
    public boolean rewardedLoading;
    public boolean rewardedShowPending;
    public RewardedAd rewardedVideo;
    /**
     * Reward earned during the current rewarded show, set by the show listener and consumed by the
     * dismissal callback.
     */
    public RewardItem rewardItem;

    /**
     * Shared by all instances and read by checkServices.
     */
    public static boolean sdkInitialized;

    @Keep
    public static boolean initialize(Activity activity) {
        // Set first because checkServices also requires this flag; while it is true the check
        // depends only on Play services availability.
        sdkInitialized = true;
        if (checkServices(activity)) {
            // Reset so that any failure below leaves the SDK reported as uninitialized.
            sdkInitialized = false;
            // Any throwable from the package lookup or from initialization falls through to the
            // false return.
            try {
                PackageManager pkgMgr = activity.getPackageManager();
                ApplicationInfo appInfo = pkgMgr.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                // The app id comes from manifest metadata; a null or empty value returns false
                // without starting the SDK.
                String appId = appInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                if (appId == null)
                    return false;
                if (appId.isEmpty())
                    return false;
                MobileAds.initialize(activity);
                sdkInitialized = true;
                return true;
            } catch (Throwable ignored) {
            }
        }
        sdkInitialized = false;
        return false;
    }

    @Keep
    public AdvertisingManagerImpl(Activity activity, long nativeHandle) {
        this.activity = activity;
        this.nativeHandle = nativeHandle;

        fullscreenBannerId = "";
        rewardedVideoId = "";

        // In developer mode the device is registered as a test device under the uppercase MD5 hex
        // of its device id, 32 characters long.
        if (AdvertisingUtils.isDeveloperMode(activity)) {
            String testDeviceId = AdvertisingUtils.getDeviceId(activity);
            String md5Hex = AdvertisingUtils.md5Hex(testDeviceId).toUpperCase();
            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList(md5Hex)).build()
            );
        }
    }

    @Keep
    public void setFullscreenBannerId(String areaId) {
        this.fullscreenBannerId = areaId;
    }

    @Keep
    public void requestNewFullscreenBanner() {
        // Ignored while a load is in flight, so repeated calls start only one load.
        if (!fullscreenLoading) {
            AdRequest adRequest = new AdRequest.Builder().build();
            String bannerId = fullscreenBannerId;
            if (AdvertisingUtils.isDeveloperMode(activity)) {
                bannerId = FULLSCREEN_BANNER_TEST_ID;
            }
            // Native code is told LOADING under the configured id even when the developer-mode id
            // is the one loaded.
            NativeOnAdUnitChangedStatus(nativeHandle, fullscreenBannerId, BANNER_STATUS_LOADING);
            fullscreenLoading = true;
            // The old ad is dropped so that showFullscreenBanner cannot present a stale ad while
            // the new one loads.
            fullscreenBanner = null;
            InterstitialAd.load(activity, bannerId, adRequest, new FullscreenBannerLoadCallback(this));
        }
    }

    @Keep
    public void showFullscreenBanner() {
        // With an ad ready, it is shown with a content callback that reports show, dismissal and
        // failure; otherwise a load is requested.
        if (fullscreenBanner != null) {
            fullscreenShowPending = false;
            fullscreenBanner.setFullScreenContentCallback(new FullscreenBannerContentCallback(this));
            fullscreenBanner.show(activity);
        } else {
            requestNewFullscreenBanner();
            // The show is marked pending only while a load is in flight.
            // FullscreenBannerLoadCallback then calls this method again when the ad arrives, or
            // reports a close if the load fails.
            if (fullscreenLoading) {
                fullscreenShowPending = true;
            }
        }
    }

    @Keep
    public void setRewardedVideoId(String areaId) {
        this.rewardedVideoId = areaId;
    }

    @Keep
    public void requestNewRewardedVideo() {
        // Same cycle as the full-screen banner, using the rewarded id, flags and callback.
        if (!rewardedLoading) {
            AdRequest adRequest = new AdRequest.Builder().build();
            String bannerId = rewardedVideoId;
            if (AdvertisingUtils.isDeveloperMode(activity)) {
                bannerId = REWARDED_VIDEO_TEST_ID;
            }
            NativeOnAdUnitChangedStatus(nativeHandle, rewardedVideoId, BANNER_STATUS_LOADING);
            rewardedLoading = true;
            rewardedVideo = null;
            RewardedAd.load(activity, bannerId, adRequest, new RewardedVideoLoadCallback(this));
        }
    }

    @Keep
    public void showRewardedVideo() {
        if (rewardedVideo != null) {
            rewardedShowPending = false;
            rewardedVideo.setFullScreenContentCallback(new RewardedVideoContentCallback(this));
            // The reward listener stores the earned item, and RewardedVideoContentCallback reads
            // it on dismissal to report amount and type.
            rewardedVideo.show(activity, rewardItem -> {
                AdvertisingManagerImpl.this.rewardItem = rewardItem;
            });
        } else {
            requestNewRewardedVideo();
            if (rewardedLoading) {
                rewardedShowPending = true;
            }
        }
    }

    /**
     * Implemented in native code; me is the native handle, adTag the configured unit id and status
     * one of the BANNER_STATUS codes.
     */
    public static native void NativeOnAdUnitChangedStatus(long me, String adTag, int status);

    /**
     * Carries the reward amount and type, or 0 and an empty string when no reward was earned or
     * the ad failed.
     */
    public static native void NativeOnAdUnitClosed(long me, String adTag, int amount, String currency);

    /**
     * Banner events carry no tag; the handle alone identifies the banner.
     */
    public static native void NativeOnAdViewStatusChanged(long me, int status);

    ///////////////////////////////////////////////////////////////////////////
    //BANNER
    ///////////////////////////////////////////////////////////////////////////

    @Keep
    public static boolean checkServices(Activity activity) {
        // Requires both Play services availability and an earlier successful initialize.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext()) == ConnectionResult.SUCCESS && sdkInitialized;
    }

    @Keep
    public static View createBannerView(Activity activity) {
        AdView adView = new AdView(activity);
        // The returned view has a size but no unit id; setBannerAdId assigns one for
        // requestNewBannerAd to load.
        adView.setAdSize(AdSize.SMART_BANNER);
        return adView;
    }

    @Keep
    public static void pauseBannerView(View bannerView) {
        // Every banner helper does nothing on null; a non-AdView view makes the cast throw.
        if (bannerView != null) {
            ((AdView) bannerView).pause();
        }
    }

    @Keep
    public static void resumeBannerView(View bannerView) {
        if (bannerView != null) {
            ((AdView) bannerView).resume();
        }
    }

    @Keep
    public static void destroyBannerView(View bannerView) {
        if (bannerView != null) {
            AdView adView = (AdView) bannerView;
            // Replacing BannerAdListener with an empty listener before destroy keeps later events
            // from reaching the native handle.
            adView.setAdListener(new BannerDestroyAdListener());
            adView.destroy();
        }
    }

    @Keep
    public static void setBannerAdId(View bannerView, String adId, boolean fakeAdv) {
        if (bannerView != null) {
            AdView adView = (AdView) bannerView;
            // The id is set only when the view is not loading and has no non-empty id yet, so
            // later calls with a different id are ignored.
            if (!adView.isLoading()) {
                String currentAdId = adView.getAdUnitId();
                if (currentAdId == null || currentAdId.isEmpty()) {
                    // fakeAdv replaces the caller's id with a fixed one.
                    if (fakeAdv) {
                        adId = "ca-app-pub-3940256099942544/6300978111";
                    }
                    adView.setAdUnitId(adId);
                }
            }
        }
    }

    @Keep
    @SuppressLint("DefaultLocale")
    public static void requestNewBannerAd(View bannerView, Activity activity, long nativeHandle) {
        if (bannerView != null) {
            AdView adView = (AdView) bannerView;
            // A request while loading is ignored; otherwise a fresh listener bound to nativeHandle
            // reports loaded, failed, opened and closed states.
            if (!adView.isLoading()) {
                adView.setAdListener(new BannerAdListener(nativeHandle));
                adView.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
