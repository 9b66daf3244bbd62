/*
 * Request body that Gson turns into JSON for the spot-page call; keyword and tag default to empty
 * strings so they are sent even when never set.
 */
package com.talvono.djj362.net.common.dto;

/** A spot-page query; the backend filters by every field set (countryId 0 = any country). */
public class SearchScenicSpotDto {
    private String keyword = "", tag = "";
    private boolean international, userUpload;
    private long countryId;
    /**
     * Unless changed, a query asks for page 0 with 20 spots.
     */
    private int pageIndex, pageSize = 20;

    public void setKeyword(String keyword) { this.keyword = keyword; }
    public void setTag(String tag) { this.tag = tag; }
    public void setInternational(boolean international) { this.international = international; }
    public void setUserUpload(boolean userUpload) { this.userUpload = userUpload; }
    public void setCountryId(long countryId) { this.countryId = countryId; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
