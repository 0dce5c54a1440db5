package app.dialogs;

/** Another name under which callers reach FlowUtil's static helpers (themes). */
public abstract class ThemeUtil extends FlowUtil {
}
