/*
 * Concrete street-view binding; construction just passes the component and root to the parent,
 * which finds the back control.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityBaiduStreetviewBindingImpl extends ActivityBaiduStreetviewBinding {
    public ActivityBaiduStreetviewBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
