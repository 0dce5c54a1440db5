// Stand-in for Glide's UriLoader as app.bridge2.MultiTypeHandler.build creates it.
package loading;

public class UriModelLoader implements DataLoader {
    public UriModelLoader(UriFetcherFactory factory) {
    }
}
