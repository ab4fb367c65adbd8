package com.eltatec.videocalladvice.exit.adapter;

import android.content.Context;

import com.eltatec.videocalladvice.exit.services.AppItem;

import java.util.ArrayList;

/**
 * The exit screen's list of apps; items look and act as in AllAppsAdapter1's grid.
 */
public class WithoutBannerAdapter extends AllAppsAdapter1 {
    public WithoutBannerAdapter(ArrayList<AppItem> appsList, Context context) {
        super(appsList, context);
    }
}
