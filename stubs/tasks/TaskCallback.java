// Stand-in for a merged library callback type of app.bridge2.MultiTypeHandler: its R8-named
// members i() (Glide rewinder's rewindAndGet) and c() (its cleanup).
package tasks;

public interface TaskCallback {
    Object i() throws java.io.IOException;

    void c();
}
