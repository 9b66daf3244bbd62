/*
 * Holds one spot decoded by Gson from the backend's page reply; with getters only, its fields are
 * filled by deserialisation alone.
 */
package com.talvono.djj362.net.common.vo;

import com.talvono.djj362.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

/** A panorama spot as the backend lists it. */
public class ScenicSpotVO implements Serializable {
    private long id, countryId;
    private String title, thumbUrl, url, panoId, tags;
    private double latitude, longitude;
    /**
     * Decoded from the constant's name; null when the reply omits it.
     */
    private OpenTypeEnum openType;
    private boolean vip, international;

    public long getId() { return id; }
    public String getTitle() { return title; }
    public String getThumbUrl() { return thumbUrl; }
    public String getUrl() { return url; }
    public String getPanoId() { return panoId; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getTags() { return tags; }
    public OpenTypeEnum getOpenType() { return openType; }
    public boolean isVip() { return vip; }
}
