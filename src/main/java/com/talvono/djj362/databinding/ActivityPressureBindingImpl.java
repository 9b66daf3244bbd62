/*
 * Concrete pressure-screen binding that forwards both constructor arguments to the parent, where
 * the lookups run.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityPressureBindingImpl extends ActivityPressureBinding {
    public ActivityPressureBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
