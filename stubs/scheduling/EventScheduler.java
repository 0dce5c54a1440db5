// Stand-in for Google datatransport's WorkScheduler, passed to scheduling.EventUploader.
package scheduling;

public class EventScheduler {
}
