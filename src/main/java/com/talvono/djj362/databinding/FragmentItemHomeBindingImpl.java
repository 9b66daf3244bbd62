/*
 * Concrete home-item binding; the constructor only forwards the component and root to the parent.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentItemHomeBindingImpl extends FragmentItemHomeBinding {
    public FragmentItemHomeBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
