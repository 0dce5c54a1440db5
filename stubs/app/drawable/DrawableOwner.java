// Stand-in for a library owner that resolves a request, as app.bridge2.Dispatcher.prepareRequest
// uses it.
package app.drawable;

public class DrawableOwner {
    public DrawableOwner resolve(app.results.Request request) {
        return this;
    }
}
