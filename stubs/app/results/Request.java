// Stand-in for a library request passed to app.bridge2.Dispatcher.prepareRequest.
package app.results;

public class Request {
}
