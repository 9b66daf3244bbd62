/*
 * Draws a bubble level whose bubble offset is recomputed from the stored angles on every draw;
 * setAngle and setCenter only store values and request a redraw, and getBubbleX and getBubbleY
 * expose the same position the drawing uses.
 */
package com.talvono.djj362.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spirit level: a circle with a cross-hair and a bubble. Angles are in radians; 45° moves the bubble
 * to the rim, and it never leaves the circle. The bubble is green when centred, orange otherwise.
 */
public class LevelView extends View {
    private static final double MAX_ANGLE = Math.PI / 4;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), bubble = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double angleX, angleY;
    private boolean center;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(getResources().getDisplayMetrics().density);
        line.setColor(0xFF9AA0A6);
    }

    public void setAngle(double angleX, double angleY) {
        this.angleX = angleX;
        this.angleY = angleY;
        invalidate();
    }

    public void setCenter(boolean center) {
        this.center = center;
        invalidate();
    }

    public boolean isCenter() { return center; }

    /**
     * Leaves room for the stroke so the outer circle is not clipped; clamped at zero for an
     * unmeasured view.
     */
    private float radius() { return Math.max(0, Math.min(getWidth(), getHeight()) / 2f - line.getStrokeWidth()); }

    private float bubbleRadius() { return radius() / 6; }

    private double[] offset() {
        // Angles scale linearly so MAX_ANGLE reaches limit, the farthest the bubble centre can go
        // and stay inside; a 200 px view at density 2 has radius 98, bubble 16.3, limit 81.7, and
        // angleX π/8 gives dx 40.8.
        double limit = radius() - bubbleRadius(), dx = angleX / MAX_ANGLE * limit, dy = angleY / MAX_ANGLE * limit;
        double len = Math.hypot(dx, dy);
        // Beyond the rim the vector shrinks along its own direction: angleX π/2 with angleY 0
        // gives dx 163.3, scaled back to 81.7.
        if (len > limit && len > 0) { dx *= limit / len; dy *= limit / len; }
        return new double[]{dx, dy};
    }

    public float getBubbleX() { return getWidth() / 2f + (float) offset()[0]; }

    public float getBubbleY() { return getHeight() / 2f + (float) offset()[1]; }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius(), br = bubbleRadius();
        // Nothing is drawn before layout gives the view a size.
        if (r <= 0) return;
        c.drawCircle(cx, cy, r, line);
        c.drawCircle(cx, cy, br, line);
        c.drawLine(cx - r, cy, cx + r, cy, line);
        c.drawLine(cx, cy - r, cx, cy + r, line);
        bubble.setColor(center ? 0xFF4CAF50 : 0xFFFF9800);
        c.drawCircle(getBubbleX(), getBubbleY(), br, bubble);
    }
}
