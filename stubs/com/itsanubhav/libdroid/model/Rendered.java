// Stand-in for the site's client library (not served): a WordPress text field, as the site renders it to HTML.
package com.itsanubhav.libdroid.model;

public class Rendered {
    public String rendered;

    public String getRendered() {
        return rendered;
    }
}
