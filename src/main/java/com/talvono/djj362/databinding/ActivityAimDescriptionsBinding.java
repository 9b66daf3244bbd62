/*
 * Binds a single view, the ad row under id liAd, for a descriptions screen; nothing else in that
 * layout is reachable through this binding.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityAimDescriptionsBinding extends BaseBinding {
    public final LinearLayout liAd;

    protected ActivityAimDescriptionsBinding(DataBindingComponent component, View root) {
        super(component, root);
        liAd = root.findViewById(R.id.liAd);
    }
}
