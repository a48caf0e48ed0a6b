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
