// Stand-in for an unidentified library request passed to app.bridge2.Dispatcher.prepareRequest (not in a served library).
package app.results;

public class Request {
}
