// Stand-in for a library service context whose executor app.bridge2.Dispatcher.postTask uses.
package app.service;

public class ServiceContext {
    public java.util.concurrent.Executor executor;
}
