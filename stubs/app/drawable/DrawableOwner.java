// Stand-in for an unidentified library owner that resolves a request, as app.bridge2.Dispatcher.prepareRequest
// uses it (kind 21, never constructed by the app); no served library has it.
package app.drawable;

public class DrawableOwner {
    public DrawableOwner resolve(app.results.Request request) {
        return this;
    }
}
