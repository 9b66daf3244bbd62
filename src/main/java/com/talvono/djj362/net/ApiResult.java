package com.talvono.djj362.net;

/** The backend's reply envelope: code 0 means success, data the payload. */
public class ApiResult<T> {
    public int code = -1;
    public String msg;
    public T data;

    public T getData() { return data; }
}
