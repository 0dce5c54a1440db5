/*
 * Composes the wheel. PielView fills the frame and does the spinning and segment drawing. This
 * frame draws a fixed red triangle over it at the top centre of the square the wheel occupies. It
 * registers itself as PielView's rotate listener and forwards setData to it unchanged.
 */
package com.torrenex.batterychargealarm.flow.library.lucywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.luckywheel.PrizeItem;
import app.luckywheel.RewardListener;

import java.util.List;

/**
 * Lucky wheel widget: holds the PielView (filling it) and draws the pointer at the top. The
 * reward listener set here is read by ResultRevealListener when a spin ends.
 */
public class LuckyWheelView extends FrameLayout implements PielView.PieRotateListener {
    public final PielView pielView;
    public RewardListener rewardListener;
    public final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path pointer = new Path();

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pielView = new PielView(context);
        pielView.setPieRotateListener(this);
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(Color.parseColor("#F44336"));
    }

    public void setData(List<PrizeItem> items) {
        pielView.setData(items);
    }

    public void setLuckyRoundItemSelectedListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pointer is drawn after super.dispatchDraw, so it sits above the wheel child.
        super.dispatchDraw(canvas);
        // Size and top follow the centred square PielView draws in when it fills this frame.
        // Example: in a 600x800 view, size is 50 and top is 100. The triangle spans x 275 to 325
        // at y 100 and points down to 300,150.
        float size = Math.min(getWidth(), getHeight()) / 12f;
        float cx = getWidth() / 2f;
        float top = (getHeight() - Math.min(getWidth(), getHeight())) / 2f;
        // The Path field is reused on every draw, so reset clears the previous triangle before the
        // new one is built.
        pointer.reset();
        pointer.moveTo(cx - size / 2f, top);
        pointer.lineTo(cx + size / 2f, top);
        pointer.lineTo(cx, top + size);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
