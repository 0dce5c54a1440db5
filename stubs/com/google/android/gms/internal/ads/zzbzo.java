// Stand-in for AdMob's shared executors: zze, used by app.bridge2.MultiTypeHandler.zza.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzbzo {
    public static final Executor zze = Executors.newSingleThreadExecutor();
}
