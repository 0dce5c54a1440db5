/*
 * Runs one of four MainActivity startup steps, chosen by kind: binding the bottomSheetDetail panel
 * and its views, counting launches for the rating and store prompts, fetching Firebase Remote
 * Config, or requesting app update info from Play. Kind 0 must run once the layout holding the
 * panel and the animation view exists, since it looks them up by id and stores them in activity
 * fields that MainClickListener and BackPressCallback later read. The network steps hand their
 * results to Dispatcher, CompositeListener and MainFailureHandler.
 */
package app.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bridge2.Dispatcher;
import app.concurrent.PrefsHelper;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;

public final class MainStartupTask implements Runnable {
    // Selects which startup step is run
    public final int kind;
    public final MainActivity activity;

    public MainStartupTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        var activity = this.activity;
        switch (this.kind) {
            case 0:
                int flag = MainActivity.DEFAULT_FLAG;
                View inflate = (RelativeLayout) activity.findViewById(R.id.bottomSheetDetail);
                // The panel's behavior goes into sheetBehavior, which MainClickListener kind 2 and
                // BackPressCallback kind 1 read; setHideable(false) keeps the sheet from being
                // hidden entirely.
                activity.sheetBehavior = BottomSheetBehavior.from(inflate);
                activity.sheetBehavior.setHideable(false);
                activity.animationView = (LottieAnimationView) activity.findViewById(R.id.mainAnimation);
                // A repeat count of 0 makes the main animation play once per start.
                activity.animationView.setRepeatCount(0);
                activity.sheetBehavior.addBottomSheetCallback(new SheetStateCallback(activity, 1));
                activity.stateIcon = (ImageView) inflate.findViewById(R.id.stateIcon);
                Button button = (MaterialButton) inflate.findViewById(R.id.closeButton);
                activity.actionButton = (Button) inflate.findViewById(R.id.actionButton);
                activity.titleText = (TextView) inflate.findViewById(R.id.titleText);
                activity.messageText = (TextView) inflate.findViewById(R.id.messageText);
                activity.bodyText = (TextView) inflate.findViewById(R.id.bodyText);
                activity.footerText = (TextView) inflate.findViewById(R.id.footerText);
                // showSupportState runs only after every panel text, icon and button field has
                // been assigned.
                activity.showSupportState();
                button.setOnClickListener(new MainClickListener(activity, 2));
                activity.actionButton.setOnClickListener(new MainClickListener(activity, 3));
                return;
            case 1:
                // Offer the rating prompt after 10 launches and 15 days
                SettingsPrefs settingsPrefs = activity.preferences;
                // Each prompt has its own switch, counter and timestamp, and the counter is
                // increased on every run while the switch is on. Example: the first run at time T
                // stores count 1 and T. On the tenth run at T plus 16 days, 10 >= 10 and 16 days
                // >= 15 days hold, so the fragment is shown, the timestamp becomes now and the
                // count goes back to 0, starting a new cycle.
                if (settingsPrefs.prefs.getBoolean("AppRateShow", true)) {
                    int rateLaunches = settingsPrefs.prefs.getInt("RateLaunchCount", 0) + 1;
                    app.concurrent.PrefsHelper.putInt(settingsPrefs.prefs, "RateLaunchCount", rateLaunches);
                    long rateFirstLaunch = settingsPrefs.prefs.getLong("RateFirstLaunch", 0L);
                    // 0 means no first launch is stored yet, so the current time is written once
                    // and the wait is counted from this run.
                    if (rateFirstLaunch == 0) {
                        rateFirstLaunch = System.currentTimeMillis();
                        PrefsHelper.putLong(settingsPrefs.prefs, "RateFirstLaunch", rateFirstLaunch);
                    }
                    // 86400000 ms is one day, and the L suffix keeps the product in long
                    // arithmetic.
                    if (rateLaunches >= 10 && System.currentTimeMillis() >= (15 * 86400000L) + rateFirstLaunch) {
                        FlowUtil.showFragment(activity, "appRateFragment");
                        long currentTimeMillis = System.currentTimeMillis();
                        PrefsHelper.putLong(settingsPrefs.prefs, "RateFirstLaunch", currentTimeMillis);
                        app.concurrent.PrefsHelper.putInt(settingsPrefs.prefs, "RateLaunchCount", 0);
                    }
                }
                // Offer the store prompt after 5 launches and 7 days
                SettingsPrefs settingsPrefs2 = activity.preferences;
                // The store check runs on every call whatever the rating check did, so both
                // prompts can be requested in the same run.
                if (settingsPrefs2.prefs.getBoolean("AppStoreShow", true)) {
                    int playLaunches = settingsPrefs2.prefs.getInt("PlayLaunchCount", 0) + 1;
                    app.concurrent.PrefsHelper.putInt(settingsPrefs2.prefs, "PlayLaunchCount", playLaunches);
                    long playFirstLaunch = settingsPrefs2.prefs.getLong("PlayFirstLaunch", 0L);
                    if (playFirstLaunch == 0) {
                        playFirstLaunch = System.currentTimeMillis();
                        PrefsHelper.putLong(settingsPrefs2.prefs, "PlayFirstLaunch", playFirstLaunch);
                    }
                    // Example: a fifth run 8 days after PlayFirstLaunch passes both tests, shows
                    // the store fragment and restarts both stored values.
                    if (playLaunches >= 5 && System.currentTimeMillis() >= (7 * 86400000L) + playFirstLaunch) {
                        FlowUtil.showFragment(activity, "appStoreFragment");
                        long currentTimeMillis2 = System.currentTimeMillis();
                        PrefsHelper.putLong(settingsPrefs2.prefs, "PlayFirstLaunch", currentTimeMillis2);
                        app.concurrent.PrefsHelper.putInt(settingsPrefs2.prefs, "PlayLaunchCount", 0);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int syncFlag = MainActivity.DEFAULT_FLAG;
                FirebaseRemoteConfig syncClient = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                // The settings allow fetches at most every 7 seconds, but fetch(0L) passes a zero
                // interval for this call, so it asks for fresh values whatever the age of the
                // cache.
                builder.setMinimumFetchIntervalInSeconds(7L);
                FirebaseRemoteConfigSettings syncSettings = builder.build();
                syncClient.setConfigSettingsAsync(syncSettings);
                // The completed fetch is handed to Dispatcher with kind 7, together with the
                // activity and the Remote Config instance.
                syncClient.fetch(0L).addOnCompleteListener(new Dispatcher(7, activity, syncClient, false));
                return;
            default:
                int flowFlag = MainActivity.DEFAULT_FLAG;
                // Success of the update-info request goes to CompositeListener 0 along with the
                // same manager; failure goes to MainFailureHandler kind 2, whose onFailure only
                // reads the message.
                AppUpdateManager flowClient = AppUpdateManagerFactory.create(activity.getApplicationContext());
                Task task = flowClient.getAppUpdateInfo();
                task.addOnSuccessListener(new CompositeListener(0, activity, flowClient));
                task.addOnFailureListener(new MainFailureHandler(activity, 2));
                return;
        }
    }
}
