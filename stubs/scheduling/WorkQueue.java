// Stand-in for a dependency of scheduling.EventUploader (a work queue), read by app.bridge2.MultiTypeHandler.get().
// Kept with scheduling.EventUploader, which no served datatransport class matches.
package scheduling;

public class WorkQueue {
}
