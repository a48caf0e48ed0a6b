package com.itsanubhav.libdroid.model;

/**
 * Marks the loading row in a list of items.
 */
public class LoadMoreViewClass {
    public static LoadMoreViewClass newInstance() {
        return new LoadMoreViewClass();
    }
}
