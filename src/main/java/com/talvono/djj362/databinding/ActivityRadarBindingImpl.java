/*
 * Concrete radar binding; construction only passes the component and root to the parent.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityRadarBindingImpl extends ActivityRadarBinding {
    public ActivityRadarBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
