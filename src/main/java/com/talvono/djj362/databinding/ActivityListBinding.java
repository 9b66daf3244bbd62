/*
 * Holds a list screen's ad slot, its RecyclerView and the SmartRefreshLayout around it, each
 * resolved by id from the root when constructed. No refresh or load-more callbacks are set here;
 * the screen attaches them to refreshLayout.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityListBinding extends BaseBinding {
    public final FrameLayout adContainer;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected ActivityListBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = root.findViewById(R.id.adContainer);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
    }
}
