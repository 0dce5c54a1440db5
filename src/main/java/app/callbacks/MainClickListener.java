/*
 * Handles clicks on MainActivity views, with kind choosing the action. Six kinds set infoType to a
 * stat name and, when settings enable the detail sheet, refresh the detail card and set
 * detailSheet to state 3, the state BackPressCallback kind 1 lowers to 4. The other kinds close
 * the app, open a store page, or show the notification fragment. MainStartupTask kind 0 wires
 * kinds 2 and 3 to the detail panel's buttons.
 */
package app.callbacks;

import android.view.View;

import app.dialogs.FlowUtil;
import com.torrenex.batterychargealarm.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        var activity = this.activity;
        switch (kind) {
            case 0:
                // infoType is set even when the detail sheet is disabled, so it names the last
                // tapped stat either way.
                activity.infoType = "Amp";
                if (activity.settings.isDetailSheetEnabled()) {
                    activity.updateDetailCard();
                    activity.detailSheet.setState(3);
                    return;
                }
                return;
            case 1:
                activity.infoType = "ChargeType";
                if (activity.settings.isDetailSheetEnabled()) {
                    activity.updateDetailCard();
                    activity.detailSheet.setState(3);
                    return;
                }
                return;
            case 2:
                // Wired to the panel's close button; the sheet is set to 4 before every activity
                // sharing the affinity is finished.
                activity.sheetBehavior.setState(4);
                activity.finishAffinity();
                return;
            case 3:
                // Wired to actionButton. A supportStatus of "0" opens the developer store page;
                // any other value opens the rating flow.
                if (activity.supportStatus.equals("0")) {
                    FlowUtil.openDeveloperStore(activity);
                    return;
                } else {
                    FlowUtil.rateApp(activity);
                    return;
                }
            case 4:
                int i = MainActivity.DEFAULT_FLAG;
                FlowUtil.showFragment(activity, "notyFragment");
                // FlowUtil.adHelper is replaced with a new holder for this activity on each click.
                FlowUtil.adHelper = new MainActivityHolder(activity);
                return;
            case 5:
                activity.infoType = "Level";
                if (activity.settings.isDetailSheetEnabled()) {
                    activity.updateDetailCard();
                    activity.detailSheet.setState(3);
                    return;
                }
                return;
            case 6:
                activity.infoType = "Temp";
                if (activity.settings.isDetailSheetEnabled()) {
                    activity.updateDetailCard();
                    activity.detailSheet.setState(3);
                    return;
                }
                return;
            case 7:
                activity.infoType = "Volt";
                if (activity.settings.isDetailSheetEnabled()) {
                    activity.updateDetailCard();
                    activity.detailSheet.setState(3);
                    return;
                }
                return;
            default:
                // The default kind picks the stat from the charging state: Capacity while
                // charging, Health otherwise.
                activity.infoType = activity.charging ? "Capacity" : "Health";
                if (activity.settings.isDetailSheetEnabled()) {
                    activity.updateDetailCard();
                    activity.detailSheet.setState(3);
                    return;
                }
                return;
        }
    }
}
