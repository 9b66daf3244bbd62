/*
 * Binding for the privacy screen's layout, exposing only its ad container, found by id when the
 * binding is built.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityPrivacyBinding extends BaseBinding {
    public final FrameLayout adContainer;

    protected ActivityPrivacyBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById gives null when the layout has no view with this id.
        adContainer = root.findViewById(R.id.adContainer);
    }
}
