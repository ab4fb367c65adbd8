/* Stand-in for the StartApp SDK (ad service): a banner, always filled, shown as a plain "Ad" block. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import stubs.Placeholder;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
        addView(Placeholder.view(context, Color.rgb(232, 106, 16)));
    }
}
