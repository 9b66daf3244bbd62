/*
 * Binds the right list fragment's city button, SmartRefreshLayout and RecyclerView by id from the
 * root. It differs from the left list's binding only by cityButton, yet the two share no type
 * beyond BaseBinding, so code cannot use one in place of the other.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xkzd.arqqwxdtdh.R;

public abstract class FragmentInternalListRightBinding extends BaseBinding {
    public final TextView cityButton;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected FragmentInternalListRightBinding(DataBindingComponent component, View root) {
        super(component, root);
        cityButton = root.findViewById(R.id.cityButton);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
