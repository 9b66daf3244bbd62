package com.talvono.djj362.net;

import com.talvono.djj362.bean.event.BaseMessageEvent;

/** Receives a request's event on the network thread. */
public interface NetManagerInteface {
    void netBack(BaseMessageEvent event);
}
