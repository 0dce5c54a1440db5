// Stand-in for Firebase App Check's cached token (obfuscated X4.b_2): b = received-at millis,
// c = lifetime millis.
package X4;

public class b_2 {
    public long b;
    public long c;
}
