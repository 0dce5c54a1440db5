// Stand-in for Material's clear-text end-icon delegate (obfuscated i4.c_2, a TextInputLayout
// internal reached only by SettingFocusListener kind 1): u() = should the icon show, t(v) = show it.
package i4;

public class c_2 {
    public boolean visible;

    public boolean u() {
        return visible;
    }

    public void t(boolean show) {
        visible = show;
    }
}
