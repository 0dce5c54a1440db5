package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrenex.batterychargealarm.service.BatteryAppService;

/**
 * System-event receiver of the monitoring service. Kind 2 is registered by BatteryAppService for
 * USER_PRESENT and keeps the service's userPresent flag: true once the user unlocks the device,
 * false again on SCREEN_OFF. The receiving context is the service that registered it.
 */
public final class SystemEventReceiver extends BroadcastReceiver {
    public final int kind;

    public SystemEventReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2 && context instanceof BatteryAppService) {
            BatteryAppService service = (BatteryAppService) context;
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                service.userPresent = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                service.userPresent = false;
            }
        }
    }
}
