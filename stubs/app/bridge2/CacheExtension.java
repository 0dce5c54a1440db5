// Stand-in for Lottie's network FileExtension as app.bridge2.MultiTypeHandler's cache file names use
// it: the extension text.
package app.bridge2;

public class CacheExtension {
    public final String extension;

    public CacheExtension(String extension) {
        this.extension = extension;
    }
}
