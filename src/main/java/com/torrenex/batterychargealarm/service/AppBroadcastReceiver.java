/*
 * Routes this receiver's broadcasts by action. The two dismiss actions are forwarded unchanged to
 * NotificationService as service starts. The low-battery action opens a battery settings screen
 * and then dismisses the battery notification the same way. Any other action, such as a boot
 * broadcast, may start BatteryAppService in the foreground.
 */
package com.torrenex.batterychargealarm.service;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.torrenex.batterychargealarm.util.GreenCode;

public class AppBroadcastReceiver	extends BroadcastReceiver {
	@Override
	public final void onReceive (Context context, Intent intent) {
		if (intent.getAction() == null) {
			return;
		}
		
		// A receiver cannot cancel the notification or stop its sound directly, so it hands the
		// action to the service that owns both.
		if (intent.getAction().equals (NotificationService.ACTION_TEMP_NOTY_DISMISS)) {
			Intent serviceIntent = new Intent (context, NotificationService.class);
			serviceIntent.setPackage (context.getPackageName());
			serviceIntent.setAction (NotificationService.ACTION_TEMP_NOTY_DISMISS);
			context.startService (serviceIntent);
		}
		
		else if (intent.getAction().equals (NotificationService.ACTION_BATTERY_NOTY_DISMISS)) {
			Intent serviceIntent = new Intent (context, NotificationService.class);
			serviceIntent.setPackage (context.getPackageName());
			serviceIntent.setAction (NotificationService.ACTION_BATTERY_NOTY_DISMISS);
			context.startService (serviceIntent);
		}
		
		else if (intent.getAction().equals (NotificationService.ACTION_NOTY_LOW_BATTERY)) {
			
			Intent batteryIntent = new Intent (Settings.ACTION_BATTERY_SAVER_SETTINGS);
			// Some devices have no battery saver settings screen, so the power usage summary is
			// tried instead.
			if (context.getPackageManager().resolveActivity (batteryIntent, 0) == null) {
				batteryIntent = new Intent (Intent.ACTION_POWER_USAGE_SUMMARY);
			}
			
			// A receiver's context is not an Activity, so starting an activity from here needs a
			// new task.
			batteryIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				// The flag is cleared before launching and set again only if no screen could be
				// opened.
				GreenCode.delayedAdPending = false;
				context.startActivity (batteryIntent);
			}
			catch (ActivityNotFoundException e) {
				GreenCode.delayedAdPending = true;
				Toast.makeText (context, "Battery Settings Screen Not Found", Toast.LENGTH_SHORT).show();
			}
			
			Intent serviceIntent = new Intent (context, NotificationService.class);
			serviceIntent.setPackage (context.getPackageName());
			serviceIntent.setAction (NotificationService.ACTION_BATTERY_NOTY_DISMISS);
			context.startService (serviceIntent);
		}
		
		else {
			try {
				// The service is only started when the AutoBoot preference is on and it is not
				// already running, so repeated broadcasts do not start it twice; any failure to
				// start it is ignored.
				if (new SettingsPrefs (context, 0).prefs.getBoolean ("AutoBoot", false) && !FlowUtil.isBatteryServiceRunning (context)) {
					context.startForegroundService (new Intent (context, BatteryAppService.class));
				}
			}
			catch (Exception e) {
				// do nothing
			}
		}
	}
}
