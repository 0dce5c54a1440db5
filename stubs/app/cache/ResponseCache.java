// Stand-in for a library response cache kept by app.bridge2.Dispatcher kind 15; no members used.
package app.cache;

public class ResponseCache {
}
