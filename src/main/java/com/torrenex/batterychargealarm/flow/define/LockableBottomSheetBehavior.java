package com.torrenex.batterychargealarm.flow.define;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior of the main screen's sheets. SheetStateCallback raises hasExpanded once a
 * sheet has expanded.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public boolean hasExpanded;

    public LockableBottomSheetBehavior() {
        super();
    }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
