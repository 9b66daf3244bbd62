/*
 * Concrete welcome binding that passes the component and root to the parent unchanged.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {
    public ActivityWelcomeBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
