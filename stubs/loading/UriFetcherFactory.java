// Stand-in for Glide's UriLoader.LocalUriFetcherFactory as implemented by app.bridge2.MultiTypeHandler.
package loading;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.DataFetcher buildUriFetcher(android.net.Uri uri);
}
