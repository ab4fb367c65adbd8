/*
 * Wraps one private SharedPreferences file named by USER_PREFS, storing each setting as a string
 * under the key held in the matching field. Every getter returns an empty string when its key has
 * never been written, and every setter commits through the single editor made in the constructor.
 */
package com.eltatec.videocalladvice.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static final String USER_PREFS = "USER PREFS";

    /**
     * These fields hold preference key names, not values; changing one leaves data saved under the
     * old key unreachable.
     */
    public String FileName = "FileName";
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String BIT128="BIT128";
    /* declare Shared Preference variables */
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;
    public String isRatingDialog = "isRatingDialog";
    public String isTutorialDialog = "isTutorialDialog";
    /**
     * Constructor to initialize APP prefs
     */
    public AppPrefs(Context context) {
        appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();
    }

    /* get stored text - by default empty */
    public String getText() {
        return appSharedPref.getString(BIT128, "");
    }

    /* get file name - by default empty */
    public String getFileName() {
        return appSharedPref.getString(FileName, "");
    }

    /* set file name */
    public void setFileName(String _FileName) {
        // commit writes to storage before returning, blocking the calling thread; its boolean
        // success result is ignored here and in the other setters.
        prefEditor.putString(FileName, _FileName).commit();
    }

    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
    }

    public String getisRatingDialog() {
        return appSharedPref.getString(isRatingDialog, "");
    }

    public void setisRatingDialog(String _isRatingDialog) {
        prefEditor.putString(isRatingDialog, _isRatingDialog).commit();
    }
    public String getisTutorialDialog() {
        return appSharedPref.getString(isTutorialDialog, "");
    }

    public void setisTutorialDialog(String _isTutorialDialog) {
        prefEditor.putString(isTutorialDialog, _isTutorialDialog).commit();
    }

}
