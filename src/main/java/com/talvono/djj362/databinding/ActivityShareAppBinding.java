/*
 * Binds a share screen's QR code image, share button and ad container by id from the root; drawing
 * into ivQrCode and handling the button happen elsewhere.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityShareAppBinding extends BaseBinding {
    public final ImageView ivQrCode;
    public final TextView btShare;
    public final FrameLayout adContainer;

    protected ActivityShareAppBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivQrCode = root.findViewById(R.id.ivQrCode);
        btShare = root.findViewById(R.id.btShare);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
