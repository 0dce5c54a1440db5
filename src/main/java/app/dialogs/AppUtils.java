package app.dialogs;

/** Another name under which callers reach FlowUtil's static helpers. */
public abstract class AppUtils extends FlowUtil {
}
