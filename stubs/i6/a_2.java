// Stand-in for Firebase's LibraryVersion (R8 i6.a): name and version.
package i6;

public class a_2 {
    public a_2(String name, String version) {
    }
}
