/*
 * Concrete surveying binding; it forwards the constructor arguments and, like its parent, exposes
 * nothing but the root.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivitySurveyingMappingBindingImpl extends ActivitySurveyingMappingBinding {
    public ActivitySurveyingMappingBindingImpl(DataBindingComponent c, View root) {
        super(c, root);
    }
}
