/*
 * Gathers the text views of a screen reporting latitude, longitude, altitude, address and air
 * pressure, plus the row holding the pressure reading and a banner container. Every field is
 * looked up once by id under the root in the constructor, and nothing in this class writes to
 * them, so the screen's own code sets all their text.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityPressureBinding extends BaseBinding {
    public final TextView latitudeText;
    public final TextView longitudeText;
    public final TextView altitudeText;
    public final TextView addressText;
    public final TextView pressureLabel;
    public final LinearLayout pressureLayout;
    public final TextView pressureText;
    public final FrameLayout bannerContainer;

    protected ActivityPressureBinding(DataBindingComponent component, View root) {
        super(component, root);
        latitudeText = root.findViewById(R.id.latitudeText);
        longitudeText = root.findViewById(R.id.longitudeText);
        altitudeText = root.findViewById(R.id.altitudeText);
        addressText = root.findViewById(R.id.addressText);
        pressureLabel = root.findViewById(R.id.pressureLabel);
        pressureLayout = root.findViewById(R.id.pressureLayout);
        pressureText = root.findViewById(R.id.pressureText);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
