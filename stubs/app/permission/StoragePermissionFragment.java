// Stand-in for Glide's SourceGenerator (package-private in Glide 4.12 and the served 4.16.0 and 5.0.5): only the
// fields that app.bridge2.Dispatcher's DataCallback branch reads.
package app.permission;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public class StoragePermissionFragment {
    public ModelLoader.LoadData<?> currentRequest;
    public ReadyCallback dispatcher;
    public Object request;
    public Owner owner;
    public Object data;

    /** Stands in for Glide's DataFetcherGenerator.FetcherReadyCallback. */
    public interface ReadyCallback {
        void reportFailure(Object key, Exception e, Object fetcher, Object dataSource);

        void reportDataReady(Object key, Object data, Object fetcher, Object dataSource, Object attemptedKey);

        void notifyReady();
    }

    /** Stands in for Glide's DecodeHelper, of which only the disk cache strategy is read. */
    public static class Owner {
        public DiskCacheStrategy batteryFragment;
    }
}
