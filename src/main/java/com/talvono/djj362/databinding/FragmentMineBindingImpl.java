/*
 * Concrete binding for this fragment; it forwards to a parent that binds no fields.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    public FragmentMineBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
