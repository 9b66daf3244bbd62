package com.talvono.djj362.bean.event;

/** A network result posted on EventBus: success and the reply's text. */
public class BaseMessageEvent {
    public boolean success;
    public String result;
}
