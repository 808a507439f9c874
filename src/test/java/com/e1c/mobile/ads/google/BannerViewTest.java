/*
 * Drives banner views through AdvertisingManagerImpl's static calls over the stub AdView and
 * checks the "view <handle> <status>" reports in the shadow's shared list. Load answers arrive
 * only when the main looper idles, so where idle() falls decides what each test sees.
 */
package com.e1c.mobile.ads.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    private Activity activity;
    private View banner;

    @Before
    public void setUp() {
        ShadowAdvertisingManagerImpl.reports.clear();
        activity = HostExample.deviceWithPlayServices(Activity.class);
        banner = AdvertisingManagerImpl.createBannerView(activity);
    }

    @Test
    public void loadsTapsAndClosesOnResume() {
        assertEquals(AdSize.SMART_BANNER, ((AdView) banner).getAdSize());
        AdvertisingManagerImpl.setBannerAdId(banner, "ca-app-pub-1/4", false);
        AdvertisingManagerImpl.requestNewBannerAd(banner, activity, 5);
        // A second request while the first is loading is expected to add no report: the list holds
        // one 2, not two.
        AdvertisingManagerImpl.requestNewBannerAd(banner, activity, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // A tap opens only a loaded stub banner (3); resume then closes it (0).
        banner.performClick();
        AdvertisingManagerImpl.pauseBannerView(banner);
        AdvertisingManagerImpl.resumeBannerView(banner);
        assertEquals(List.of("view 5 2", "view 5 3", "view 5 0"), ShadowAdvertisingManagerImpl.reports);
    }

    @Test
    public void unitIdIsSetOnceAndNotWhileLoading() {
        View fake = AdvertisingManagerImpl.createBannerView(activity);
        AdvertisingManagerImpl.setBannerAdId(fake, "ca-app-pub-1/4", true);
        AdvertisingManagerImpl.setBannerAdId(fake, "ca-app-pub-1/5", false);
        // The true flag in the first call is expected to set this fixed id in place of the passed
        // one; the second call changes nothing.
        assertEquals("ca-app-pub-3940256099942544/6300978111", ((AdView) fake).getAdUnitId());

        AdvertisingManagerImpl.requestNewBannerAd(banner, activity, 5);
        // Setting the id while the banner is loading is expected to be dropped, so the id stays
        // null.
        AdvertisingManagerImpl.setBannerAdId(banner, "ca-app-pub-1/4", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((AdView) banner).getAdUnitId());
    }

    @Test
    public void failedLoadReportsUnknown() {
        // An empty id fails the stub's pattern check, and the failed load is expected to report 0.
        AdvertisingManagerImpl.setBannerAdId(banner, "", false);
        AdvertisingManagerImpl.requestNewBannerAd(banner, activity, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("view 5 0"), ShadowAdvertisingManagerImpl.reports);
    }

    @Test
    public void answerAfterDestroyDoesNotReachNativeSide() {
        AdvertisingManagerImpl.setBannerAdId(banner, "ca-app-pub-1/4", false);
        AdvertisingManagerImpl.requestNewBannerAd(banner, activity, 5);
        // The stub's destroy does nothing and the answer is still posted, so the manager itself
        // must drop it.
        AdvertisingManagerImpl.destroyBannerView(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), ShadowAdvertisingManagerImpl.reports);
    }
}
