package com.talvono.djj362.bean.event;

import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.net.ApiResult;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.common.vo.CountryVO;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;

import java.util.List;

/** The events of the street-view requests; each kind has its own class so each screen gets its own replies. */
public class StreetMessageEvent {
    /** An event carrying a decoded reply; the response exists even when the request failed (its data is then null). */
    public static class DataEvent<T> extends BaseMessageEvent {
        public ApiResult<T> response = new ApiResult<>();
    }

    public static class SpotPageEvent extends DataEvent<PagedList<ScenicSpotVO>> {}

    public static class StreetViewListMessageEvent extends SpotPageEvent {}
    public static class StreetViewListMessageEvent2 extends SpotPageEvent {}
    public static class StreetViewListMessageEvent3 extends SpotPageEvent {}
    public static class SearchHometownListMessageEvent extends SpotPageEvent {}
    public static class SearchStreetViewListMessageEvent extends SpotPageEvent {}
    public static class StreetViewListSearchRecommendMessageEvent extends SpotPageEvent {}
    public static class SearchDomesticListMessageEvent extends DataEvent<List<PoiModel>> {}
    public static class CountryListMessageEvent extends DataEvent<List<CountryVO>> {}
    public static class BaiduLocationMessageEvent extends BaseMessageEvent {}
}
