/*
 * Binding with no view fields for this fragment; it only links the root to BaseBinding.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentCompbumBinding extends BaseBinding {
    protected FragmentCompbumBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
