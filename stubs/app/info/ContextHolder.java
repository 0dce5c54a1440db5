// Stand-in for a Crashlytics holder of the app context and report sender, read by
// app.bridge2.Dispatcher (kind 13 and then()).
package app.info;

public class ContextHolder {
    public Object context;
    public Object reportSender;
}
