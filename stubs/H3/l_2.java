// Material's BottomSheetDialogFragment under the build's obfuscated name H3.l_2: the real class, only
// renamed, so the sheets' `extends H3.l_2` stays as written.
package H3;

public class l_2 extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
}
