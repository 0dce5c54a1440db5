package com.torrenex.batterychargealarm.flow.library.lucywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.luckywheel.PrizeItem;
import app.luckywheel.ResultRevealListener;
import app.luckywheel.SpinEndListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel itself: one segment per PrizeItem (segment 0 starts at the top, clockwise), filled
 * with the item's weight as ARGB colour and labelled with its title. rotateTo spins it so that
 * the segment at index stops under the pointer at the top; with startSlow it first turns once
 * slowly (SpinEndListener), then spins several turns and ends in ResultRevealListener.
 */
public class PielView extends View {

    /** Told about the wheel's result through ResultRevealListener; LuckyWheelView is one. */
    public interface PieRotateListener {
    }

    public final List<PrizeItem> items = new ArrayList<>();
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF range = new RectF();
    public boolean isRotating = false;
    public PieRotateListener rotationListener;
    public int roundOfNumber = 4;
    public long spinDuration = 4000L;

    public PielView(Context context) {
        super(context);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<PrizeItem> data) {
        items.clear();
        if (data != null) items.addAll(data);
        invalidate();
    }

    public void setPieRotateListener(PieRotateListener listener) {
        this.rotationListener = listener;
    }

    /**
     * Spins to the segment at index. rotation picks the direction (0 or less clockwise, else
     * counter-clockwise). Ignored while a spin runs or when there are no segments.
     */
    public void rotateTo(int index, int rotation, boolean startSlow) {
        if (isRotating || items.isEmpty()) {
            return;
        }
        int direction = rotation <= 0 ? 1 : -1;
        if (startSlow) {
            animate().setInterpolator(new AccelerateInterpolator())
                    .setDuration(500L)
                    .rotation(360f * direction)
                    .setListener(new SpinEndListener(this, index, rotation))
                    .start();
            return;
        }
        float sweep = 360f / items.size();
        float target = (360f * roundOfNumber * direction) + (360f - (index * sweep) - (sweep / 2f));
        animate().setInterpolator(new DecelerateInterpolator())
                .setDuration(spinDuration)
                .rotation(target)
                .setListener(new ResultRevealListener(this, index))
                .start();
    }

    /** The spin button's name for rotateTo. */
    public void spinTo(int index, int rotation, boolean startSlow) {
        rotateTo(index, rotation, startSlow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        range.set(left, top, left + size, top + size);
        float radius = size / 2f;
        float sweep = 360f / items.size();
        textPaint.setTextSize(radius / 8f);
        float start = -90f;
        for (PrizeItem item : items) {
            arcPaint.setColor(item.weight);
            canvas.drawArc(range, start, sweep, true, arcPaint);
            double middle = Math.toRadians(start + sweep / 2f);
            float tx = range.centerX() + (float) (Math.cos(middle) * radius * 0.65f);
            float ty = range.centerY() + (float) (Math.sin(middle) * radius * 0.65f);
            if (item.title != null) canvas.drawText(item.title, tx, ty, textPaint);
            if (item.subtitle != null) canvas.drawText(item.subtitle, tx, ty + textPaint.getTextSize(), textPaint);
            start += sweep;
        }
    }
}
