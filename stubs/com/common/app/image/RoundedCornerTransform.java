// Stand-in for the maker's Glide rounded-corner transformation (com.common.app.image.RoundedCornerTransform).
package com.common.app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds the corners by radiusDp (converted to px with the display density). */
public class RoundedCornerTransform extends BitmapTransformation {
    private final int radiusDp;

    public RoundedCornerTransform(int radiusDp) { this.radiusDp = radiusDp; }

    public int getRadiusPx() { return Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density); }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, Math.max(1, getRadiusPx()));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((RoundedCornerTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() { return getClass().getName().hashCode() * 31 + radiusDp; }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest md) {
        md.update((getClass().getName() + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
