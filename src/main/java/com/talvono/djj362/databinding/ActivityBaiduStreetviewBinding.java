/*
 * Exposes only the back control of the street-view screen, typed as a TextView and resolved by id
 * from the root when constructed.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityBaiduStreetviewBinding extends BaseBinding {
    public final TextView ivBack;

    protected ActivityBaiduStreetviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
    }
}
