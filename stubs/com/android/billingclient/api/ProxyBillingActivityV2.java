// Stand-in for Google Play Billing's com.android.billingclient.api.ProxyBillingActivityV2 (the library's own
// dialog activity; Play Billing is an outside service, left as stand-ins). c and d are its two result receivers,
// under the names the merged library code in the project reads them by; billing 7.1.1 keeps them private
// (zzc, zzd) with no public accessor, so they stay here.
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

public class ProxyBillingActivityV2 extends ComponentActivity {
    public ResultReceiver c;
    public ResultReceiver d;
}
