/*
 * Concrete share-screen binding; construction forwards the component and root so the parent can
 * run its three lookups.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityShareAppBindingImpl extends ActivityShareAppBinding {
    public ActivityShareAppBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
