// Stand-in for Google datatransport's Clock, passed to scheduling.EventUploader.
package time;

public class TimeSource {
}
