package com.vallelio.app.model;

/**
 * A time-zone choice: id is a canonical zone id, as TimeZoneMapper.findCanonicalZone returns it,
 * and name is its label.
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
