/*
 * Stand-in for Google Mobile Ads (ad service). An ad fills only when its request names a non-empty
 * test device; otherwise the load fails with no fill.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String testDevice;

    private AdRequest(String testDevice) {
        this.testDevice = testDevice;
    }

    boolean fills() {
        return testDevice != null && !testDevice.isEmpty();
    }

    public static class Builder {
        private String testDevice = "";

        public Builder addTestDevice(String deviceId) {
            testDevice = deviceId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevice);
        }
    }
}
