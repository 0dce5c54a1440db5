// Stand-in for AndroidX's ActivityResultCallback under the name app.bridge2.MultiTypeHandler uses.
package result;

public interface ResultCallback {
    void onResult(Object result);
}
