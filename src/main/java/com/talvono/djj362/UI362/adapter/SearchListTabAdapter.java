package com.talvono.djj362.UI362.adapter;

import com.talvono.djj362.UI362.adapters.MainTabAdapter;

/** The panorama search results: the same spot cards as MainTabAdapter. */
public class SearchListTabAdapter extends MainTabAdapter {
    public SearchListTabAdapter(OnSpotClickListener listener) {
        super(listener);
    }
}
