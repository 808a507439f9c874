/*
 * Checks the rewarded cycle of an AdvertisingManagerImpl with handle 1 over the stub RewardedAd,
 * whose completed show grants 10 'coins' between showing and dismissal. A closed report carries
 * that reward only when it was earned in the show being closed; otherwise it carries 0 and an
 * empty type.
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
public class RewardedVideoTest {

    private AdvertisingManagerImpl manager;

    @Before
    public void setUp() {
        ShadowAdvertisingManagerImpl.reports.clear();
        Activity activity = HostExample.deviceWithPlayServices(Activity.class);
        manager = new AdvertisingManagerImpl(activity, 1);
    }

    @Test
    public void requestShowAndRewardOnClose() {
        manager.setRewardedVideoId("ca-app-pub-1/3");
        manager.requestNewRewardedVideo();
        // The repeated request while loading adds no report.
        manager.requestNewRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        manager.showRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("status 1 'ca-app-pub-1/3' 1", "status 1 'ca-app-pub-1/3' 2",
                "status 1 'ca-app-pub-1/3' 3", "status 1 'ca-app-pub-1/3' 0", "closed 1 'ca-app-pub-1/3' 10 'coins'"),
                ShadowAdvertisingManagerImpl.reports);
        // The reward and the ad are expected to be cleared after the close, so neither carries
        // over.
        assertNull(manager.rewardItem);
        assertNull(manager.rewardedVideo);
    }

    @Test
    public void closesWithZeroWhenTheShowFailsOrNoRewardWasEarned() {
        manager.setRewardedVideoId("ca-app-pub-1/3");
        manager.requestNewRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAdvertisingManagerImpl.reports.clear();
        manager.showRewardedVideo();
        // The second show, made before the first plays, is expected to close with 0 and no reward,
        // and to report no 3.
        manager.showRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        // A dismissal sent straight to a fresh callback is expected to close with 0, since the
        // first close cleared the reward.
        new RewardedVideoContentCallback(manager).onAdDismissedFullScreenContent();
        assertEquals(List.of("status 1 'ca-app-pub-1/3' 3", "status 1 'ca-app-pub-1/3' 0",
                "closed 1 'ca-app-pub-1/3' 10 'coins'", "status 1 'ca-app-pub-1/3' 0", "closed 1 'ca-app-pub-1/3' 0 ''",
                "status 1 'ca-app-pub-1/3' 0", "closed 1 'ca-app-pub-1/3' 0 ''"), ShadowAdvertisingManagerImpl.reports);
    }

    @Test
    public void pendingShowWhoseLoadFailsCloses() {
        // No id was set, so the reports carry an empty tag and the load fails the stub's check.
        manager.showRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("status 1 '' 1", "status 1 '' 0", "closed 1 '' 0 ''"), ShadowAdvertisingManagerImpl.reports);
        assertFalse(manager.rewardedShowPending);
    }
}
