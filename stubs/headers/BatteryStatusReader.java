// Stand-in for a dependency of scheduling.EventUploader (a status reader), read by app.bridge2.MultiTypeHandler.get().
// Kept with scheduling.EventUploader, which no served datatransport class matches.
package headers;

public class BatteryStatusReader {
}
