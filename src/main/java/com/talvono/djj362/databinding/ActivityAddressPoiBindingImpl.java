/*
 * Instantiable subclass of the point-of-interest binding that adds nothing beyond passing the
 * component and root upward.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityAddressPoiBindingImpl extends ActivityAddressPoiBinding {
    public ActivityAddressPoiBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
