package com.torrenex.batterychargealarm.flow.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The tour's pulse: two rings that grow from the centre and fade. The radii are fractions of half
 * the smaller side (0 to 1) and the alphas 0 to 255; ActionRunnable kind 16 animates them through
 * the "outerRadius", "innerRadius", "outerAlpha" and "innerAlpha" properties. Shape 2 draws
 * squares, any other shape circles.
 */
public final class OverlayDrawable extends Drawable {
    public Paint outerPaint;
    public Paint innerPaint;
    public float outerRadius;
    public float innerRadius;
    public int cycleCount;
    public boolean running;
    public int maxOuterAlpha;
    public int maxInnerAlpha;
    public int shape;
    public long duration;
    public ObjectAnimator outerRadiusAnimator;
    public ObjectAnimator innerRadiusAnimator;
    public AnimatorSet outerAnimatorSet;
    public AnimatorSet innerAnimatorSet;

    public void setOuterRadius(float radius) {
        outerRadius = radius;
        invalidateSelf();
    }

    public void setInnerRadius(float radius) {
        innerRadius = radius;
        invalidateSelf();
    }

    public void setOuterAlpha(int alpha) {
        outerPaint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setInnerAlpha(int alpha) {
        innerPaint.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * Starts both rings once; PulseAnimatorListener repeats them while running stays set.
     */
    public void start() {
        if (running || outerAnimatorSet == null || innerAnimatorSet == null) {
            return;
        }
        running = true;
        outerAnimatorSet.start();
        innerAnimatorSet.start();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float half = Math.min(bounds.width(), bounds.height()) / 2f;
        drawRing(canvas, bounds, outerRadius * half, outerPaint);
        drawRing(canvas, bounds, innerRadius * half * 0.6f, innerPaint);
    }

    private void drawRing(Canvas canvas, Rect bounds, float radius, Paint paint) {
        if (paint == null || radius <= 0f) {
            return;
        }
        if (shape == 2) {
            canvas.drawRect(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius, bounds.exactCenterX() + radius, bounds.exactCenterY() + radius, paint);
        } else {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
