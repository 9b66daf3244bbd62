/*
 * Concrete feedback binding; it forwards the component and root so the parent can look up the four
 * views.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {
    public ActivityFeedBackBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
