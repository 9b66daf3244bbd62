package com.talvono.djj362.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The entries are looked up by id in the fragment; no field is bound. */
public abstract class FragmentMineBinding extends BaseBinding {
    protected FragmentMineBinding(DataBindingComponent c, View root) {
        super(c, root);
    }
}
