/*
 * Concrete street-search binding that only passes its constructor arguments to the parent, which
 * resolves all nine views.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySearchStreetBindingImpl extends ActivitySearchStreetBinding {
    public ActivitySearchStreetBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
