package app.runner;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.settings.listeners.BatteryDetailFragment;

/**
 * Bottom-sheet callback chosen by kind. Kind 1: the battery screen's detail sheet; once it is
 * collapsed the sheet is blanked, so the next card tap starts from a clean sheet
 * (BatteryDetailFragment.resetDetailView must run between two updateDetailView calls).
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final Object target;
    public final int kind;

    public SheetCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        switch (kind) {
            case 1:
            default:
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ((BatteryDetailFragment) target).resetDetailView();
                }
                break;
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
