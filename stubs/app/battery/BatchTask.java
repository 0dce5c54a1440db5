// Stand-in for a Crashlytics startup task that holds the report controller (Crashlytics is not served); read by a
// library branch of app.bridge2.Dispatcher (then()).
package app.battery;

public class BatchTask {
    public Object holder;
}
