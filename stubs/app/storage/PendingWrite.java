// Stand-in for the Tubesock WebSocket message (Firebase Realtime Database, not served) handed to
// app.bridge2.Dispatcher.postTask.
package app.storage;

public class PendingWrite {
}
