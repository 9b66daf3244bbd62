/*
 * Concrete city-category binding whose only work is forwarding constructor arguments to the
 * abstract parent.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCityClassessBindingImpl extends ActivityCityClassessBinding {
    public ActivityCityClassessBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
