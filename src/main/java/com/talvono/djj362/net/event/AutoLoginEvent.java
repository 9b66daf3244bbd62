package com.talvono.djj362.net.event;

/** Posted when the start-up config load or login ends. */
public class AutoLoginEvent {
    private final boolean success;

    public AutoLoginEvent(boolean success) { this.success = success; }

    public boolean isSuccess() { return success; }
}
