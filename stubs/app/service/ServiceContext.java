// Stand-in for the Firebase Realtime Database websocket connection (not served) whose executor field
// app.bridge2.Dispatcher.postTask uses (Dispatcher kind 20 plays its Tubesock client wrapper).
package app.service;

public class ServiceContext {
    public java.util.concurrent.Executor executor;
}
