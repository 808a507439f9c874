// Stand-in for the Google Mobile Ads SDK (no registry serves it): an error handed to callbacks.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Message only; SDK errors also carry a code and domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
