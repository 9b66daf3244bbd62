/*
 * Draws a satellite sky plot from a heading and a copied satellite list given to setData, placing
 * every satellite anew from its azimuth and elevation on each redraw. setHaveSatelliteType
 * switches between per-constellation and uniform colours, and colorOf is public so callers can
 * match the colours drawn.
 */
package com.talvono.djj362.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import com.talvono.djj362.bean.SatelliteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sky plot: range circles for elevation 0/30/60°, the centre is the zenith, the top is the compass
 * heading. Each satellite sits at its azimuth (minus the heading) and elevation; with the type shown
 * GPS is green, GLONASS red, BeiDou orange, otherwise all are green. Used-in-fix ones are filled.
 */
public class RadarView extends View {
    public static final int COLOR_GPS = 0xFF4CAF50, COLOR_GLONASS = 0xFFF44336, COLOR_BEIDOU = 0xFFFF9800;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private boolean haveSatelliteType;
    private float degree;
    private List<SatelliteInfo> satellites = new ArrayList<>();

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(dp);
        line.setColor(0xFF9AA0A6);
        dot.setStrokeWidth(1.5f * dp);
    }

    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
        invalidate();
    }

    public void setData(float degree, List<SatelliteInfo> list) {
        this.degree = degree;
        // Copies the list so later changes by the caller do not alter what is drawn; null becomes
        // empty.
        satellites = list == null ? new ArrayList<>() : new ArrayList<>(list);
        invalidate();
    }

    public boolean isHaveSatelliteType() { return haveSatelliteType; }
    public float getDegree() { return degree; }
    public List<SatelliteInfo> getSatellites() { return satellites; }

    public int colorOf(SatelliteInfo s) {
        if (!haveSatelliteType) return COLOR_GPS;
        // Any constellation other than GLONASS or BeiDou, such as Galileo, falls back to the GPS
        // green.
        switch (s.getConstellationType()) {
            case GnssStatus.CONSTELLATION_GLONASS: return COLOR_GLONASS;
            case GnssStatus.CONSTELLATION_BEIDOU: return COLOR_BEIDOU;
            default: return COLOR_GPS;
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // An 8 dp margin keeps edge dots of 5 dp radius inside the view; a 300x400 px view at
        // density 2 gives r = 150 - 16 = 134.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 8 * dp;
        if (r <= 0) return;
        // Circles at r/3, 2r/3 and r mark elevations 60, 30 and 0 degrees.
        for (int i = 1; i <= 3; i++) c.drawCircle(cx, cy, r * i / 3, line);
        c.drawLine(cx - r, cy, cx + r, cy, line);
        c.drawLine(cx, cy - r, cx, cy + r, line);
        for (SatelliteInfo s : satellites) {
            double a = Math.toRadians(s.getAzimuth() - degree);
            // Elevation is clamped to 0..90, so d runs from r at the horizon to 0 at the zenith;
            // with r 134, elevation 30 gives d 89.3.
            float d = r * (90 - Math.max(0, Math.min(90, s.getElevation()))) / 90;
            dot.setColor(colorOf(s));
            dot.setStyle(s.isUsedInFix() ? Paint.Style.FILL : Paint.Style.STROKE);
            // Sine for x and minus cosine for y put an azimuth equal to the heading straight up,
            // and 90 degrees more to the right.
            c.drawCircle(cx + d * (float) Math.sin(a), cy - d * (float) Math.cos(a), 5 * dp, dot);
        }
    }
}
