// Stand-in for the Google Mobile Ads SDK (no registry serves it): the reward a rewarded show earns.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
