package com.torrenex.batterychargealarm.library.threecolorindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Range indicator of the battery detail cards: a horizontal bar split into up to five coloured
 * ranges (each range's width in percent, the last one takes the rest), a label under the start of
 * each range, and a marker with text and an optional drawable at the current value (0-100).
 */
public class ThreeColorIndicator extends View {
    public int rangeCount = 3;
    public final int[] ranges = new int[5];
    public final int[] rangeColors = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};
    public final String[] rangeTexts = new String[5];
    public int borderStrokeColor = Color.GRAY;
    public int value = 0;
    public int indicatorTextColor = Color.BLACK;
    public String indicatorText = "";
    public int indicatorDrawableId = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ThreeColorIndicator(Context context) {
        this(context, null);
    }

    public ThreeColorIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeColorIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRangeCount(int count) { rangeCount = Math.max(1, Math.min(5, count)); invalidate(); }
    public void setFirstRange(int percent) { ranges[0] = percent; invalidate(); }
    public void setSecondRange(int percent) { ranges[1] = percent; invalidate(); }
    public void setThirdRange(int percent) { ranges[2] = percent; invalidate(); }
    public void setFourthRange(int percent) { ranges[3] = percent; invalidate(); }
    public void setFirstRangeColor(int color) { rangeColors[0] = color; invalidate(); }
    public void setSecondRangeColor(int color) { rangeColors[1] = color; invalidate(); }
    public void setThirdRangeColor(int color) { rangeColors[2] = color; invalidate(); }
    public void setFourthRangeColor(int color) { rangeColors[3] = color; invalidate(); }
    public void setFifthRangeColor(int color) { rangeColors[4] = color; invalidate(); }
    public void setFirstRangeText(String text) { rangeTexts[0] = text; invalidate(); }
    public void setSecondRangeText(String text) { rangeTexts[1] = text; invalidate(); }
    public void setThirdRangeText(String text) { rangeTexts[2] = text; invalidate(); }
    public void setFourthRangeText(String text) { rangeTexts[3] = text; invalidate(); }
    public void setFifthRangeText(String text) { rangeTexts[4] = text; invalidate(); }
    public void setBorderStrokeColor(int color) { borderStrokeColor = color; invalidate(); }
    public void setValue(int value) { this.value = Math.max(0, Math.min(100, value)); invalidate(); }
    public void setIndicatorTextColor(int color) { indicatorTextColor = color; invalidate(); }
    public void setIndicatorText(String text) { indicatorText = text; invalidate(); }
    public void setIndicatorDrawableId(int drawableId) { indicatorDrawableId = drawableId; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float left = getPaddingLeft();
        float barTop = getPaddingTop() + h * 0.4f;
        float barBottom = getPaddingTop() + h * 0.6f;
        float textSize = h * 0.18f;
        paint.setTextSize(textSize);
        float start = 0;
        for (int i = 0; i < rangeCount; i++) {
            float percent = i == rangeCount - 1 ? 100 - start : ranges[i];
            float x0 = left + w * start / 100f;
            float x1 = left + w * Math.min(100, start + percent) / 100f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(rangeColors[i]);
            canvas.drawRect(x0, barTop, x1, barBottom, paint);
            if (rangeTexts[i] != null) {
                paint.setColor(indicatorTextColor);
                canvas.drawText(rangeTexts[i], x0, barBottom + textSize * 1.2f, paint);
            }
            start += percent;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderStrokeColor);
        rect.set(left, barTop, left + w, barBottom);
        canvas.drawRect(rect, paint);
        float markerX = left + w * value / 100f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorTextColor);
        canvas.drawText(indicatorText, markerX, barTop - textSize * 0.5f, paint);
        if (indicatorDrawableId != 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), indicatorDrawableId);
            if (drawable != null) {
                int size = (int) (h * 0.3f);
                int x = (int) markerX - size / 2;
                drawable.setBounds(x, (int) barTop - size - (int) textSize, x + size, (int) barTop - (int) textSize);
                drawable.draw(canvas);
            }
        }
    }
}
