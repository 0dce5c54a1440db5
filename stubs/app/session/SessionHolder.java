// Stand-in for an unidentified library object kept by app.bridge2.Dispatcher kind 17 (never constructed by the app);
// no members used, so no served class can be matched.
package app.session;

public class SessionHolder {
}
