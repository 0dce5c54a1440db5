// Stand-in for a queued write handed to app.bridge2.Dispatcher.postTask.
package app.storage;

public class PendingWrite {
}
