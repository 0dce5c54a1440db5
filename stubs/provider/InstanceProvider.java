// Stand-in for javax.inject.Provider as used by Google datatransport's factories, implemented by
// app.bridge2.MultiTypeHandler.
package provider;

public interface InstanceProvider {
    Object get();
}
