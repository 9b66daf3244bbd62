/*
 * Binds the left list fragment's SmartRefreshLayout and the RecyclerView it wraps, each found by
 * id under the root, so the fragment can attach an adapter and refresh callbacks without searching
 * the tree.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xkzd.arqqwxdtdh.R;

public abstract class FragmentInternalListLeftBinding extends BaseBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected FragmentInternalListLeftBinding(DataBindingComponent c, View root) {
        super(c, root);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
