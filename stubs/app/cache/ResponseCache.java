// Stand-in for an unidentified library object kept by app.bridge2.Dispatcher kind 15 (never constructed by the app);
// no members used, so no served class can be matched.
package app.cache;

public class ResponseCache {
}
