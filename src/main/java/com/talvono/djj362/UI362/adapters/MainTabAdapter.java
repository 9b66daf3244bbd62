/*
 * Binds scenic-spot cards through data binding and hands a tapped spot to the listener. Each
 * holder is built in onCreateDefViewHolder from an inflated FragmentItemHomeBinding, and convert
 * fills that binding for each spot.
 */
package com.talvono.djj362.UI362.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.talvono.djj362.databinding.FragmentItemHomeBinding;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.xkzd.arqqwxdtdh.R;

import java.util.List;

/**
 * Cards of scenic spots (thumbnail, title, a "VIP" mark on VIP spots); a tap hands the spot to the
 * listener. setData replaces the list, addData (inherited) appends to it.
 */
public class MainTabAdapter extends BaseQuickAdapter<ScenicSpotVO, BaseDataBindingHolder<FragmentItemHomeBinding>> {

    public interface OnSpotClickListener {
        void onSpotClick(ScenicSpotVO vo);
    }

    public MainTabAdapter(OnSpotClickListener listener) {
        super(R.layout.fragment_item_home);
        setOnItemClickListener((a, v, position) -> listener.onSpotClick(getItem(position)));
    }

    public void setData(List<ScenicSpotVO> list) {
        setList(list);
    }

    @Override
    protected BaseDataBindingHolder<FragmentItemHomeBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil is what lets holder.getDataBinding() in convert return
        // this binding.
        FragmentItemHomeBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_item_home, parent, false);
        return new BaseDataBindingHolder<>(b.getRoot());
    }

    @Override
    protected void convert(BaseDataBindingHolder<FragmentItemHomeBinding> holder, ScenicSpotVO vo) {
        FragmentItemHomeBinding b = holder.getDataBinding();
        b.tvTitle.setText(vo.getTitle());
        // Both branches set the visibility because a recycled view keeps the previous spot's
        // state.
        b.tvVip.setVisibility(vo.isVip() ? View.VISIBLE : View.GONE);
        // Glide.with(view) ties the load to that view, so a recycled card's pending load is
        // replaced when into runs again on the same ImageView.
        Glide.with(b.ivThumb).load(vo.getThumbUrl()).centerCrop().into(b.ivThumb);
    }
}
