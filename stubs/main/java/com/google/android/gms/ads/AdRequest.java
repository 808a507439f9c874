// Stand-in for the Google Mobile Ads SDK (no registry serves it): an ad request, and the rule that
// decides which loads succeed.
package com.google.android.gms.ads;

public class AdRequest {

    /** Stand-in rule: null when the unit id has the form ca-app-pub-<digits>/<digits>, else the load's error. */
    public static LoadAdError check(String adUnitId) {
        if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            return null;
        }
        return new LoadAdError("Invalid ad unit id: '" + adUnitId + "'");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
