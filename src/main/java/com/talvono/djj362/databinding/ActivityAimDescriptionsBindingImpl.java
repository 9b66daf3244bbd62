/*
 * Concrete binding for the descriptions screen; the constructor forwards its arguments so the
 * parent can resolve the ad row.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAimDescriptionsBindingImpl extends ActivityAimDescriptionsBinding {
    public ActivityAimDescriptionsBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
