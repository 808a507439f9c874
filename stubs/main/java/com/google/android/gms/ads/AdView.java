// Stand-in for the Google Mobile Ads SDK (no registry serves it): a banner view. A load answers later
// on the main looper, to the listener set at that moment; a tap on a loaded banner opens it, and the
// next resume closes it; while paused nothing is delivered until resume.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> held = new ArrayList<>();
    private AdListener adListener = new AdListener() {
    };
    private AdSize adSize;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;
    private boolean opened;
    private boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * A missing unit id only fails the load through the listener here. The SDK throws
     * IllegalStateException when the size or unit id is unset before loadAd.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        LoadAdError error = AdRequest.check(adUnitId);
        main.post(() -> deliver(() -> {
            loading = false;
            loaded = error == null;
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        }));
    }

    @Override
    public boolean performClick() {
        if (loaded && !opened) {
            opened = true;
            deliver(() -> adListener.onAdOpened());
        }
        return super.performClick();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (opened) {
            opened = false;
            held.add(() -> adListener.onAdClosed());
        }
        List<Runnable> due = new ArrayList<>(held);
        held.clear();
        due.forEach(Runnable::run);
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }

    private void deliver(Runnable event) {
        if (paused) {
            held.add(event);
        } else {
            event.run();
        }
    }
}
