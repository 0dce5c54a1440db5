// Stand-in for Firebase's LibraryVersionComponent extractor (R8 B4.l): f(context) gives a version.
package B4;

public interface l_2 {
    String f(android.content.Context context);
}
