// Stand-in for Glide's ModelLoader as built by app.bridge2.MultiTypeHandler.build.
package loading;

public interface DataLoader {
}
