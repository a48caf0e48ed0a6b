// Stand-in for the site's client library (not served): marks the loading row in a list of items.
package com.itsanubhav.libdroid.model;

public class LoadMoreViewClass {
    public static LoadMoreViewClass newInstance() {
        return new LoadMoreViewClass();
    }
}
