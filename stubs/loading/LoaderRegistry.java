// Stand-in for Glide's MultiModelLoaderFactory (build(modelClass, dataClass) = create).
package loading;

public interface LoaderRegistry {
    DataLoader create(Class modelClass, Class dataClass);
}
