/*
 * Concrete main-screen binding; construction passes the component and root to the parent
 * unchanged.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public ActivityMainBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
