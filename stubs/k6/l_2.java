// Stand-in for Firebase Remote Config's ConfigMetadataClient (R8 k6.l): lock b, prefs a.
package k6;

public class l_2 {
    public static final Object f = new Object();
    public final Object b = new Object();
    public android.content.SharedPreferences a;
}
