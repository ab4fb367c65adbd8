/* Stand-in for the StartApp SDK (ad service): StartApp always fills; its ad is a placeholder dialog. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.graphics.Color;

import stubs.Placeholder;

public final class StartAppAd {
    private StartAppAd() {
    }

    public static void showAd(Context context) {
        Placeholder.dialog(context, Color.rgb(232, 106, 16), null);
    }
}
