package com.talvono.djj362.net;

import com.google.gson.reflect.TypeToken;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.net.common.dto.SearchScenicSpotDto;
import com.talvono.djj362.net.common.vo.CountryVO;

import java.util.List;

/** Spot pages and the country list from the backend, posted on EventBus. */
public class StreetViewListAPI {
    /** Page pageIndex (20 spots) of the spots whose title contains keyword, with the tag and the international flag. */
    public static void getStreetListNew(String keyword, String tag, boolean international, int pageIndex, StreetMessageEvent.SpotPageEvent event) {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setKeyword(keyword);
        dto.setTag(tag);
        dto.setInternational(international);
        dto.setPageIndex(pageIndex);
        NetRequest1Manager.getStreetListNew(dto, event, null);
    }

    public static void getCountryList(StreetMessageEvent.CountryListMessageEvent event) {
        HttpManager.call("api/country/list", null, TypeToken.getParameterized(List.class, CountryVO.class).getType(), event, null);
    }
}
