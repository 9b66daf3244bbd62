/*
 * Binds each PoiModel's name and address into item_search_address and reports taps. The
 * international flag set by the hosting screen is written onto the tapped PoiModel before the
 * listener receives it.
 */
package com.talvono.djj362.UI362.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvono.djj362.bean.PoiModel;
import com.xkzd.arqqwxdtdh.R;

import java.util.List;

/**
 * Place search results (name, address). A tapped place is marked domestic or world, as set by
 * setInternational, before it goes to the listener.
 */
public class SearchAddressAdapter extends BaseQuickAdapter<PoiModel, BaseViewHolder> {

    public interface OnPoiClickListener {
        void onPoiClick(PoiModel poi);
    }

    private boolean international;

    public SearchAddressAdapter(OnPoiClickListener listener) {
        super(R.layout.item_search_address);
        // The flag is read at tap time, so setInternational affects only later taps. setWorld
        // changes the item held in the list itself. The listener is called without a null check,
        // so it must not be null.
        setOnItemClickListener((a, v, position) -> {
            PoiModel poi = getItem(position);
            poi.setWorld(international);
            listener.onPoiClick(poi);
        });
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPoiList(List<PoiModel> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiModel poi) {
        holder.setText(R.id.tvName, poi.getName()).setText(R.id.tvAddress, poi.getAddress());
    }
}
