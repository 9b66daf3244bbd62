/*
 * Concrete tabbed-list binding; the constructor forwards to the parent, where all three lookups
 * happen.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityInternalListBindingImpl extends ActivityInternalListBinding {
    public ActivityInternalListBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
