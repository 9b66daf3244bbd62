/*
 * Binds the welcome screen's logo image and splash container by id from the root; whatever appears
 * inside splashContainer is added by the screen's own code.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityWelcomeBinding extends BaseBinding {
    public final ImageView ivLogo;
    public final FrameLayout splashContainer;

    protected ActivityWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivLogo = root.findViewById(R.id.ivLogo);
        splashContainer = root.findViewById(R.id.splashContainer);
    }
}
