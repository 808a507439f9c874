// Stand-in for the platform's native core, which is not part of this project: a Robolectric shadow of
// AdvertisingManagerImpl's three native methods that keeps each report in order, one line each; tests
// clear it before each test.
package com.e1c.mobile.ads.google;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(AdvertisingManagerImpl.class)
public class ShadowAdvertisingManagerImpl {

    public static final List<String> reports = new ArrayList<>();

    @Implementation
    protected static void NativeOnAdUnitChangedStatus(long me, String adTag, int status) {
        reports.add("status " + me + " '" + adTag + "' " + status);
    }

    @Implementation
    protected static void NativeOnAdUnitClosed(long me, String adTag, int amount, String currency) {
        reports.add("closed " + me + " '" + adTag + "' " + amount + " '" + currency + "'");
    }

    @Implementation
    protected static void NativeOnAdViewStatusChanged(long me, int status) {
        reports.add("view " + me + " " + status);
    }
}
