/*
 * Concrete left-list binding; construction passes the component and root to the parent, which
 * resolves both views.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentInternalListLeftBindingImpl extends FragmentInternalListLeftBinding {
    public FragmentInternalListLeftBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
