// Stand-in for Lottie's network FileExtension values JSON and ZIP, as app.bridge2.Dispatcher picks them.
package app.bridge2;

public final class CacheFormat extends CacheExtension {
    public static final CacheFormat JSON = new CacheFormat(".json");
    public static final CacheFormat ZIP = new CacheFormat(".zip");

    private CacheFormat(String extension) {
        super(extension);
    }
}
