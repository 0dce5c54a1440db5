// Material's BottomSheetDialogFragment under the build's invented name app.runner.BottomSheetFragment:
// the real class, only renamed.
package app.runner;

public class BottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
}
