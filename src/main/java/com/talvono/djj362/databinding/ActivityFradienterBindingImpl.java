/*
 * Concrete binding for this angle screen that only passes its constructor arguments to the parent.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityFradienterBindingImpl extends ActivityFradienterBinding {
    public ActivityFradienterBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
