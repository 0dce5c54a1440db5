/*
 * A five-face selector that maps the touch x to a face by splitting the width into five equal
 * cells. A move updates the highlighted face live. Only the up event reports a choice to the
 * selected listener and performs a click. A cancel ends a drag without reporting. onDraw draws
 * each face as a circle, enlarged and recoloured when selected.
 */
package com.torrenex.batterychargealarm.flow.library.smileyrating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.rating.SmileyLevel;

/**
 * A row of five faces (SmileyLevel order). A tap or a drag released over a face selects it and
 * tells the selected listener; the drag listener hears when a drag starts and ends. setRating
 * selects a face from code (1 to 5) without calling the listener.
 */
public class SmileyRating extends View {

    public interface OnSmileySelectedListener {
        void onSmileySelected(SmileyLevel level);
    }

    public interface OnSmileyDragListener {
        void onDragStarted();

        void onDragEnded();
    }

    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 when no face is selected, else 1 to 5. */
    public int rating = 0;
    public OnSmileySelectedListener selectedListener;
    public OnSmileyDragListener dragListener;
    /**
     * True from the first ACTION_MOVE until up or cancel, so onDragStarted and onDragEnded each
     * fire once per gesture.
     */
    public boolean dragging = false;

    public SmileyRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmileySelectedListener(OnSmileySelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setSmileyDragListener(OnSmileyDragListener listener) {
        this.dragListener = listener;
    }

    public void setRating(int rating, boolean animate) {
        // Out-of-range values are clamped: -2 clears the selection, and 9 becomes 5.
        this.rating = Math.max(0, Math.min(5, rating));
        invalidate();
    }

    public SmileyLevel getSelectedSmiley() {
        // Rating 3 maps to SmileyLevel.values()[2].
        return rating == 0 ? null : SmileyLevel.values()[rating - 1];
    }

    public int getRating() {
        return rating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cell width is width/5 but at least 1, so a zero width cannot divide by zero. The
        // clamp makes touches past either edge pick the first or last face. Example: width 500 and
        // x 260 give 260/100 = 2.6, cut to 2, plus 1, which is face 3.
        int level = Math.max(1, Math.min(5, (int) (event.getX() / Math.max(1, getWidth() / 5f)) + 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down claims the gesture, so the later move, up and cancel
                // events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    if (dragListener != null) dragListener.onDragStarted();
                }
                // Redraws only when the face under the finger changes. The selected listener is
                // not told during a drag.
                if (level != rating) setRating(level, false);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (dragListener != null) dragListener.onDragEnded();
                }
                // The up position decides the choice, even after a drag. The listener hears it on
                // every up, including when the same face is tapped again.
                setRating(level, true);
                if (selectedListener != null) selectedListener.onSmileySelected(SmileyLevel.values()[level - 1]);
                // performClick lets click listeners and accessibility services see the tap.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dragListener != null) dragListener.onDragEnded();
                }
                // After a cancel, the face the drag last highlighted stays as rating, without the
                // selected listener being told.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 5f;
        // The radius is 38 % of the smaller of cell width and height. Even at 1.15 times for the
        // selected face it stays under half a cell, so neighbouring circles do not overlap.
        float radius = Math.min(cell, getHeight()) * 0.38f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 5; i++) {
            boolean selected = rating == i + 1;
            facePaint.setStyle(Paint.Style.FILL);
            facePaint.setColor(selected ? Color.parseColor("#FFC107") : Color.parseColor("#BDBDBD"));
            canvas.drawCircle(cell * i + cell / 2f, cy, selected ? radius * 1.15f : radius, facePaint);
        }
    }
}
