package com.talvono.djj362.bean;

import com.talvono.djj362.net.common.vo.ScenicSpotVO;

import java.util.List;

/** One list row holding a whole page of spots. */
public class ScenicSpotVOListAdapterBean {
    private final List<ScenicSpotVO> list;

    public ScenicSpotVOListAdapterBean(List<ScenicSpotVO> list) { this.list = list; }

    public List<ScenicSpotVO> getList() { return list; }
}
