/*
 * Collects the views of a search screen: the query field with clear and search controls, a VIP
 * row, a recommendation block with its own list, a result area holding a refreshable list, an
 * empty-state block and an ad slot. All are found by id under the root during construction. The
 * layout carries two RecyclerViews, recommendRecyclerView and recyclerView, so each needs its own
 * adapter, and choosing whether the recommend, result or empty block shows is left to the screen.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivitySearchBinding extends BaseBinding {
    public final EditText etSearch;
    public final TextView ivClear;
    public final ImageView ivSearch;
    public final LinearLayout vipLayout;
    public final LinearLayout layoutRecommend;
    public final RecyclerView recommendRecyclerView;
    public final LinearLayout resultLayout;
    public final LinearLayout resultListLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final FrameLayout adContainer;

    protected ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        etSearch = root.findViewById(R.id.etSearch);
        ivClear = root.findViewById(R.id.ivClear);
        ivSearch = root.findViewById(R.id.ivSearch);
        vipLayout = root.findViewById(R.id.vipLayout);
        layoutRecommend = root.findViewById(R.id.layoutRecommend);
        recommendRecyclerView = root.findViewById(R.id.recommendRecyclerView);
        resultLayout = root.findViewById(R.id.resultLayout);
        resultListLayout = root.findViewById(R.id.resultListLayout);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
