// Stand-in for a dependency of scheduling.EventUploader (one of its four clocks), read by app.bridge2.MultiTypeHandler.get().
// Kept with scheduling.EventUploader, which no served datatransport class matches.
package time;

public class TimeSource {
}
