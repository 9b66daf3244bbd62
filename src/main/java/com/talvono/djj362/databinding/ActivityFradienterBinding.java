package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityFradienterBinding extends BaseBinding {
    public final FrameLayout a;
    public final TextView c;

    protected ActivityFradienterBinding(DataBindingComponent component, View root) {
        super(component, root);
        a = root.findViewById(R.id.a);
        c = root.findViewById(R.id.c);
    }
}
