// Stand-in for an unidentified library singleton registry whose handler app.bridge2.Dispatcher.handle() reads
// (a field; no served library has it).
package app.registry;

public class Registry {
    public static Registry instance = new Registry();
    public app.battery.BatteryStore handler;
}
