package com.talvono.djj362.view;

import android.content.Context;

import com.common.app.image.RoundedCornerTransform;

/** Glide transformation rounding the corners by dp. */
public class GlideRectRound extends RoundedCornerTransform {
    public GlideRectRound(Context context, int dp) { super(dp); }
}
