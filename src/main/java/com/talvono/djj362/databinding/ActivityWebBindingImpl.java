/*
 * Concrete web-screen binding; its constructor forwards everything to the parent's two lookups.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityWebBindingImpl extends ActivityWebBinding {
    public ActivityWebBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
