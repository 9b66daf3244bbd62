package com.talvono.djj362.net.common.dto;

/** How a spot opens: a Google street view by pano id, a Baidu street-view page, or a plain URL. */
public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
