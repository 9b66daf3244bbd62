/*
 * Collects a tabbed list screen's ad slot, tab strip and ViewPager2, found by id under the root.
 * Tab strip and pager are separate views here, so syncing page changes with tab selection, both
 * ways, must be wired by the owner.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.xkzd.arqqwxdtdh.R;
import lib.tablayout.widget.CommonTabLayout;

public abstract class ActivityInternalListBinding extends BaseBinding {
    public final FrameLayout adContainer;
    public final CommonTabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected ActivityInternalListBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = root.findViewById(R.id.adContainer);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}
