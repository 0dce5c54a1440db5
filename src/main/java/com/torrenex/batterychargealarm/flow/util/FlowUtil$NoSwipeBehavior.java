package com.torrenex.batterychargealarm.flow.util;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Set as a bar's behavior, a swipe never dismisses the bar; other ways of dismissing it are
 * unchanged.
 */
public class FlowUtil$NoSwipeBehavior extends BaseTransientBottomBar.Behavior {

    @Override
    public final boolean canSwipeDismissView(View child) {
        // Prevent the Snackbar from being dismissed by a swipe gesture
        return false;
    }
}
