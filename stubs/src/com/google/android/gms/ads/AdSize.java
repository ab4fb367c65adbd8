/* Stand-in for Google Mobile Ads (ad service): banner sizes. */
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
