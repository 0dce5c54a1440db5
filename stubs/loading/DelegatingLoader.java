// Stand-in for Glide's AssetUriLoader / ResourceLoader as app.bridge2.MultiTypeHandler.build creates
// them.
package loading;

public class DelegatingLoader implements DataLoader {
    public DelegatingLoader(int kind, android.content.res.AssetManager assetManager, AssetFetcherFactory factory) {
    }

    public DelegatingLoader(android.content.res.Resources resources, DataLoader uriLoader) {
    }
}
