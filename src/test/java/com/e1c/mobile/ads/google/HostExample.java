/*
 * Each step runs one call, then idles the main looper so the stub SDK's posted answers arrive,
 * then prints the reports added since the last step. Other tests reuse deviceWithPlayServices.
 */
package com.e1c.mobile.ads.google;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start: does the native core's part, no more. It builds the app's Activity on a device with Play
 * services, starts the module, then runs one fullscreen, one rewarded and one banner cycle, printing
 * each report that reaches the native side.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Passed to the manager and the banner calls as the native handle, so the reports here carry
     * 7.
     */
    static final long HANDLE = 7;
    /**
     * Index of the first report not yet printed; it persists across steps and starts at 0,
     * matching the list cleared in run.
     */
    private int printed;

    /** Puts Play services on the device, as a real one has it. */
    static Activity deviceWithPlayServices(Class<? extends Activity> activityClass) {
        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // The stub GoogleApiAvailability answers SUCCESS only when the package manager knows this
        // package.
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        return activity;
    }

    @Test
    public void run() {
        ShadowAdvertisingManagerImpl.reports.clear();
        Activity activity = deviceWithPlayServices(Activity.class);
        System.out.println("initialize: " + AdvertisingManagerImpl.initialize(activity));
        AdvertisingManagerImpl manager = new AdvertisingManagerImpl(activity, HANDLE);

        step("setFullscreenBannerId", () -> manager.setFullscreenBannerId("ca-app-pub-3940256099942544/1033173712"));
        step("requestNewFullscreenBanner", manager::requestNewFullscreenBanner);
        step("showFullscreenBanner", manager::showFullscreenBanner);

        step("setRewardedVideoId", () -> manager.setRewardedVideoId("ca-app-pub-3940256099942544/5224354917"));
        step("requestNewRewardedVideo", manager::requestNewRewardedVideo);
        step("showRewardedVideo", manager::showRewardedVideo);

        View banner = AdvertisingManagerImpl.createBannerView(activity);
        step("setBannerAdId", () -> AdvertisingManagerImpl.setBannerAdId(banner, "ca-app-pub-3940256099942544/6300978111", false));
        step("requestNewBannerAd", () -> AdvertisingManagerImpl.requestNewBannerAd(banner, activity, HANDLE));
        // The stub banner opens only once loaded, which the idle in the previous step ensures.
        step("tap on the banner", banner::performClick);
        step("pauseBannerView", () -> AdvertisingManagerImpl.pauseBannerView(banner));
        // Resume closes an opened stub banner, so the close report prints here.
        step("resumeBannerView", () -> AdvertisingManagerImpl.resumeBannerView(banner));
        step("destroyBannerView", () -> AdvertisingManagerImpl.destroyBannerView(banner));
    }

    private void step(String call, Runnable action) {
        System.out.println(call);
        action.run();
        // Without this idle the load and show answers would stay queued and print a step late.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = ShadowAdvertisingManagerImpl.reports;
        for (; printed < reports.size(); printed++) {
            System.out.println("  native: " + reports.get(printed));
        }
    }
}
