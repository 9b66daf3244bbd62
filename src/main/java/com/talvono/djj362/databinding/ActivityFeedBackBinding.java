package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityFeedBackBinding extends BaseBinding {
    public final FrameLayout a;
    public final TextView b;
    public final EditText d;
    public final TextView e;

    protected ActivityFeedBackBinding(DataBindingComponent component, View root) {
        super(component, root);
        a = root.findViewById(R.id.a);
        b = root.findViewById(R.id.btCommit);
        d = root.findViewById(R.id.d);
        e = root.findViewById(R.id.e);
    }
}
