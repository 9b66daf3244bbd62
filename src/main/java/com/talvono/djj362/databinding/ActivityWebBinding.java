/*
 * Binds a web screen's content container and ad slot by id from the root, leaving whatever is
 * placed inside webContainer to the screen.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityWebBinding extends BaseBinding {
    public final LinearLayout webContainer;
    public final FrameLayout adContainer;

    protected ActivityWebBinding(DataBindingComponent component, View root) {
        super(component, root);
        webContainer = root.findViewById(R.id.webContainer);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
