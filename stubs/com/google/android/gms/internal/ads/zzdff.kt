// Stand-in for AdMob's internal signal collector zzdff, called by app.ui.misc.AppComponentAdapter's zzgcf role.
package com.google.android.gms.internal.ads

import parsing.ParsedResult

class zzdff {
    fun zza(result: ParsedResult) {}

    fun zzb(message: String?) {}
}
