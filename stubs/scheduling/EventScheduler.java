// Stand-in for a dependency of scheduling.EventUploader (a scheduler), read by app.bridge2.MultiTypeHandler.get().
// Kept with scheduling.EventUploader, which no served datatransport class matches.
package scheduling;

public class EventScheduler {
}
