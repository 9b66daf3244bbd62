/*
 * Concrete list-screen binding that only forwards its constructor arguments to the parent.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityListBindingImpl extends ActivityListBinding {
    public ActivityListBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
