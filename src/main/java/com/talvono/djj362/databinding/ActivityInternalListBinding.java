package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.xkzd.arqqwxdtdh.R;
import lib.tablayout.widget.CommonTabLayout;

public abstract class ActivityInternalListBinding extends BaseBinding {
    public final FrameLayout a;
    public final CommonTabLayout b;
    public final ViewPager2 c;

    protected ActivityInternalListBinding(DataBindingComponent component, View root) {
        super(component, root);
        a = root.findViewById(R.id.a);
        b = root.findViewById(R.id.b);
        c = root.findViewById(R.id.c);
    }
}
