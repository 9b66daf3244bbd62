package com.talvono.djj362.net;

import java.util.List;

/** One page of results. */
public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() { return content; }
}
