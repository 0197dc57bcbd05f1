package com.vallelio.app.model;

/**
 * One time zone choice for a meeting: id is a canonical zone id such as "America/New_York",
 * name is the label shown in the spinners.
 */
public class Country {
    private String id;
    private String name;

    public Country(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
