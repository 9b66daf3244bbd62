/*
 * Concrete privacy binding that adds nothing, passing the component and root view up.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {
    public ActivityPrivacyBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
