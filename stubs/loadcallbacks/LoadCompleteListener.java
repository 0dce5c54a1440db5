// Stand-in for AndroidX Loader's OnLoadCompleteListener delivery (ActionRunnable kind 0).
package loadcallbacks;

public interface LoadCompleteListener {
    void onLoadComplete(Object data);

    void postLoadComplete(Object data);
}
