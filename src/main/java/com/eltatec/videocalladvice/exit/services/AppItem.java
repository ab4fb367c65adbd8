package com.eltatec.videocalladvice.exit.services;

/**
 * One app of the backend's list: the name shown and the package its store page is opened for.
 */
public class AppItem {
    public final String name;
    public final String packageName;

    public AppItem(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}
