/*
 * Concrete map-fragment binding; its one-line constructor forwards both arguments to the parent.
 */
package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMapBindingImpl extends FragmentMapBinding {
    public FragmentMapBindingImpl(DataBindingComponent c, View root) { super(c, root); }
}
