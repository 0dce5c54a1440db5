// Stand-in for Glide's SourceGenerator (package-private in Glide 4.12): only the fields that
// app.bridge2.Dispatcher's DataCallback branch reads.
package app.permission;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public class StoragePermissionFragment {
    public ModelLoader.LoadData currentRequest;
    public ReadyCallback dispatcher;
    public Key request;
    public Owner owner;
    public Object data;

    /** Stands in for Glide's DataFetcherGenerator.FetcherReadyCallback. */
    public interface ReadyCallback {
        void reportFailure(Key key, Exception e, DataFetcher fetcher, DataSource dataSource);

        void reportDataReady(Key key, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

        void notifyReady();
    }

    /** Stands in for Glide's DecodeHelper, of which only the disk cache strategy is read. */
    public static class Owner {
        public DiskCacheStrategy batteryFragment;
    }
}
