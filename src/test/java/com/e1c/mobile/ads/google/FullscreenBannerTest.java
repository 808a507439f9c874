/*
 * Checks the fullscreen cycle of an AdvertisingManagerImpl with handle 1 over the stub
 * InterstitialAd, through the "status" and "closed" reports the shadow records. The expected lists
 * give 1 on request, 2 when the load answers and 3 on show, then 0 and a closed report with no
 * reward.
 */
package com.e1c.mobile.ads.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullscreenBannerTest {

    private static final String ID = "ca-app-pub-1/2";
    private AdvertisingManagerImpl manager;

    @Before
    public void setUp() {
        ShadowAdvertisingManagerImpl.reports.clear();
        Activity activity = HostExample.deviceWithPlayServices(Activity.class);
        manager = new AdvertisingManagerImpl(activity, 1);
    }

    @Test
    public void requestShowDismiss() {
        manager.setFullscreenBannerId(ID);
        manager.requestNewFullscreenBanner();
        // The second request, made while the first is loading, adds no report.
        manager.requestNewFullscreenBanner();
        shadowOf(Looper.getMainLooper()).idle();
        manager.showFullscreenBanner();
        // Both shows come before idle; the second is expected to end in its own 0 and closed pair,
        // with no new load and no 3.
        manager.showFullscreenBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("status 1 'ca-app-pub-1/2' 1", "status 1 'ca-app-pub-1/2' 2",
                "status 1 'ca-app-pub-1/2' 3", "status 1 'ca-app-pub-1/2' 0", "closed 1 'ca-app-pub-1/2' 0 ''",
                "status 1 'ca-app-pub-1/2' 0", "closed 1 'ca-app-pub-1/2' 0 ''"), ShadowAdvertisingManagerImpl.reports);
        assertNull(manager.fullscreenBanner);
    }

    @Test
    public void pendingShowPlaysOnceLoaded() {
        manager.setFullscreenBannerId(ID);
        // Showing before any load is expected to start one and play the ad once it answers, all in
        // one idle.
        manager.showFullscreenBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("status 1 'ca-app-pub-1/2' 1", "status 1 'ca-app-pub-1/2' 2",
                "status 1 'ca-app-pub-1/2' 3", "status 1 'ca-app-pub-1/2' 0", "closed 1 'ca-app-pub-1/2' 0 ''"),
                ShadowAdvertisingManagerImpl.reports);
        assertFalse(manager.fullscreenShowPending);
    }

    @Test
    public void pendingShowWhoseLoadFailsCloses() {
        // This id fails the stub's pattern check, so the pending show must close instead of
        // playing.
        manager.setFullscreenBannerId("malformed");
        manager.showFullscreenBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("status 1 'malformed' 1", "status 1 'malformed' 0", "closed 1 'malformed' 0 ''"),
                ShadowAdvertisingManagerImpl.reports);
        assertFalse(manager.fullscreenShowPending);
    }
}
