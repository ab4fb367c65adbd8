/* Stand-in for Facebook Audience Network (ad service): renders a native banner as a plain block. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import stubs.Placeholder;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return Placeholder.view(context, Color.rgb(66, 103, 178));
    }
}
