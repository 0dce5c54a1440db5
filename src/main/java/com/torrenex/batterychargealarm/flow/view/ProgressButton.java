/*
 * Draws a button whose face fills from left to right in proportion to progress, from minProgress
 * up to maxProgress. The constructor reads colors, border width, corner radius and the progress
 * range from styled attributes into three rounded GradientDrawables that share one corner radius.
 * setProgress stores the value, swaps in the progress background and invalidates, so onDraw paints
 * the fill bar under the button text. When progress equals maxProgress during a draw, the normal
 * background comes back and the completed latch is set, after which setProgress is ignored.
 */
package com.torrenex.batterychargealarm.flow.view;

import app.styles.ExpandFabStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ProgressButton extends AppCompatButton {
    /**
     * View background at rest, and again once a draw sees progress equal to maxProgress.
     */
    public final GradientDrawable backgroundDrawable;
    /**
     * Fill bar drawn in onDraw, inset by borderWidth on every side.
     */
    public final GradientDrawable foregroundDrawable;
    /**
     * Background while progress is running; setProgress swaps it in on each call before
     * completion.
     */
    public final GradientDrawable progressDrawable;
    public float borderWidth;
    /**
     * One-way latch: once set in onDraw, setProgress does nothing and onDraw draws only the plain
     * button.
     */
    public boolean completed;
    public float cornerRadius;
    public int maxProgress;
    public int minProgress;
    public int progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cornerRadius = 0.0f;
        this.borderWidth = 0.0f;
        this.maxProgress = 100;
        this.minProgress = 0;
        this.progressDrawable = new GradientDrawable();
        this.foregroundDrawable = new GradientDrawable();
        this.backgroundDrawable = new GradientDrawable();

        int background = getResources().getColor(2131099723, null);
        int fill = getResources().getColor(2131099724, null);
        int progress = getResources().getColor(2131099723, null);
        TypedArray a = context.obtainStyledAttributes(attrs, ExpandFabStyleable.ProgressButton);

        try {
            this.borderWidth = a.getDimension(7, this.borderWidth);
            this.cornerRadius = a.getDimension(1, this.cornerRadius);
            this.backgroundDrawable.setColor(a.getColor(0, background));
            this.progressDrawable.setColor(a.getColor(5, progress));
            this.foregroundDrawable.setColor(a.getColor(6, fill));
            this.progress = a.getInteger(4, this.progress);
            this.setMinProgress(a.getInteger(3, this.minProgress));
            this.setMaxProgress(a.getInteger(2, this.maxProgress));
        } finally {
            a.recycle();
        }

        this.backgroundDrawable.setCornerRadius(this.cornerRadius);
        this.progressDrawable.setCornerRadius(this.cornerRadius);
        // The fill sits borderWidth inside the outer shape, so its radius shrinks by the same
        // amount to keep the corners parallel.
        this.foregroundDrawable.setCornerRadius(this.cornerRadius - this.borderWidth);
        setBackgroundDrawable(this.backgroundDrawable);
        this.completed = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // When minProgress equals maxProgress, no progress passes both range tests, so the
        // division below never divides by zero.
        if (this.progress <= this.minProgress || this.progress > this.maxProgress || this.completed) {
            super.onDraw(canvas);
            return;
        }
        // Fraction of the range times the measured width, e.g. min 0, max 100, progress 25 and
        // width 400 give a right edge at 100 px.
        float increment = ((float) (this.progress - this.minProgress) / (this.maxProgress - this.minProgress)) * getMeasuredWidth();
        // A rounded bar narrower than two radii would pinch its corners, e.g. radius 12 forces a
        // width of at least 24 px.
        if (increment < this.cornerRadius * 2.0f) {
            increment = this.cornerRadius * 2.0f;
        }
        this.foregroundDrawable.setBounds((int) borderWidth, (int) borderWidth, (int) (increment - borderWidth), getMeasuredHeight() - (int) borderWidth);
        this.foregroundDrawable.draw(canvas);
        // Checked after drawing, so the full bar shows on this frame and the next frame takes the
        // early return above.
        if (this.progress == this.maxProgress) {
            setBackgroundDrawable(this.backgroundDrawable);
            this.completed = true;
        }
        super.onDraw(canvas);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setProgress(int progress) {
        if (!this.completed) {
            this.progress = progress;
            setBackgroundDrawable(this.progressDrawable);
            invalidate();
        }
    }
}
