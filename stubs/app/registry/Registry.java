// Stand-in for a library singleton registry whose handler app.bridge2.Dispatcher.handle() reads.
package app.registry;

public class Registry {
    public static Registry instance = new Registry();
    public app.battery.BatteryStore handler;
}
