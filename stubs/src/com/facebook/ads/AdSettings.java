/*
 * Stand-in for Facebook Audience Network (ad service). Ads fill only while the last test device
 * given here is non-empty; otherwise they report a no-fill error.
 */
package com.facebook.ads;

public final class AdSettings {
    private static String testDevice = "";

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
        testDevice = deviceHash;
    }

    static boolean fills() {
        return testDevice != null && !testDevice.isEmpty();
    }
}
