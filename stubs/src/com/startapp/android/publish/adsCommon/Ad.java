/* Stand-in for the StartApp SDK (ad service): an ad as its listeners see it. */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
