package com.eltatec.videocalladvice.exit.services;

import java.util.ArrayList;

/**
 * App lists shared by the exit screens. SplashActivity replaces them with empty lists on every
 * launch; SettingService fills commonAllAppsArrayList from the backend.
 */
public class Common {
    public static ArrayList<AppItem> allAppsArrayList = new ArrayList<>();
    public static ArrayList<AppItem> withBannersArrayList = new ArrayList<>();
    public static ArrayList<AppItem> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<AppItem> commonAllAppsArrayList = new ArrayList<>();
}
