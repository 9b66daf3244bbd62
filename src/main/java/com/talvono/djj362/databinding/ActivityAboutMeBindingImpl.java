/*
 * Concrete form of the about-screen binding; its constructor only forwards to the abstract parent,
 * which does every lookup.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAboutMeBindingImpl extends ActivityAboutMeBinding {
    public ActivityAboutMeBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
