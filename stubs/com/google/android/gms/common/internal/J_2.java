// Stand-in name for play-services-basement's com.google.android.gms.common.internal.Preconditions, which R8
// renamed J_2 in the library code merged into the project (e.g. the inlined GoogleSignInOptions.Builder in
// SignInClickListener/SignOutClickListener, SequentialExecutor). Each member forwards to the served class:
// i = checkNotNull, e = checkNotEmpty, a = checkArgument (message first, as the merged code passes it).
package com.google.android.gms.common.internal;

public final class J_2 {
    private J_2() {}

    public static <T> T i(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static String e(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    public static void a(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }
}
