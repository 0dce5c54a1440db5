/*
 * Draws a circular progress ring: a full background circle stroked with backPaint and a foreground
 * arc stroked with forePaint whose sweep is proportional to progress over max. The constructor
 * reads styled attributes once into the fields and paints. Measuring makes the view square and
 * recomputes the rectangle that onDraw strokes. Setters store the value and update the paint that
 * depends on it, then redraw, and also request a layout where the stroke width can move the
 * rectangle.
 */
package com.torrenex.batterychargealarm.view;

import app.styles.ExpandFabStyleable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CircleProgressBar extends View {
    public final RectF rect;
    public final Paint backPaint;
    public final Paint forePaint;
    public float strokeWidth = 8f;
    public float progress = 0.0f;
    public int min = 0;
    public int max = 100;
    public final int startAngle = -90;
    public int color = Color.DKGRAY;
    public int foreColor = Color.WHITE;
    public int backColor = Color.BLACK;
    public final boolean roundCap;

    public CircleProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        rect = new RectF();
        // Attributes are read by index into the circleProgressBarAttrs array, so each index below
        // must match that array's order; the current field values are the defaults when an
        // attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, ExpandFabStyleable.circleProgressBarAttrs, 0, 0);
        try {
            strokeWidth = a.getDimension(5, strokeWidth);
            progress = a.getFloat(4, progress);
            color = a.getInt(6, color);
            foreColor = a.getInt(1, foreColor);
            backColor = a.getInt(0, backColor);
            min = a.getInt(3, min);
            max = a.getInt(2, max);
            roundCap = a.getBoolean(7, false);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the ring edges.
        Paint paint = new Paint(1);
        backPaint = paint;
        paint.setColor(backColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        Paint paint2 = new Paint(1);
        forePaint = paint2;
        paint2.setColor(foreColor);
        forePaint.setStyle(Paint.Style.STROKE);
        forePaint.setStrokeWidth(strokeWidth);
        // Only the foreground arc has open ends, so only its cap is set; the background is a
        // closed oval.
        if (roundCap) {
            forePaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            forePaint.setStrokeCap(Paint.Cap.BUTT);
        }
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rect, backPaint);
        // Sweep is progress*360/max degrees, clockwise from -90, the top of the circle; progress
        // 25 with max 100 sweeps 90 degrees, ending at the right side.
        canvas.drawArc(rect, startAngle, (progress * 360.0f) / ((float) max), false, forePaint);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Takes the smaller of the allowed width and height so the view is square and the circle
        // fits.
        int defaultSize = View.getDefaultSize(getSuggestedMinimumHeight(), i2);
        int min2 = Math.min(View.getDefaultSize(getSuggestedMinimumWidth(), i), defaultSize);
        setMeasuredDimension(min2, min2);
        // Strokes are centred on the path, so the oval is inset by half the stroke; with a 200 px
        // side and an 8 px stroke it spans 4 to 196, keeping the outer edge inside the view.
        rect.set(strokeWidth / 2.0f, strokeWidth / 2.0f, ((float) min2) - (strokeWidth / 2.0f), ((float) min2) - (strokeWidth / 2.0f));
    }

    public void setBackColor(int i) {
        backColor = i;
        backPaint.setColor(i);
        invalidate();
        requestLayout();
    }

    public void setColor(int i) {
        color = i;
        invalidate();
        requestLayout();
    }

    public void setForeColor(int i) {
        foreColor = i;
        forePaint.setColor(i);
        invalidate();
        requestLayout();
    }

    public void setMax(int i) {
        // Only redraws, since max changes the sweep but not the size.
        max = i;
        invalidate();
    }

    public void setMin(int i) {
        min = i;
        invalidate();
    }

    public void setProgress(float f) {
        progress = f;
        invalidate();
    }

    public void setProgressWithAnimation(float f) {
        // ObjectAnimator drives the "progress" property through setProgress and, given one target
        // value, reads the start from getProgress, so each frame redraws through setProgress's
        // invalidate.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "progress", f);
        // Runs for 1.5 seconds, slowing down as it nears the target.
        ofFloat.setDuration(1500L);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        ofFloat.start();
    }

    public void setStrokeWidth(float f) {
        strokeWidth = f;
        backPaint.setStrokeWidth(f);
        forePaint.setStrokeWidth(f);
        invalidate();
        // Layout is requested because onMeasure rebuilds the rectangle inset from strokeWidth.
        requestLayout();
    }
}
