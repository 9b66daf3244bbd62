package com.talvono.djj362.net.common.vo;

/** A country of the spot catalogue. */
public class CountryVO {
    private long id;
    private String name;

    public long getId() { return id; }
    public String getName() { return name; }
}
