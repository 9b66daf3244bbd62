package com.talvono.djj362.net;

import com.google.gson.reflect.TypeToken;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.net.common.dto.SearchScenicSpotDto;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;

/** Spot pages for a full query, handed to a callback on the network thread (posted on EventBus without one). */
public class NetRequest1Manager {
    public static void getStreetListNew(SearchScenicSpotDto dto, StreetMessageEvent.SpotPageEvent event, NetManagerInteface cb) {
        HttpManager.call("api/scenicSpot/page", dto, TypeToken.getParameterized(PagedList.class, ScenicSpotVO.class).getType(), event, cb);
    }
}
