/*
 * Static helpers for the ad code: a developer-mode switch read from the app's assets, a device id
 * with a random fallback, and MD5 hex encoding used to build the test device id.
 */
package com.e1c.mobile.ads.google;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public abstract class AdvertisingUtils {

    public static boolean isDeveloperMode(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("developer");
        } catch (Exception ignored) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Developer mode is on exactly when an asset named developer opens; is stays non-null
        // after close, so success is still detected.
        return is != null;
    }

    public static String getDeviceId(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without ANDROID_ID a random UUID becomes 32 hex characters, with the low byte of each
        // half first; a new value is made on every call.
        if (androidId == null) {
            StringBuilder sb = new StringBuilder();
            UUID uuid = UUID.randomUUID();
            long msb = uuid.getMostSignificantBits();
            long lsb = uuid.getLeastSignificantBits();
            int i = 0;
            for (; i < 8; i++) {
                sb.append(String.format("%02x", msb & 0xFF));
                msb >>= 8;
            }
            for (; i < 16; i++) {
                sb.append(String.format("%02x", lsb & 0xFF));
                lsb >>= 8;
            }
            androidId = sb.toString();
        }
        return androidId;
    }

    public static String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Bytes are taken in the platform default charset.
            md.update(str.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // Single-digit bytes are padded, e.g. 0x0a gives a, then 0a, so the result is 32
                // lowercase hex characters.
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & b));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable; callers then get an empty string.
        return "";
    }
}
