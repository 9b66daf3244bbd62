/*
 * Gives a city-category screen one reference, its RecyclerView, found by id under the root;
 * adapter and layout manager are left to the caller.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityCityClassessBinding extends BaseBinding {
    public final RecyclerView recyclerView;

    protected ActivityCityClassessBinding(DataBindingComponent c, View root) {
        super(c, root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
