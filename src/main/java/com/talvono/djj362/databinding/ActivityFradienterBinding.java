/*
 * Binds this screen's ad slot and angle readout by id from the root, leaving the angle text itself
 * to the screen's own code.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityFradienterBinding extends BaseBinding {
    public final FrameLayout adContainer;
    public final TextView tvAngle;

    protected ActivityFradienterBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = root.findViewById(R.id.adContainer);
        tvAngle = root.findViewById(R.id.tvAngle);
    }
}
