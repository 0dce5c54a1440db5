// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory as implemented by app.bridge2.MultiTypeHandler.
package loading;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.DataFetcher buildAssetFetcher(android.content.res.AssetManager assetManager, String path);
}
