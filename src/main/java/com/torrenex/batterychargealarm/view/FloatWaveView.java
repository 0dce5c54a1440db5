/*
 * Animates two filled waves whose wavy top edges lie near the top of the view, rebuilding both
 * paths on each frame from a cosine and a sine curve with a shifting phase. While the visible flag
 * is set, onDraw reposts itself every 20 ms and so drives its own redraw loop. onVisibilityChanged
 * sets that flag from the attached flag, which the attach callbacks maintain, and from the new
 * visibility, and so starts or ends the loop. Every sampled front height, or a single 0 when
 * hidden, is passed to the registered listener.
 */
package com.torrenex.batterychargealarm.view;

import app.runner.TaskRunnable;

import androidx.core.content.ContextCompat;

import app.callbacks.CompositeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import listeners.WaveAnimationListener;

public class FloatWaveView extends View {
    public WaveAnimationListener listener;
    public Boolean attached;
    public Boolean visible;
    public final Handler handler;
    public final TaskRunnable pauseRunnable;
    public final Path wavePath;
    public final Path waveEdgePath;
    public float phase;
    public final Paint frontPaint;
    public final Paint backPaint;
    public final PaintFlagsDrawFilter drawFilter;

    public FloatWaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        attached = Boolean.FALSE;
        visible = Boolean.TRUE;
        handler = new Handler(Looper.getMainLooper());
        pauseRunnable = new TaskRunnable(this, 24);
        wavePath = new Path();
        waveEdgePath = new Path();
        TypedValue typedValue = new TypedValue();
        // Theme color attribute used for the wave fill
        context.getTheme().resolveAttribute(2130968962, typedValue, true);
        int i = 0;
        // If ContextCompat cannot load the resolved resource as a colour, the catch reads the
        // attribute as a styled colour from that resource instead, keeping 0 when it is not found.
        try {
            i = ContextCompat.getColor(context, typedValue.resourceId);
        } catch (Exception e) {
            e.getLocalizedMessage();
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(typedValue.resourceId, new int[]{2130968962});
            int color = obtainStyledAttributes.getColor(0, 0);
            obtainStyledAttributes.recycle();
            i = color;
        }
        Paint paint = new Paint(1);
        frontPaint = paint;
        paint.setAntiAlias(true);
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setColor(i);
        Paint paint2 = new Paint(1);
        backPaint = paint2;
        paint2.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(i);
        // The back wave uses the same colour at alpha 80 of 255 and is drawn after the front one,
        // so it appears as a lighter layer over it.
        backPaint.setAlpha(80);
        // Adds flags 3, anti-aliasing and bitmap filtering, to every paint drawn through the
        // canvas and clears none.
        drawFilter = new PaintFlagsDrawFilter(0, 3);
    }

    @Override
    public final void onAttachedToWindow() {
        attached = Boolean.TRUE;
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = Boolean.FALSE;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (visible.booleanValue()) {
            canvas.setDrawFilter(drawFilter);
            wavePath.reset();
            waveEdgePath.reset();
            // Each frame moves the phase back 0.1 radian, which shifts both curves; at the 20 ms
            // repost below, that is about 5 radians per second.
            phase -= 0.1f;
            // Radians per pixel, so one full period spans the width; with a width of 400 and the
            // 20 px step, 21 points from 0 to 2π are sampled.
            double width = 6.283185307179586d / getWidth();
            wavePath.moveTo(0.0f, getHeight());
            waveEdgePath.moveTo(0.0f, getHeight());
            for (float f = 0.0f; f <= getWidth(); f += 20.0f) {
                double d = width * f;
                // The front curve is offset by 8, so its y stays between 0 and 16, while the edge
                // curve runs from -8 to 8 and can rise above the top of the view.
                float cos = (float) ((Math.cos(phase + d) * 8.0d) + 8.0d);
                float sin = (float) (Math.sin(d + phase) * 8.0d);
                wavePath.lineTo(f, cos);
                waveEdgePath.lineTo(f, sin);
                WaveAnimationListener waveAnimationListener = listener;
                // Each sampled front height is reported together with the current flag; the
                // listener must be a CompositeListener for this cast to succeed.
                if (waveAnimationListener != null) {
                    ((CompositeListener) waveAnimationListener).adjustBottomMargin(cos, visible);
                }
            }
            // Closing each path at the bottom corners makes the fill cover everything below its
            // curve.
            wavePath.lineTo(getWidth(), getHeight());
            waveEdgePath.lineTo(getWidth(), getHeight());
            canvas.drawPath(wavePath, frontPaint);
            canvas.drawPath(waveEdgePath, backPaint);
            // Only the visible branch reposts, so the loop ends on the first frame after the flag
            // is cleared.
            postInvalidateDelayed(20L);
            return;
        }
        // When hidden, no path is drawn and a single height of 0 is reported.
        WaveAnimationListener waveAnimationListener2 = listener;
        if (waveAnimationListener2 != null) {
            ((CompositeListener) waveAnimationListener2).adjustBottomMargin(0.0f, visible);
        }
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        // Animation runs only when the view is attached and VISIBLE; the task is posted 5 seconds
        // later and removed in any other state, so a pending one does not run after the view is
        // hidden.
        if (attached.booleanValue() && i == VISIBLE) {
            visible = Boolean.TRUE;
            invalidate();
            handler.postDelayed(pauseRunnable, 5000L);
            return;
        }
        visible = Boolean.FALSE;
        // This invalidate runs the hidden branch of onDraw once, which reports the zero height.
        invalidate();
        handler.removeCallbacks(pauseRunnable);
    }

    public void setOnWaveAnimationListener(WaveAnimationListener waveAnimationListener) {
        listener = waveAnimationListener;
    }
}
