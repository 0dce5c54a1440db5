// Stand-in for Crashlytics' app settings passed to app.bridge2.Dispatcher.then().
package app.settings;

public class AppSettings {
}
