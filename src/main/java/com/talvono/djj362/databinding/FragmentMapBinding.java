/*
 * Binds a map fragment's Baidu MapView and three text actions, domestic search, world search and
 * locate, by id from the root. This class makes no calls on the MapView; the owning fragment
 * drives it.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.baidu.mapapi.map.MapView;
import com.xkzd.arqqwxdtdh.R;

public abstract class FragmentMapBinding extends BaseBinding {
    public final MapView bMapView;
    public final TextView tvSearchDomestic, tvSearchWorld, tvLocation;

    protected FragmentMapBinding(DataBindingComponent c, View root) {
        super(c, root);
        bMapView = root.findViewById(R.id.bMapView);
        tvSearchDomestic = root.findViewById(R.id.tvSearchDomestic);
        tvSearchWorld = root.findViewById(R.id.tvSearchWorld);
        tvLocation = root.findViewById(R.id.tvLocation);
    }
}
