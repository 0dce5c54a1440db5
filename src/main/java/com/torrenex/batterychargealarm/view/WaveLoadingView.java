package com.torrenex.batterychargealarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wave battery view: the area below the progress value (0-100) is filled in the wave colour with
 * a wavy top edge, and a centre title (the percentage) is drawn on top.
 */
public class WaveLoadingView extends View {
    public int progressValue = 0;
    public int waveColor = Color.parseColor("#33CC33");
    public String centerTitle = "";
    public int centerTitleColor = Color.WHITE;
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        centerTitleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) return;
        float level = h - h * progressValue / 100f;
        float amplitude = h * 0.03f;
        path.reset();
        path.moveTo(0, h);
        path.lineTo(0, level);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / w)));
        }
        path.lineTo(w, h);
        path.close();
        wavePaint.setColor(waveColor);
        canvas.drawPath(path, wavePaint);
        if (centerTitle != null) {
            textPaint.setColor(centerTitleColor);
            textPaint.setTextSize(Math.min(w, h) * 0.2f);
            canvas.drawText(centerTitle, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
