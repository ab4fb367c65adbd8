/*
 * Holds app-wide static settings: ad unit and placement IDs for AdMob, Facebook and StartApp,
 * backend and store links, and bitmaps and a file shared between screens, plus two helpers that
 * open store pages.
 */
package com.eltatec.videocalladvice.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public final class CommonUtilities {
    public static Bitmap mBitmapBrush;
    public static String AM_BANNER_ON_HOME = "YOUR_ADMOB_BANNER_ID";
    public static String AM_INTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String AM_Native = "YOUR_ADMOB_NATIVE_ID";
    public static String BG_Native_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String BG_BANNER_ON_HOME = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String BG_Intertitial_KEY ="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String BG_Native_Banner="YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String Startups = "YOUR_STARTAPP_APP_ID";
    public static String TestDeviceID = "";
    public static String TestDeviceFB="";
    /**
     * The app's backend; tests and the start point it at the stand-in in stubs/backend.
     */
    public static String BASE_URL = "http://ads-backend.example/appAdmin/";
    public static String MORE_APPS="https://play.google.com/store/apps/developer?id=Example+Developer";

/**
 * These static slots outlive any single screen, so a bitmap left here stays in memory until it is
 * set back to null.
 */
public  static Bitmap BlurBitmap=null;
    public  static Bitmap BitmapMask=null;
    public  static Bitmap Orizanal=null;
public static Bitmap bitmap=null;
    public static File file=null;

    public static void  moreApps(Activity context)
    {
        Intent i = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(CommonUtilities.MORE_APPS));
        context.startActivity(i);

    }
    public static void ratingDialog(Activity context){

        // A market scheme URI built from the app's own package name opens this app's listing;
        // startActivity throws ActivityNotFoundException if no installed app handles that scheme.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }
}
