// Stand-in for Google datatransport's event store, passed to scheduling.EventUploader.
package scheduling;

public class WorkQueue {
}
