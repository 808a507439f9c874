// Stand-in for the Google Mobile Ads SDK (no registry serves it): what its interstitial and rewarded
// ads share. A show plays once, later on the main looper: showed, the reward if any, then dismissed
// (the user closes it); a second show fails.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void play(Runnable reward) {
        FullScreenContentCallback current = callback;
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> current.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown.")));
            return;
        }
        shown = true;
        main.post(() -> {
            current.onAdShowedFullScreenContent();
            reward.run();
            current.onAdDismissedFullScreenContent();
        });
    }
}
