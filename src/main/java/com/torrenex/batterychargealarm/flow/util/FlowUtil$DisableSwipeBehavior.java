package com.torrenex.batterychargealarm.flow.util;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

/**
 * Swipe-dismiss behavior typed for Snackbar layouts; it adds no overrides.
 */
public class FlowUtil$DisableSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {
}
