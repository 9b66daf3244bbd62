/*
 * Shows the country list fetched from the street-view API and opens a country's spot list on tap.
 * initView362 wires the list and starts the request under a progress dialog. The reply comes back
 * as a CountryListMessageEvent on EventBus, and onCountryList receives it on the main thread
 * because isUserEvent362 returns true.
 */
package com.talvono.djj362.UI362.activity362;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.ActivityCityClassessBinding;
import com.talvono.djj362.net.StreetViewListAPI;
import com.talvono.djj362.net.common.vo.CountryVO;
import com.xkzd.arqqwxdtdh.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Lists the countries; tapping one opens the grid of its spots. */
public class CityClassesActivity362 extends BaseActivity<ActivityCityClassessBinding> {
    private final BaseQuickAdapter<CountryVO, BaseViewHolder> adapter = new BaseQuickAdapter<CountryVO, BaseViewHolder>(R.layout.item_country) {
        @Override
        protected void convert(BaseViewHolder holder, CountryVO country) {
            holder.setText(R.id.tvName, country.getName());
        }
    };

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_city_classess;
    }

    @Override
    public boolean isUserEvent362() {
        return true;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("选择国家");
        // The tapped country's id and name are passed to ForeignCountryListActivity362.
        adapter.setOnItemClickListener((a, v, position) -> {
            CountryVO country = adapter.getItem(position);
            ForeignCountryListActivity362.startIntent(this, country.getId(), country.getName());
        });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);
        showProgress();
        // The event instance is handed to the API, which posts it back filled with the reply.
        StreetViewListAPI.getCountryList(new StreetMessageEvent.CountryListMessageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryList(StreetMessageEvent.CountryListMessageEvent event) {
        hideProgress();
        if (event.success && event.response.getData() != null) {
            adapter.setList(event.response.getData());
        }
    }
}
