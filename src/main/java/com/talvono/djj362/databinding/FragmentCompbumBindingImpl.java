/*
 * Concrete form of that field-less fragment binding, forwarding both constructor arguments.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentCompbumBindingImpl extends FragmentCompbumBinding {
    public FragmentCompbumBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
