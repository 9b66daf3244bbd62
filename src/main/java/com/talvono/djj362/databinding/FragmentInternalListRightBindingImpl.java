/*
 * Concrete right-list binding that forwards its constructor arguments to the parent for the three
 * lookups.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentInternalListRightBindingImpl extends FragmentInternalListRightBinding {
    public FragmentInternalListRightBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
