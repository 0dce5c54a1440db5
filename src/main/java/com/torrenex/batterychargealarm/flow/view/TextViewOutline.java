/*
 * Draws a text view's text itself as an outline plus a fill, centered in the view's measured size.
 * setAttributes reads the stroke width and color, shadow, text size and caps flag into two Paints
 * sharing size, spacing and typeface. onDraw draws the stroke pass and then the fill pass from a
 * cached start point, recomputed when the text length changes or when lastLength is reset to -1 by
 * size, text or text-size changes. onMeasure stores the width and height that the centering uses.
 */
package com.torrenex.batterychargealarm.flow.view;

import androidx.core.content.res.ResourcesCompat;

import app.styles.ExpandFabStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOutline extends AppCompatTextView {
    public final Rect bounds;
    public boolean allCaps;
    public Paint paintStroke;
    public Paint paintText;
    public int stroke;
    public int strokecolor;
    public float textSize;
    public int color;
    public int shadowcolor;
    public float shadowSize;
    public float shadowDx;
    public float shadowDy;
    public int width;
    public int height;
    /**
     * Cache key for startX and startY; -1 forces the next draw to recompute them.
     */
    public int lastLength;
    public int startX;
    public int startY;

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 0.0F;
        allCaps = false;
        bounds = new Rect();
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        this.stroke = 0;
        this.strokecolor = 0;
        this.color = getCurrentTextColor();
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, ExpandFabStyleable.TextViewOutline);

            try {
                if (a.hasValue(7)) {
                    this.stroke = (int) a.getDimension(7, 0.0F);
                }

                if (a.hasValue(6)) {
                    this.strokecolor = a.getColor(6, 0);
                }

                // Shadow values are read only if at least one shadow attribute is present;
                // otherwise all stay 0 and the fill paint gets no shadow.
                if (a.hasValue(4) || a.hasValue(2) || a.hasValue(3) || a.hasValue(1)) {
                    this.shadowSize = a.getFloat(4, 0.0F);
                    this.shadowDx = a.getFloat(2, 0.0F);
                    this.shadowDy = a.getFloat(3, 0.0F);
                    this.shadowcolor = a.getColor(1, 0);
                }

                // Unit 0 is plain pixels, so this returns the pixel size unchanged; with no
                // attribute it is 16 px.
                this.textSize = TypedValue.applyDimension(0, (float) a.getDimensionPixelSize(0, 16), this.getResources().getDisplayMetrics());
                this.allCaps = a.getBoolean(5, false);
            } finally {
                a.recycle();
            }

            this.setWillNotDraw(false);
            this.paintText = new Paint();
            this.paintText.setAntiAlias(true);
            this.paintText.setTextSize(this.textSize);
            this.paintText.setStyle(Paint.Style.FILL);
            this.paintText.setStrokeWidth(0.0F);
            // Both paints share size, spacing and typeface so the outline and fill glyphs line up
            // exactly.
            this.paintText.setLetterSpacing(0.05F);
            this.paintText.setColor(this.color);
            this.paintText.setShadowLayer(this.shadowSize, this.shadowDx, this.shadowDy, this.shadowcolor);
            this.paintStroke = new Paint();
            this.paintStroke.setAntiAlias(true);
            this.paintStroke.setTextSize(this.textSize);
            this.paintStroke.setStyle(Paint.Style.STROKE);
            this.paintStroke.setStrokeWidth(this.stroke);
            this.paintStroke.setLetterSpacing(0.05F);
            this.paintStroke.setColor(this.strokecolor);
            // Only the fill paint casts the shadow, so it is not drawn twice.
            this.paintStroke.setShadowLayer(0.0F, 0.0F, 0.0F, 0);

            try {
                // If the font cannot be loaded, both paints keep the default typeface.
                Typeface tf = ResourcesCompat.getFont(this.getContext(), 2131296264);
                this.paintText.setTypeface(tf);
                this.paintStroke.setTypeface(tf);
            } catch (Exception err) {
            }


        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String text = this.getText().toString();
        if (this.allCaps) {
            text = text.toUpperCase();
        }

        if (this.lastLength != text.length()) {
            this.lastLength = text.length();
            this.paintStroke.getTextBounds(text, 0, text.length(), this.bounds);
            // Horizontal centering uses integer half-width, e.g. width 200 and text measuring 80
            // give startX 60.
            this.startX = (int) (((float) (this.width / 2)) - this.paintStroke.measureText(text, 0, text.length()) / (float) 2);
            // Moves the baseline so the glyph box is centered; ascent is negative, e.g. height
            // 100, ascent -30 and descent 8 give startY 61.
            this.startY = (int) (((float) (this.height / 2)) - (this.paintStroke.descent() + this.paintStroke.ascent()) / (float) 2);
        }

        // Outline first, so the fill drawn on top covers the inner half of the stroke and leaves a
        // border around each glyph.
        canvas.drawText(text, this.startX, this.startY, this.paintStroke);

        canvas.drawText(text, this.startX, this.startY, this.paintText);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured size of this view.
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the center point, so the cached start point must be recomputed.
        this.lastLength = -1;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text of the same length still needs a new start point, so any text change resets the
        // cache.
        this.lastLength = -1;
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        // onDraw uppercases using this flag, not the TextView's transformation.
        this.allCaps = allCaps;
        super.setAllCaps(allCaps);
    }

    public void setPaintTextSize(float size) {
        // Unit 2 is scaled pixels, so the size is given in sp, unlike the pixel size read from
        // attributes.
        this.textSize = TypedValue.applyDimension(2, size, this.getResources().getDisplayMetrics());
        this.paintText.setTextSize(this.textSize);
        this.paintStroke.setTextSize(this.textSize);
        this.lastLength = -1;
        super.invalidate();
    }

    @Override
    public void setTypeface(Typeface tf) {
        // May run while the paints are still null, for example while the TextView constructor is
        // running; the exception is ignored so super always receives the typeface.
        try {
            this.paintText.setTypeface(tf);
            this.paintStroke.setTypeface(tf);
        } catch (Exception e) {
        }

        super.setTypeface(tf);
    }
}
