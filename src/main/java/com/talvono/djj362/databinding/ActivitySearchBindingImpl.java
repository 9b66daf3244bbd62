/*
 * Concrete search binding; it adds nothing and forwards the component and root to the parent.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    public ActivitySearchBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
