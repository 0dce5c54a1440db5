// Stand-in for a Google datatransport dependency passed to scheduling.EventUploader.
package headers;

public class BatteryStatusReader {
}
