/*
 * Collects the views of a map screen for one point of interest: the Baidu MapView, back and
 * map-type controls, zoom buttons, a locate button, the place's type, name and address, and two
 * action cards. Each is resolved by id under the root view when the binding is built, so later
 * code reads fields instead of searching the view tree.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.baidu.mapapi.map.MapView;
import com.xkzd.arqqwxdtdh.R;

public abstract class ActivityAddressPoiBinding extends BaseBinding {
    public final MapView bMapView;
    public final TextView ivBack;
    public final LinearLayout llCurrentPanorama;
    public final TextView tvCurrentPanorama;
    public final LinearLayout llMapType;
    public final TextView ivMapType;
    public final TextView ivMapPlus;
    public final TextView ivMapMinus;
    public final ImageView ivMyLocation;
    public final TextView tvPoiTypeLabel;
    public final TextView tvPoiName;
    public final TextView tvAddress;
    public final TextView cardGoThere;
    public final TextView card3d;

    /**
     * findViewById's generic result is assigned straight to each declared type, so a view of
     * another class under one of these ids throws ClassCastException while the binding is being
     * constructed.
     */
    protected ActivityAddressPoiBinding(DataBindingComponent component, View root) {
        super(component, root);
        bMapView = root.findViewById(R.id.bMapView);
        ivBack = root.findViewById(R.id.ivBack);
        llCurrentPanorama = root.findViewById(R.id.llCurrentPanorama);
        tvCurrentPanorama = root.findViewById(R.id.tvCurrentPanorama);
        llMapType = root.findViewById(R.id.llMapType);
        ivMapType = root.findViewById(R.id.ivMapType);
        ivMapPlus = root.findViewById(R.id.ivMapPlus);
        ivMapMinus = root.findViewById(R.id.ivMapMinus);
        ivMyLocation = root.findViewById(R.id.ivMyLocation);
        tvPoiTypeLabel = root.findViewById(R.id.tvPoiTypeLabel);
        tvPoiName = root.findViewById(R.id.tvPoiName);
        tvAddress = root.findViewById(R.id.tvAddress);
        cardGoThere = root.findViewById(R.id.cardGoThere);
        card3d = root.findViewById(R.id.card3d);
    }
}
