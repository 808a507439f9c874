// Stand-in for the Google Mobile Ads SDK (no registry serves it): the callback of a fullscreen load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(@NonNull AdT ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }

    /** Stand-in: answers the load later on the main looper, as the SDK does, never inside the call. */
    public void answerLater(String adUnitId, AdT ad) {
        LoadAdError error = AdRequest.check(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onAdLoaded(ad);
            } else {
                onAdFailedToLoad(error);
            }
        });
    }
}
