// Stand-in for the R8-merged static helpers left in library branches under this AdMob-internal name
// (the app's preference writers p/q are joined to app.concurrent.PrefsHelper): s() is the sink that
// precedes an unreachable `throw null`, g() joins a message and a number.
package com.google.android.gms.internal.ads;

public final class a_2 {
    public static void s(Object value) {
    }

    public static String g(int value, String message) {
        return message + value;
    }
}
