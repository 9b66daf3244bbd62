/*
 * Home tab that wires a fixed set of entry views to one click handler and opens the matching
 * screen. initData makes this fragment the listener of every id in ENTRIES. onClick maps the
 * clicked id to a start call, either through an activity's startIntent helper with an integer
 * argument or through a plain Intent.
 */
package com.talvono.djj362.UI362.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvono.djj362.UI362.activity362.AimDescriptionsActivity362;
import com.talvono.djj362.UI362.activity362.HorizontalActivity362;
import com.talvono.djj362.UI362.activity362.InternalListActivity362;
import com.talvono.djj362.UI362.activity362.PressureActivity362;
import com.talvono.djj362.UI362.activity362.RadarActivity362;
import com.talvono.djj362.UI362.activity362.SearchQlvActivity362;
import com.talvono.djj362.UI362.activity362.VRListActivity362;
import com.talvono.djj362.databinding.FragmentHomeBinding;
import com.xkzd.arqqwxdtdh.R;

/** Home tab: entries to the panorama lists and search, and to the tools. */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Each id must exist in fragment_home, because initData calls setOnClickListener on the found
     * view without a null check.
     */
    private static final int[] ENTRIES = {R.id.homeVr, R.id.homeDomestic, R.id.homeForeign, R.id.homeSearch,
            R.id.homeRadar, R.id.homePressure, R.id.homeLevel, R.id.homeAim};

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // initData runs once per created view, so the listeners are set again whenever the view is
        // recreated.
        for (int id : ENTRIES) {
            binding.getRoot().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Context c = requireContext();
        // The integer arguments go unchanged to each activity's startIntent. The four tool entries
        // start their activities with no extras. A click on an id outside the switch does nothing.
        switch (v.getId()) {
            case R.id.homeVr: VRListActivity362.startIntent(c, 3); break;
            case R.id.homeDomestic: InternalListActivity362.startIntent(c, 0); break;
            case R.id.homeForeign: InternalListActivity362.startIntent(c, 1); break;
            case R.id.homeSearch: SearchQlvActivity362.startIntent(c, 1); break;
            case R.id.homeRadar: startActivity(new Intent(c, RadarActivity362.class)); break;
            case R.id.homePressure: startActivity(new Intent(c, PressureActivity362.class)); break;
            case R.id.homeLevel: startActivity(new Intent(c, HorizontalActivity362.class)); break;
            case R.id.homeAim: startActivity(new Intent(c, AimDescriptionsActivity362.class)); break;
        }
    }
}
