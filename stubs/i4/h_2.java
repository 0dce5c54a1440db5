// Stand-in for Material's dropdown-menu end-icon delegate (obfuscated i4.h_2, a TextInputLayout
// internal reached only by SettingFocusListener/SettingTouchListener default kinds): l = has focus,
// m = popup was shown, o = time of the last popup toggle; q() refreshes, t(v) sets the arrow state,
// u() toggles the popup.
package i4;

public class h_2 {
    public boolean l;
    public boolean m;
    public long o;
    public boolean arrowChecked;

    public void q() {
    }

    public void t(boolean checked) {
        arrowChecked = checked;
    }

    public void u() {
        m = !m;
    }
}
