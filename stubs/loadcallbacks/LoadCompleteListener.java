// Stand-in for AndroidX Loader's OnLoadCompleteListener delivery (ActionRunnable kind 0): LoaderManager's LoaderInfo,
// which sets or posts the result; package-private in androidx.loader 1.0.0 and the served 1.1.0. The loader's listener
// field is package-private in 1.0.0 and private in 1.1.0.
package loadcallbacks;

public interface LoadCompleteListener {
    void onLoadComplete(Object data);

    void postLoadComplete(Object data);
}
