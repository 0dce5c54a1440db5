/*
 * Draws a vertical battery sized to its padded box. It has a solid cap in the outline colour
 * across the middle 40 % of the width, and a rounded outline below it. Inside is a fill whose
 * height is chargeLevel percent of the inner body. Each setter clamps or stores its value and
 * invalidates, so the next draw uses the colour getFillColor picks.
 */
package com.torrenex.batterychargealarm.library.batterymeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery meter of the main and colour screens: a battery outline with a terminal cap, filled
 * from the bottom to the charge level. The fill uses the charging colour while charging, the
 * critical colour at 15 % or less when not charging, and the normal colour otherwise.
 */
public class BatteryMeterView extends View {
    /**
     * Kept between 0 and 100 by setChargeLevel. The field is public, so a direct write skips that
     * clamp.
     */
    public int chargeLevel = 0;
    public boolean charging = false;
    public int color = Color.parseColor("#33CC33");
    public int chargingColor = Color.parseColor("#1A75FF");
    public int criticalColor = Color.parseColor("#FF1A1A");
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public BatteryMeterView(Context context) {
        this(context, null);
    }

    public BatteryMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setChargeLevel(int level) {
        // Clamped, so -5 draws empty and 120 draws full.
        chargeLevel = Math.max(0, Math.min(100, level));
        invalidate();
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setChargingColor(int color) {
        this.chargingColor = color;
        invalidate();
    }

    public void setCriticalColor(int color) {
        this.criticalColor = color;
        invalidate();
    }

    // The colour the fill is drawn in for the current state.
    public int getFillColor() {
        if (charging) return chargingColor;
        // Charging is checked first: at 10 % while charging, the charging colour is used, not the
        // critical one.
        return chargeLevel <= 15 ? criticalColor : color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn before layout or when padding leaves no room.
        if (w <= 0 || h <= 0) return;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The stroke is 5 % of the width but at least 2 px, so a 20 px wide meter still gets a 2
        // px outline.
        float stroke = Math.max(2f, w * 0.05f);
        float capHeight = h * 0.08f;
        outlinePaint.setStrokeWidth(stroke);
        // The cap reuses fillPaint in the outline colour; the fill colour is set again before the
        // level is drawn.
        fillPaint.setColor(outlinePaint.getColor());
        rect.set(left + w * 0.3f, top, left + w * 0.7f, top + capHeight);
        canvas.drawRect(rect, fillPaint);
        // Half-stroke insets keep the stroke, which is centred on the path, inside the padded box.
        rect.set(left + stroke / 2, top + capHeight + stroke / 2, left + w - stroke / 2, top + h - stroke / 2);
        canvas.drawRoundRect(rect, stroke * 2, stroke * 2, outlinePaint);
        float inset = stroke * 1.5f;
        float bodyTop = rect.top + inset;
        float bodyBottom = rect.bottom - inset;
        // Example: an inner body 100 px tall at level 40 gives fillTop 40 px above bodyBottom;
        // level 0 gives an empty rectangle.
        float fillTop = bodyBottom - (bodyBottom - bodyTop) * chargeLevel / 100f;
        fillPaint.setColor(getFillColor());
        canvas.drawRect(rect.left + inset, fillTop, rect.right - inset, bodyBottom, fillPaint);
    }
}
