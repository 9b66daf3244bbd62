/*
 * Gives the about screen's code direct, final references to its icon, app name, version, contact
 * text and ad row, each looked up once by id under the inflated root.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityAboutMeBinding extends BaseBinding {
    public final ImageView ivAboutIcon;
    public final TextView tvAppName;
    public final TextView tvVersion;
    public final TextView tvQq;
    public final LinearLayout liAd;

    /**
     * A lookup returns null when root holds no view with that id, so a missing id leaves a null
     * field instead of throwing.
     */
    protected ActivityAboutMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivAboutIcon = root.findViewById(R.id.ivAboutIcon);
        tvAppName = root.findViewById(R.id.tvAppName);
        tvVersion = root.findViewById(R.id.tvVersion);
        tvQq = root.findViewById(R.id.tvQq);
        liAd = root.findViewById(R.id.liAd);
    }
}
