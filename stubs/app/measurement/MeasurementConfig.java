// Stand-in for gms measurement's service config: its flag reader and app id, as
// app.bridge2.Dispatcher.onRegisterTriggerFailed reads them.
package app.measurement;

public class MeasurementConfig {
    public Flags flags = new Flags();

    public App app() {
        return new App();
    }

    /** Stands in for the measurement flag reader. */
    public static class Flags {
        public boolean isEnabled(Object appId, Object flag) {
            return false;
        }
    }

    /** Stands in for the app metadata. */
    public static class App {
        public String id() {
            return "";
        }
    }
}
