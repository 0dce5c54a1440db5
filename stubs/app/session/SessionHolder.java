// Stand-in for a library session holder kept by app.bridge2.Dispatcher kind 17; no members used.
package app.session;

public class SessionHolder {
}
