/*
 * Concrete home-fragment binding; it forwards to the parent and, like it, binds no fields.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    public FragmentHomeBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
