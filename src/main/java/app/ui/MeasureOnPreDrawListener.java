/*
 * Builds an ExpandableView's expand animator just before its container next draws. It unregisters
 * itself first, so it runs once. It then hides the content and measures it with the width and
 * height specs stored at construction. It creates a 400 ms ValueAnimator from 0 to the measured
 * height, driven by ValueUpdateListener mode 6, and stores it in expandAnimator without starting
 * it.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import app.anim.ValueUpdateListener;
import com.torrenex.batterychargealarm.flow.view.ExpandableView;

public final class MeasureOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableView expandableView;
    public final int widthSpec;
    public final int heightSpec;

    public MeasureOnPreDrawListener(ExpandableView expandableView, int i, int i2) {
        this.expandableView = expandableView;
        this.widthSpec = i;
        this.heightSpec = i2;
    }

    @Override
    public final boolean onPreDraw() {
        ExpandableView expandableView = this.expandableView;
        // Removed before anything else, so later frames do not rebuild the animator.
        expandableView.container.getViewTreeObserver().removeOnPreDrawListener(this);
        // Content stays GONE after measuring, so the view starts out collapsed.
        expandableView.content.setVisibility(View.GONE);
        expandableView.content.measure(this.widthSpec, this.heightSpec);
        int measuredHeight = expandableView.content.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(0, measuredHeight);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueUpdateListener(expandableView, 6));
        expandableView.expandAnimator = animator;
        // Returning true lets the pending frame draw as usual.
        return true;
    }
}
