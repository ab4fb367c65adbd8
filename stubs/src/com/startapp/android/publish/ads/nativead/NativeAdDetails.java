/* Stand-in for the StartApp SDK (ad service): one native ad, whose image is a plain solid square. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class NativeAdDetails {
    private final Bitmap imageBitmap;

    NativeAdDetails() {
        imageBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        imageBitmap.eraseColor(Color.rgb(232, 106, 16));
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void sendImpression(Context context) {
    }
}
