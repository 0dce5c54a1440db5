/*
 * Small Runnable for BatteryAppService whose mode picks the action. Mode 0 speaks the battery
 * announcement and mode 1 does nothing. Any other mode marks the splash as shown on the
 * application object.
 */
package app.alarm;

import com.torrenex.batterychargealarm.service.BatteryAppService;

public final class ServiceRunnable implements Runnable {
    public final int mode;
    public final BatteryAppService service;

    public ServiceRunnable(BatteryAppService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        BatteryAppService service = this.service;
        switch (mode) {
            case 0: {
                boolean ringing = BatteryAppService.alarmRinging;
                service.announceBattery();
                return;
            }
            case 1: {
                boolean ringing = BatteryAppService.alarmRinging;
                return;
            }
            default:
                service.app.splashShown = true;
                return;
        }
    }
}
