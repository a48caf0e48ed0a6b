// Stand-in for the site's client library (not served): a tag of the site.
package com.itsanubhav.libdroid.model.tag;

public class Tag {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
