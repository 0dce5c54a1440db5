/*
 * Opens the store listing for the package name of the adapter item at index, using the adapter's
 * context. If anything in the launch throws, it sets the delayed-ad flag back on and shows an
 * error toast instead.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torrenex.batterychargealarm.util.GreenCode;

import app.ui.CustomToast;

public final class RateClickListener implements View.OnClickListener {
    public final ShopItemAdapter host;
    public final int index;

    public RateClickListener(ShopItemAdapter batteryFragment, int i) {
        this.host = batteryFragment;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ShopItemAdapter batteryFragment = this.host;
        Context context = batteryFragment.context;
        try {
            // The flag is cleared before the launch and set back to true only in the catch.
            GreenCode.delayedAdPending = false;
            Intent intent = new Intent("android.intent.action.VIEW");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000), which startActivity needs when the
            // context is not an Activity.
            intent.addFlags(268435456);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + (String) batteryFragment.items[i].packageName));
            context.startActivity(intent);
        } catch (Exception unused) {
            GreenCode.delayedAdPending = true;
            CustomToast.showToast(true, context, batteryFragment.owner.getString(2131951966), 0, 3);
        }
    }
}
