/*
 * Binds a satellite radar screen: the RadarView, a row for satellite types, text views for count,
 * direction, degrees and accuracy, and a banner container. All come from id lookups under the root
 * at construction.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.talvono.djj362.view.RadarView;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityRadarBinding extends BaseBinding {
    /**
     * Typed as RadarView, so the layout must place that class, or a subclass, under this id or the
     * assignment throws ClassCastException.
     */
    public final RadarView radarView;
    public final LinearLayout satelliteTypeLayout;
    public final TextView satelliteCountText;
    public final TextView directionText;
    public final TextView degreeText;
    public final TextView accuracyText;
    public final FrameLayout bannerContainer;

    protected ActivityRadarBinding(DataBindingComponent component, View root) {
        super(component, root);
        radarView = root.findViewById(R.id.radarView);
        satelliteTypeLayout = root.findViewById(R.id.satelliteTypeLayout);
        satelliteCountText = root.findViewById(R.id.satelliteCountText);
        directionText = root.findViewById(R.id.directionText);
        degreeText = root.findViewById(R.id.degreeText);
        accuracyText = root.findViewById(R.id.accuracyText);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
