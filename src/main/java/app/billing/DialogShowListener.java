/*
 * Sets up the Material bottom sheet of a BottomSheetDialog when it is shown, for one of twelve
 * owner screens chosen by the action code given at construction. Each case casts owner to the type
 * for its code and finds the sheet container in the dialog. It then creates the container's
 * BottomSheetBehavior, stores it in a public field of the owner and applies that screen's
 * settings. These settings are some mix of a full-screen peek height, the expanded state, no
 * dragging, a full-screen layout size and a DismissListener callback. The listener works only when
 * set on the dialog with setOnShowListener, and an owner whose type does not match the code throws
 * ClassCastException.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torrenex.batterychargealarm.R;

public final class DialogShowListener implements DialogInterface.OnShowListener{
    /**
     * Screen whose sheet is set up; its runtime type must match the case for action, e.g. a
     * NotificationSheet with code 8.
     */
    private final Object owner;
    /**
     * Selects the case in onShow: 0 to 11 are handled, and any other value makes onShow do
     * nothing.
     */
    private final int action;

    public DialogShowListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface d) {
        // Codes map to owner types: 0 PermissionHelpDialog, 1 RatingDialogFragment, 2
        // MoreAppsFragment, 3 PurchaseDialogFragment, 4 ConsentBottomSheet, 5 LoadingDialog, 6
        // LuckyWheelDialog, 7 AnimationDialog, 8 NotificationSheet, 9 PermissionFragment, 10
        // PurchaseBottomSheet, 11 ThemeSheetDialog.
        switch (action) {
            case 0:{
                PermissionHelpDialog helpDialog = (PermissionHelpDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                // design_bottom_sheet is the Material library's id for the FrameLayout that wraps
                // the sheet content, and the behavior is attached to that container.
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                // Without the container no behavior is created, and the owner's behavior field
                // keeps whatever value it had before.
                if (bottomSheet != null) {
                    // BottomSheetBehavior.from throws IllegalArgumentException if the view's
                    // layout params carry no BottomSheetBehavior; the result goes into the owner's
                    // public field.
                    helpDialog.behavior = BottomSheetBehavior.from(bottomSheet);

                    // Peek height equals the full display height in pixels from the system
                    // resources' metrics, so even the collapsed state shows the whole sheet; on a
                    // 2400 px tall display the peek is 2400.
                    helpDialog.behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    // Opens the sheet fully expanded rather than at the peek height.
                    helpDialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // With dragging off the user cannot swipe the sheet down to collapse or hide
                    // it, so it has to be closed by other means.
                    helpDialog.behavior.setDraggable(false);
                }
            }
            break;
            case 1:{
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    ((RatingDialogFragment) owner).sheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    ((RatingDialogFragment) owner).sheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    ((RatingDialogFragment) owner).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ((RatingDialogFragment) owner).sheetBehavior.setDraggable(false);
                    // Forces the container to the full display size, e.g. 1080 by 2400 px, so the
                    // sheet covers the screen instead of wrapping its content; setLayoutParams is
                    // called again so the change takes effect in a new layout pass.
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
            break;
            case 2:{
                // Same full-height peek and expansion as the cases above, but dragging keeps its
                // default, so this sheet can still be swiped.
                MoreAppsFragment moreAppsFragment = (MoreAppsFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    moreAppsFragment.sheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    moreAppsFragment.sheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    moreAppsFragment.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            case 3:{
                PurchaseDialogFragment purchaseDialogFragment = (PurchaseDialogFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    purchaseDialogFragment.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    purchaseDialogFragment.bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    purchaseDialogFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    purchaseDialogFragment.bottomSheetBehavior.setDraggable(false);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    bottomSheet.setLayoutParams(layoutParams);
                }
                purchaseDialogFragment.bottomSheetBehavior.setDraggable(false);
                // Adds a DismissListener with code 0 as a sheet callback, so it is told of each
                // state change and slide of this purchase sheet.
                purchaseDialogFragment.bottomSheetBehavior.addBottomSheetCallback(new DismissListener(0));
            }
            break;
            case 4:{
                // No peek height is set here: the sheet is only expanded and locked against
                // dragging, and it keeps its content's size; case 5 does the same for
                // LoadingDialog.
                ConsentBottomSheet consentBottomSheet = (ConsentBottomSheet) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    consentBottomSheet.behavior = BottomSheetBehavior.from(bottomSheet);

                    consentBottomSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    consentBottomSheet.behavior.setDraggable(false);
                }
            }
            break;
            case 5:{
                LoadingDialog loadingDialog = (LoadingDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    loadingDialog.behavior = BottomSheetBehavior.from(bottomSheet);

                    loadingDialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    loadingDialog.behavior.setDraggable(false);
                }
            }
            break;
            case 6:{
                LuckyWheelDialog luckyWheelDialog = (LuckyWheelDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    luckyWheelDialog.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    luckyWheelDialog.bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    luckyWheelDialog.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    luckyWheelDialog.bottomSheetBehavior.setDraggable(false);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
            break;
            case 7:{
                AnimationDialog animationDialog = (AnimationDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    animationDialog.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    animationDialog.bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    animationDialog.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    animationDialog.bottomSheetBehavior.setDraggable(false);
                }
            }
            break;
            case 8:{
                // The notification sheet gets the full-height peek and expansion but stays
                // draggable.
                NotificationSheet notificationSheet = (NotificationSheet) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    notificationSheet.behavior = BottomSheetBehavior.from(bottomSheet);

                    notificationSheet.behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    notificationSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            case 9:{
                PermissionFragment permissionFragment = (PermissionFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    permissionFragment.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    permissionFragment.bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    permissionFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            case 10:{
                PurchaseBottomSheet purchaseBulkySheet = (PurchaseBottomSheet) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                purchaseBulkySheet.sheetBehavior = BottomSheetBehavior.from(bottomSheet);

                purchaseBulkySheet.sheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                purchaseBulkySheet.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Code 1 sets this callback apart from the DismissListener with code 0 that case 3
                // adds for the purchase dialog.
                purchaseBulkySheet.sheetBehavior.addBottomSheetCallback(new DismissListener(1));
            }
            break;
            case 11:{
                ThemeSheetDialog themeSheetDialog = (ThemeSheetDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    themeSheetDialog.behavior = BottomSheetBehavior.from(bottomSheet);

                    themeSheetDialog.behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    themeSheetDialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            // Codes outside 0 to 11 leave the dialog untouched.
            default:

                break;
        }
    }
}
