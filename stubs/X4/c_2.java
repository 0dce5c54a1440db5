// Stand-in for Firebase App Check's token result (obfuscated X4.c_2): a = token, b = error or null.
package X4;

public class c_2 {
    public final String a;
    public final Exception b;

    public c_2(String token, Exception error) {
        this.a = token;
        this.b = error;
    }

    public static c_2 a(b_2 token) {
        return new c_2(String.valueOf(token), null);
    }
}
