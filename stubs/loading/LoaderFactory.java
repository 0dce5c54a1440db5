// Stand-in for Glide's ModelLoaderFactory as implemented by app.bridge2.MultiTypeHandler (k() =
// teardown).
package loading;

public interface LoaderFactory {
    DataLoader build(LoaderRegistry registry);

    void k();
}
