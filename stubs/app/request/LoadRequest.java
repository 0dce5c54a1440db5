// Stand-in for Glide's ModelLoader.LoadData as app.bridge2.Dispatcher's DataCallback branch reads it:
// its key and its fetcher's data source d().
package app.request;

public class LoadRequest {
    public Object key;
    public Fetcher fetcher;

    /** Stands in for Glide's DataFetcher (d() = getDataSource()). */
    public interface Fetcher {
        Object d();
    }
}
