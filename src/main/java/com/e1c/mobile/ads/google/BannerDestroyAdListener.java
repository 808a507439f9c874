/*
 * Empty ad listener set before a banner is destroyed, so later events are dropped.
 */
package com.e1c.mobile.ads.google;

import com.google.android.gms.ads.AdListener;

public final class BannerDestroyAdListener extends AdListener {
}
