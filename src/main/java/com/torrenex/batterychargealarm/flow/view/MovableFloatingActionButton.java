/*
 * Floating action button that can be dragged inside its parent and, on release after a drag,
 * slides to the nearer side edge, while touch events also go to a gesture detector. Touch handling
 * is set up only when the view is built with an attribute set. The gestureOnly attribute turns off
 * dragging and snapping, leaving the press-scale animation and the detector. The start and offset
 * fields recorded at ACTION_DOWN drive the position math for the MOVE events that follow.
 */
package com.torrenex.batterychargealarm.flow.view;

import app.runnables.ViewAlignRunnable;

import app.styles.ExpandFabStyleable;

import app.callbacks.GestureListener;


import app.dialogs.FlowUtil;

import app.ui.ViewTouchListener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.torrenex.batterychargealarm.R;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    public MovableFloatingActionButton(Context context,
                                       AttributeSet set) {
        super(context, set);

        // Without an attribute set, no gesture detector is created and no touch listener is
        // registered, so the button does not move.
        if (set != null) {
            TypedArray typedArray = context.obtainStyledAttributes(set, ExpandFabStyleable.MOVABLE_FAB);
            try {
                gestureOnly = typedArray.getBoolean(0, false);
            } catch (Exception e) {
                e.getLocalizedMessage();
            } finally {
                typedArray.recycle();
            }
            gestureDetector = new GestureDetector(context, new GestureListener(this, 6));
            setOnTouchListener(this);
        }
    }

    /**
     * Each offset is the view position minus the raw touch position at DOWN. Adding it to a later
     * raw position keeps the finger on the same point of the button.
     */
    public float offsetX, offsetY;
    public float startX, startY;
    public static final int DEFAULT_STATE;
    public GestureDetector gestureDetector;
    public boolean gestureOnly = false;

    /**
     * isClick is recomputed on each MOVE. wasDragged is cleared at DOWN, set once any MOVE leaves
     * the 5 px box, and stays true for the rest of the gesture.
     */
    public boolean isClick = false;
    public boolean wasDragged = false;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean skipMovement = gestureOnly;
        GestureDetector gestureDetector = this.gestureDetector;

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                wasDragged = false;
                // The button shrinks to 90% over 100 ms while pressed, and UP or CANCEL restores
                // it.
                ObjectAnimator.ofFloat(this, "scaleX", 0.9f).setDuration(100).start();
                ObjectAnimator.ofFloat(this, "scaleY", 0.9f).setDuration(100).start();
                startX = event.getRawX();
                startY = event.getRawY();
                offsetX = view.getX() - startX;
                offsetY = view.getY() - startY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - startX;
                float dy = event.getRawY() - startY;
                float dist = Math.round(dx);
                float dist2 = Math.round(dy);
                // Both rounded deltas must be below 5 px. For example, a dx of 4.6 rounds to 5 and
                // already counts as a drag.
                boolean isClickCandidate = Math.abs(dist) < 5 && Math.abs(dist2) < 5;
                isClick = isClickCandidate;
                if (!isClickCandidate) {
                    wasDragged = true;
                }
                // In gestureOnly mode the position never changes, and the detector's result is
                // returned directly.
                if (skipMovement) {
                    return gestureDetector.onTouchEvent(event);
                }
                if (!isClickCandidate) {
                    int fabWidth = view.getWidth();
                    int fabHeight = view.getHeight();

                    View parent = (View) view.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();

                    // The button is clamped to the parent's bounds. For example, with offsetX -50,
                    // raw x 1200, parent width 1080 and button width 150, the new x is min(930,
                    // 1150) = 930.
                    float newX = Math.max(0, event.getRawX() + offsetX);
                    newX = Math.min(parentWidth - fabWidth, newX);

                    float newY = Math.max(0, event.getRawY() + offsetY);
                    newY = Math.min(parentHeight - fabHeight, newY);

                    // A zero-duration animation moves the button immediately and cancels any snap
                    // animation still running.
                    view.animate().x(newX).y(newY).setDuration(0).start();
                }
                break;
            case MotionEvent.ACTION_UP:
                ObjectAnimator.ofFloat(this, "scaleX", 1f).setDuration(100).start();
                ObjectAnimator.ofFloat(this, "scaleY", 1f).setDuration(100).start();
                if (skipMovement) {
                    return gestureDetector.onTouchEvent(event);
                }

                if (!isClick) {
                    View parent = (View) view.getParent();

                    float newX = view.getX();
                    float fromY = view.getY();

                    // This is a 6 dp gap from the edges. For example, at density 2.0 with parent
                    // width 1080 and button width 150, x is compared with 465, and an x of 600
                    // snaps to 1080 - 150 - 12 = 918.
                    int offset = (int) FlowUtil.dpToPx(getContext(), 6);

                    // Snap to the nearer horizontal edge and keep the button inside the parent vertically.
                    if (view.getX() > (parent.getWidth() - view.getWidth()) / 2f) {
                        newX = parent.getWidth() - view.getWidth() - offset;
                    } else {
                        newX = offset;
                    }

                    // At or above the top edge, max(0, fromY) is 0, so the result is exactly the
                    // offset.
                    if (fromY <= 0) {
                        fromY = Math.max(0, fromY) + offset;
                    }

                    // At or below the bottom limit, the button is lifted by the offset from the
                    // smaller of the two bottom bounds.
                    if (fromY >= parent.getHeight() - view.getHeight()) {
                        fromY = Math.min(parent.getHeight() - view.getHeight(), parent.getBottom() - view.getHeight()) - offset;
                    }

                    float newY = fromY;

                    view.animate().x(newX).y(newY).setDuration(400).start();

                    // Each alignment runnable is posted only when the parent contains that id. The
                    // delayed one waits 500 ms, which is longer than the 400 ms snap animation.
                    if (parent.findViewById(R.id.edit_container) != null) {
                        view.post(new ViewAlignRunnable(this, view, parent, 17));
                    }
                    if (parent.findViewById(R.id.custom) != null) {
                        view.postDelayed(new ViewAlignRunnable(this, view, parent, 3), 500);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                ObjectAnimator.ofFloat(this, "scaleX", 1f).setDuration(100).start();
                ObjectAnimator.ofFloat(this, "scaleY", 1f).setDuration(100).start();
                break;
        }

        // Events that do not return early reach the detector here, including DOWN, CANCEL and drag
        // moves, and its result becomes the return value.
        return gestureDetector.onTouchEvent(event);
    }

    public void setCustomTouchListener(ViewTouchListener listener) {
    }

}
