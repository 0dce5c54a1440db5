// Stand-in for the Play Billing library's internal immutable list com.google.android.gms.internal.play_billing.zzai
// (the library is not served here). zzk() is its empty-list factory, the one member the project calls.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public class zzai<E> extends ArrayList<E> {
    public static <E> zzai<E> zzk() {
        return new zzai<>();
    }
}
