/*
 * Binding for a surveying screen with no view fields; it only ties the root view to BaseBinding.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public abstract class ActivitySurveyingMappingBinding extends BaseBinding {
    protected ActivitySurveyingMappingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
