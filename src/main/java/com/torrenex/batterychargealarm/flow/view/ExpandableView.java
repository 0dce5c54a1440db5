/*
 * Builds its children in code: a horizontal header with a weighted title and a check box, then the
 * description below, all inside this vertical layout. Header touches go first to a
 * GestureDetector, and only an up event it did not consume toggles the description. Check-box
 * clicks go to checkedListener rather than being decided here, and setCheckBoxStatus lets the
 * owner set the box. A MeasureOnPreDrawListener on the header receives a screen-width AT_MOST spec
 * and an unspecified height spec. toggle plays expandAnimator from height 0 when one is set.
 */
package com.torrenex.batterychargealarm.flow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.callbacks.GestureListener;
import app.ui.CheckedListener;
import app.ui.MeasureOnPreDrawListener;

/**
 * A permission row: a header (container) with a title and a check box, and a description
 * (content) that a tap on the header expands or collapses. A tap on the check box goes to the
 * CheckedListener (which sets the box from the real state); a long press performs the view's long
 * click. Title and description come from android:text and android:summary.
 */
public class ExpandableView extends LinearLayout {
    public final LinearLayout container;
    public final TextView titleView;
    public final MaterialCheckBox checkBox;
    public final TextView content;
    public final GestureDetector gestureDetector;
    public ValueAnimator expandAnimator;
    public CheckedListener checkedListener;

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CharSequence title = null;
        CharSequence summary = null;
        if (attrs != null) {
            // Indices 0 and 1 follow the order of the attribute array, so text becomes the title
            // and summary the description. Without attrs both stay null and the TextViews start
            // empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.summary});
            title = a.getText(0);
            summary = a.getText(1);
            a.recycle();
        }
        container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        // Width 0 with weight 1 lets the title take whatever width the check box leaves.
        container.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        checkBox = new MaterialCheckBox(context);
        container.addView(checkBox, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new TextView(context);
        content.setText(summary);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        gestureDetector = new GestureDetector(context, new GestureListener(this, 2));
        container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An event the detector consumes ends here, so a gesture it handles does not also
                // toggle.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // Toggles on up. Returning true for every event keeps the header receiving the
                // rest of the gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggle();
                }
                return true;
            }
        });
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already flipped itself by the time this runs. The listener can set
                // it back to the real state. With no listener the flip simply stays.
                if (checkedListener != null) {
                    checkedListener.onChecked(checkBox);
                }
            }
        });
        // Built once here from the screen's pixel width: at most that width, with unbounded
        // height. Both specs are handed to the pre-draw listener.
        int widthSpec = MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        container.getViewTreeObserver().addOnPreDrawListener(new MeasureOnPreDrawListener(this, widthSpec, heightSpec));
    }

    public void setOnCheckClickListener(CheckedListener listener) {
        this.checkedListener = listener;
    }

    public void setCheckBoxStatus(boolean checked) {
        checkBox.setChecked(checked);
    }

    /** Expands the description with expandAnimator, or hides it when it shows. */
    public void toggle() {
        // Collapsing is instant; only expanding can animate.
        if (content.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.GONE);
            return;
        }
        content.setVisibility(View.VISIBLE);
        if (expandAnimator != null) {
            // Height is set to 0 first so the animation starts from a closed row. If
            // expandAnimator does not raise the height, the description stays at 0. With no
            // animator, the description appears at once with whatever height its params hold.
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.height = 0;
            content.setLayoutParams(params);
            expandAnimator.start();
        }
    }
}
