/*
 * Checks module start-up: initialize and checkServices against Play services and the app-id
 * metadata, developer mode's test-device registration and sample loads, and the device-id helper.
 * MobileAds keeps its request configuration in a static field, so the @Before method resets it
 * along with the reports.
 */
package com.e1c.mobile.ads.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** An app built with the "developer" asset. */
    public static class DeveloperActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            // Serves assets from target/developer.ap_, so the module finds the developer asset
            // there.
            AssetManager assets = new AssetManager();
            assets.addAssetPath("target/developer.ap_");
            return assets;
        }
    }

    @Before
    public void clear() {
        ShadowAdvertisingManagerImpl.reports.clear();
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
    }

    @Test
    public void startsWithPlayServicesAndTheManifestAppId() {
        Activity activity = HostExample.deviceWithPlayServices(Activity.class);
        assertTrue(AdvertisingManagerImpl.initialize(activity));
        assertTrue(AdvertisingManagerImpl.checkServices(activity));
    }

    @Test
    public void failsWithoutPlayServicesOrAppId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without Play services on the device, initialize returns false.
        assertFalse(AdvertisingManagerImpl.initialize(activity));
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        // Installing Play services after a failed initialize is expected not to make checkServices
        // pass.
        assertFalse(AdvertisingManagerImpl.checkServices(activity));

        // The package manager's own record of this app, edited in place so the metadata changes
        // below are what initialize reads.
        PackageInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // An empty bundle has no app-id entry; an empty string there is expected to fail as well.
        app.applicationInfo.metaData = new Bundle();
        assertFalse(AdvertisingManagerImpl.initialize(activity));
        app.applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", "");
        assertFalse(AdvertisingManagerImpl.initialize(activity));
        assertFalse(AdvertisingManagerImpl.checkServices(activity));
    }

    @Test
    public void developerModeRegistersTheDeviceAndLoadsSampleUnits() {
        new AdvertisingManagerImpl(HostExample.deviceWithPlayServices(Activity.class), 1);
        // An ordinary app registers no test devices.
        assertEquals(List.of(), MobileAds.getRequestConfiguration().getTestDeviceIds());

        Activity activity = HostExample.deviceWithPlayServices(DeveloperActivity.class);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        AdvertisingManagerImpl manager = new AdvertisingManagerImpl(activity, 1);
        // With ANDROID_ID "abc" the expected test-device id is the MD5 of "abc" in upper-case hex,
        // while md5Hex returns lower case.
        assertEquals(List.of("90DAD17FCFF9DC007EECF3757E79146E"), MobileAds.getRequestConfiguration().getTestDeviceIds());

        // No unit ids are set, yet both loads are expected to succeed (1, then 2 for each) with an
        // empty tag, as developer mode loads sample units.
        manager.requestNewFullscreenBanner();
        manager.requestNewRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("status 1 '' 1", "status 1 '' 1", "status 1 '' 2", "status 1 '' 2"),
                ShadowAdvertisingManagerImpl.reports);
    }

    @Test
    public void deviceIdIsAndroidIdElseRandomHex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String first = AdvertisingUtils.getDeviceId(activity);
        // With no ANDROID_ID the id is 32 random lower-case hex digits, new on each call.
        assertTrue(first, first.matches("[0-9a-f]{32}"));
        assertNotEquals(first, AdvertisingUtils.getDeviceId(activity));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        assertEquals("abc", AdvertisingUtils.getDeviceId(activity));
        // The MD5 of the empty string, checking md5Hex's lower-case hex form.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AdvertisingUtils.md5Hex(""));
    }
}
