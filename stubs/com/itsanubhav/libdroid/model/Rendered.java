package com.itsanubhav.libdroid.model;

/**
 * A WordPress text field, as the site renders it to HTML.
 */
public class Rendered {
    public String rendered;

    public String getRendered() {
        return rendered;
    }
}
