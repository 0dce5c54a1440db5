package com.torrenex.batterychargealarm.flow.define;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator behavior that hides its view while content scrolls; VisibilityAnimatorListener
 * tracks its hide and show animations through these flags and hooks.
 */
public class HideViewOnScrollBehavior extends CoordinatorLayout.Behavior<View> {
    public boolean hideInProgress = false;
    public boolean showInProgress = false;

    /** A cancelled hide leaves the view where the animation stopped. */
    public void onHideCancelled(View view) {
    }

    /** A cancelled show leaves the view where the animation stopped. */
    public void onShowCancelled(View view) {
    }
}
