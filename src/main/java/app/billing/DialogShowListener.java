package app.billing;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torrenex.batterychargealarm.R;

/**
 * One show listener serves many bottom sheets. The int code picks the owner's type, and owner must
 * be an instance of the class cast in that case, or onShow throws ClassCastException.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener{
    private final Object owner;
    private final int action;

    public DialogShowListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface d) {
        // Each case follows the same order: find the container, store the behaviour on the owner's
        // field, then configure it. Storing it first lets the owner reach the same behaviour
        // object later, for example after the sheet has been shown.
        switch (action) {
            case 0:{
                PermissionHelpDialog helpDialog = (PermissionHelpDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                // design_bottom_sheet is the container that the Material bottom sheet dialog puts
                // its content in. When it is not found, the case leaves the owner's behaviour
                // field unassigned and the sheet keeps its defaults.
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    helpDialog.bottomSheet = BottomSheetBehavior.C(bottomSheet);

                    // The value passed is the height from Resources.getSystem(), which describes
                    // the whole default display rather than this app's window, so in split-screen
                    // or a resized window it can be larger than the visible area.
                    helpDialog.bottomSheet.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    helpDialog.bottomSheet.J(BottomSheetBehavior.STATE_EXPANDED);
                    helpDialog.bottomSheet.K = false;
                }
            }
            break;
            case 1:{
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    ((RatingDialogFragment) owner).sheetBehavior = BottomSheetBehavior.C(bottomSheet);

                    ((RatingDialogFragment) owner).sheetBehavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    ((RatingDialogFragment) owner).sheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                    ((RatingDialogFragment) owner).sheetBehavior.K = false;
                    // Cases 1, 3 and 6 also force the container itself to the full display width
                    // and height, so the sheet covers the screen rather than wrapping its content.
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
            break;
            case 2:{
                MoreAppsFragment moreAppsFragment = (MoreAppsFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    moreAppsFragment.sheetBehavior = BottomSheetBehavior.C(bottomSheet);

                    moreAppsFragment.sheetBehavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    moreAppsFragment.sheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            case 3:{
                PurchaseDialogFragment purchaseDialogFragment = (PurchaseDialogFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    purchaseDialogFragment.bottomSheetBehavior = BottomSheetBehavior.C(bottomSheet);

                    purchaseDialogFragment.bottomSheetBehavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    purchaseDialogFragment.bottomSheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                    purchaseDialogFragment.bottomSheetBehavior.K = false;
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    bottomSheet.setLayoutParams(layoutParams);
                }
                purchaseDialogFragment.bottomSheetBehavior.K = false;
                purchaseDialogFragment.bottomSheetBehavior.w(new DismissListener(0));
            }
            break;
            case 4:{
                ConsentBottomSheet consentBottomSheet = (ConsentBottomSheet) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    consentBottomSheet.behavior = BottomSheetBehavior.C(bottomSheet);

                    // Cases 4 and 5 pass no height value, only STATE_EXPANDED, so their height
                    // follows their own layout.
                    consentBottomSheet.behavior.J(BottomSheetBehavior.STATE_EXPANDED);
                    consentBottomSheet.behavior.K = false;
                }
            }
            break;
            case 5:{
                LoadingDialog loadingDialog = (LoadingDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    loadingDialog.behavior = BottomSheetBehavior.C(bottomSheet);

                    loadingDialog.behavior.J(BottomSheetBehavior.STATE_EXPANDED);
                    loadingDialog.behavior.K = false;
                }
            }
            break;
            case 6:{
                LuckyWheelDialog luckyWheelDialog = (LuckyWheelDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    luckyWheelDialog.bottomSheetBehavior = BottomSheetBehavior.C(bottomSheet);

                    luckyWheelDialog.bottomSheetBehavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    luckyWheelDialog.bottomSheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                    luckyWheelDialog.bottomSheetBehavior.K = false;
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
                    animationDialog.bottomSheetBehavior = BottomSheetBehavior.C(bottomSheet);

                    animationDialog.bottomSheetBehavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    animationDialog.bottomSheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                    animationDialog.bottomSheetBehavior.K = false;
                }
            }
            break;
            // This case is used by NotificationSheet and stores the behaviour on its behavior
            // field. It passes the height and STATE_EXPANDED but leaves the layout params as they
            // were.
            case 8:{
                NotificationSheet notificationSheet = (NotificationSheet) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    notificationSheet.behavior = BottomSheetBehavior.C(bottomSheet);

                    notificationSheet.behavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    notificationSheet.behavior.J(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            case 9:{
                PermissionFragment permissionFragment = (PermissionFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    permissionFragment.bottomSheetBehavior = BottomSheetBehavior.C(bottomSheet);

                    permissionFragment.bottomSheetBehavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    permissionFragment.bottomSheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            case 10:{
                PurchaseBottomSheet purchaseBulkySheet = (PurchaseBottomSheet) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                purchaseBulkySheet.sheetBehavior = BottomSheetBehavior.C(bottomSheet);

                purchaseBulkySheet.sheetBehavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                purchaseBulkySheet.sheetBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
                purchaseBulkySheet.sheetBehavior.w(new DismissListener(1));
            }
            break;
            case 11:{
                ThemeSheetDialog themeSheetDialog = (ThemeSheetDialog) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) d;

                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    themeSheetDialog.behavior = BottomSheetBehavior.C(bottomSheet);

                    themeSheetDialog.behavior.I(Resources.getSystem().getDisplayMetrics().heightPixels);
                    themeSheetDialog.behavior.J(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
            break;
            // Unknown codes do nothing, so the sheet keeps its default behaviour and the owner's
            // field is left unchanged.
            default:

                break;
        }
    }
}
