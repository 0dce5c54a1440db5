/*
 * Routes clicks inside a ThemeSheetDialog by action code. Color frames and theme cards write the
 * chosen value to settings, refresh the check icons or card strokes, and rebuild the sheet only
 * when ThemeSheetDialog.hasSettingsChanged sees a difference from the values saved at the last
 * rebuild. Code 1 opens the loading dialog on the host activity, and code 0 rebuilds directly.
 */
package app.billing;

import android.view.View;

import app.dialogs.FlowUtil;

public final class OptionClickListener implements View.OnClickListener {
    public final ThemeSheetDialog owner;
    public final int action;

    public OptionClickListener(ThemeSheetDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch(this.action) {
            // Any code not listed, including the 3 that the sheet gives its color frames, lands
            // here; a view matching none of the first three frames, such as planFrameFour, stores
            // color 3.
            default:
                ThemeSheetDialog colorDialog = this.owner;
                if(v.getId() == colorDialog.planFrameOne.getId()) {
                    colorDialog.prefs.setAppColor(0);
                } else if(v.getId() == colorDialog.planFrameTwo.getId()) {
                    colorDialog.prefs.setAppColor(1);
                } else if(v.getId() == colorDialog.planFrameThree.getId()) {
                    colorDialog.prefs.setAppColor(2);
                } else {
                    colorDialog.prefs.setAppColor(3);
                }

                // Icons are refreshed before the change check because the rebuild is skipped when
                // nothing differs from the last snapshot.
                colorDialog.updateIconVisibility();
                if(ThemeSheetDialog.hasSettingsChanged(colorDialog)) {
                    colorDialog.rebuildContent();
                }
                break;
            case 2:
                ThemeSheetDialog themeDialog = this.owner;
                if(v.getId() == themeDialog.cardOne.getId()) {
                    themeDialog.prefs.setAppTheme(0);
                } else if(v.getId() == themeDialog.cardTwo.getId()) {
                    themeDialog.prefs.setAppTheme(1);
                } else {
                    themeDialog.prefs.setAppTheme(2);
                }

                themeDialog.updateStrokeColors();
                if(ThemeSheetDialog.hasSettingsChanged(themeDialog)) {
                    themeDialog.rebuildContent();
                }
                break;
            case 1:
                FlowUtil.showLoadingDialog(this.owner.host);
                break;
            case 0:
                this.owner.rebuildContent();
                break;
        }

    }
}
