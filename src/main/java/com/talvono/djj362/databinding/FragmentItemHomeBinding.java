/*
 * Binds a home list item's thumbnail, VIP tag and title by id from the item's root view; whoever
 * binds the item sets the image, the title and whether the tag shows.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.xkzd.arqqwxdtdh.R;

public abstract class FragmentItemHomeBinding extends BaseBinding {
    public final ImageView ivThumb;
    public final TextView tvVip;
    public final TextView tvTitle;

    protected FragmentItemHomeBinding(DataBindingComponent c, View root) {
        super(c, root);
        ivThumb = root.findViewById(R.id.ivThumb);
        tvVip = root.findViewById(R.id.tvVip);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
