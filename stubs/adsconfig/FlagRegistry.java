// Stand-in for AdMob's client flag registry (zzbe.zzc().zzc), merged into MultiTypeHandler and
// app.battery.ScreenStateMonitor; answers each flag's default value. AdMob is not served.
package adsconfig;

import com.google.android.gms.internal.ads.zzbbn;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object zza(zzbbn flag) {
            return flag.defaultValue;
        }
    }
}
