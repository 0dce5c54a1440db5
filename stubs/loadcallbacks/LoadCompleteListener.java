// Stand-in for AndroidX Loader's OnLoadCompleteListener delivery (ActionRunnable kind 0): LoaderManager's LoaderInfo,
// which sets or posts the result; package-private in androidx.loader 1.0.0, as is the loader's listener field.
package loadcallbacks;

public interface LoadCompleteListener {
    void onLoadComplete(Object data);

    void postLoadComplete(Object data);
}
