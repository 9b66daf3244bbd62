/*
 * Mine tab that wires a fixed set of entries to one click handler. initData makes this fragment
 * the listener of every id in ENTRIES. onClick starts the about, feedback or share screen with a
 * plain Intent, or starts the agreement screen with a constant that picks which document it shows.
 */
package com.talvono.djj362.UI362.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvono.djj362.UI362.activity362.About2Activity362;
import com.talvono.djj362.UI362.activity362.FeedBackActivity362;
import com.talvono.djj362.UI362.activity362.HttpPrivacy2Activity362;
import com.talvono.djj362.UI362.activity362.ShareAppActivity362;
import com.talvono.djj362.databinding.FragmentMineBinding;
import com.xkzd.arqqwxdtdh.R;

/** Mine tab: about, feedback, share, user agreement and privacy policy. */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {
    /**
     * Each id must exist in fragment_mine; a missing view would make the listener call in initData
     * throw.
     */
    private static final int[] ENTRIES = {R.id.mineAbout, R.id.mineFeedback, R.id.mineShare, R.id.mineAgreement, R.id.minePrivacy};

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        for (int id : ENTRIES) {
            binding.getRoot().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Context c = requireContext();
        // A click on an id outside the switch does nothing.
        switch (v.getId()) {
            case R.id.mineAbout: startActivity(new Intent(c, About2Activity362.class)); break;
            case R.id.mineFeedback: startActivity(new Intent(c, FeedBackActivity362.class)); break;
            case R.id.mineShare: startActivity(new Intent(c, ShareAppActivity362.class)); break;
            case R.id.mineAgreement: HttpPrivacy2Activity362.startIntent(c, HttpPrivacy2Activity362.USER_AGREEMENT); break;
            case R.id.minePrivacy: HttpPrivacy2Activity362.startIntent(c, HttpPrivacy2Activity362.PROTOCOL); break;
        }
    }
}
