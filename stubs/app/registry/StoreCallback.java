// Stand-in for the library callback whose handle(String) app.bridge2.Dispatcher implements to
// refresh app.battery.BatteryStore (the interface name was lost in the merge; no served library has it).
package app.registry;

public interface StoreCallback {
    boolean handle(String value);
}
