/*
 * Routes a click on a battery-detail screen to one of several fixed actions chosen when the
 * listener is built. Most actions store a category name in the owner fragment's detailType, call
 * refresh() on it and move its sheetBehavior to state 3. Action 4 only moves the sheet to state 4.
 * Action 3 opens a popup with a 0–10 slider seeded from batteryStats.getTransBgBat(), and
 * SeekBarListener takes over slider changes.
 */
package app.settings.listeners;

import com.torrenex.batterychargealarm.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import app.callbacks.DismissListener;

public final class BatteryClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; picks the switch branch on every click, so one listener object is made
     * per button.
     */
    public final int action;
    public final BatteryDetailFragment owner;

    public BatteryClickListener(BatteryDetailFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Every branch reads and writes state on owner, so owner must be initialised before any
        // click arrives.
        switch (this.action) {
            case 0: {
                owner.detailType = "Type";
                owner.refresh();
                owner.sheetBehavior.setState(3);
                return;
            }
            case 1: {
                owner.detailType = "Temp";
                owner.refresh();
                owner.sheetBehavior.setState(3);
                return;
            }
            case 2: {
                owner.detailType = "Volt";
                owner.refresh();
                owner.sheetBehavior.setState(3);
                return;
            }
            case 3: {
                // Skipped entirely when the clicked view is not VISIBLE, so a click on a hidden or
                // gone view shows nothing.
                BatteryDetailFragment fragment = owner;
                if (view.getVisibility() == View.VISIBLE) {
                    View inflate = ((LayoutInflater) fragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_volume, null);
                    // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; true makes the
                    // popup focusable.
                    PopupWindow popupWindow = new PopupWindow(inflate, -1, -2, true);
                    TextView soundStream = inflate.findViewById(R.id.popup_stream_name);
                    TextView streamVolume = inflate.findViewById(R.id.popup_volume);
                    SeekBar seekBar = inflate.findViewById(R.id.seekBar_popup_volume);

                    streamVolume.setText(fragment.batteryStats.getTransBgBat() + "F");
                    seekBar.setMax(10);
                    // intValue() drops the fraction, so 7.9 places the thumb at 7 while the label
                    // shows 7.9F.
                    seekBar.setProgress(fragment.batteryStats.getTransBgBat().intValue());
                    seekBar.setOnSeekBarChangeListener(new SeekBarListener(fragment, streamVolume, 2));

                    // Size 0 with mode 0 is UNSPECIFIED, so the layout reports its natural size
                    // before it is shown.
                    inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));

                    int[] location = new int[2];
                    view.getLocationInWindow(location);

                    // Centres the popup on the view: top 400, popup height 200 and view height 60
                    // give 400 - 100 + 30 = 330.
                    int y = location[1] - (inflate.getMeasuredHeight() / 2);
                    popupWindow.showAtLocation(view, 0, 0, y + (view.getMeasuredHeight() / 2));
                    popupWindow.setOnDismissListener(new DismissListener(1));
                }
                return;
            }
            case 4: {
                owner.sheetBehavior.setState(4);
                return;
            }
            case 5: {
                owner.detailType = "Level";
                owner.refresh();
                owner.sheetBehavior.setState(3);
                return;
            }
            case 6: {
                owner.detailType = "Status";
                owner.refresh();
                owner.sheetBehavior.setState(3);
                return;
            }
            case 7: {
                owner.detailType = "ChargeType";
                owner.refresh();
                owner.sheetBehavior.setState(3);
                return;
            }
            case 8: {
                owner.detailType = "Capacity";
                owner.refresh();
                owner.sheetBehavior.setState(3);
                return;
            }
            // Any code outside 0–8 falls here and selects "Health".
            default: {
                owner.detailType = "Health";
                owner.refresh();
                owner.sheetBehavior.setState(3);
            }
        }
    }
}
