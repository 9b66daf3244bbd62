/*
 * Wraps the feedback screen's ad slot, commit button, text input and counter label, each found by
 * id once when the binding is created.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityFeedBackBinding extends BaseBinding {
    public final FrameLayout adContainer;
    public final TextView btCommit;
    public final EditText etContent;
    /**
     * Only a reference; keeping its text in step with etContent's length is left to whoever owns
     * this binding.
     */
    public final TextView tvNum;

    protected ActivityFeedBackBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = root.findViewById(R.id.adContainer);
        btCommit = root.findViewById(R.id.btCommit);
        etContent = root.findViewById(R.id.etContent);
        tvNum = root.findViewById(R.id.tvNum);
    }
}
