/*
 * Handles three kinds of tap on the color settings screen, chosen by the kind passed at
 * construction. Kind 0 opens or closes the color editing panels and swaps the edit button icon.
 * Kind 1 switches the preview between the wave view and the meter with percent text, and saves
 * that choice. Any other kind shows a full-size custom snackbar with help text and a RESET action.
 * All state it reads and changes lives in the ColorSettingsFragment it was given; the listener
 * itself keeps only that reference and the kind.
 */
package app.settings.listeners;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.torrenex.batterychargealarm.R;

import app.callbacks.ActionClickListener;

public final class ColorOptionsClickListener implements View.OnClickListener {
    public final ColorSettingsFragment fragment;
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the help snackbar.
     */
    public final int kind;

    public ColorOptionsClickListener(ColorSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // hiddenLayoutB being GONE means the panels are closed, so this branch opens them;
                // the else branch closes them.
                if (fragment.hiddenLayoutB.getVisibility() == View.GONE) {
                    fragment.helpIcon.setVisibility(View.GONE);
                    // Colors are refreshed before the panels become visible, so they show current
                    // values on opening.
                    fragment.updateColors();
                    // The outer check already found hiddenLayoutB GONE, so here it always becomes
                    // VISIBLE.
                    if (fragment.hiddenLayoutB.getVisibility() == View.GONE) fragment.hiddenLayoutB.setVisibility(View.VISIBLE);
                    else fragment.hiddenLayoutB.setVisibility(View.GONE);
                    fragment.hiddenLayoutA.setVisibility(View.VISIBLE);
                    // The edit button shows pencil2 while the panels are open and pencil while
                    // they are closed.
                    fragment.fab.setImageDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.pencil2));
                } else {
                    fragment.helpIcon.setVisibility(View.VISIBLE);
                    // Here hiddenLayoutB was not GONE, so it always becomes GONE, and
                    // hiddenLayoutA closes with it.
                    if (fragment.hiddenLayoutB.getVisibility() == View.GONE) fragment.hiddenLayoutB.setVisibility(View.VISIBLE);
                    else fragment.hiddenLayoutB.setVisibility(View.GONE);
                    fragment.hiddenLayoutA.setVisibility(View.GONE);
                    fragment.fab.setImageDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.pencil));
                }
                break;
            case 1:
                // Toggles batteryType between 0 and 1. At 1 only waveView is shown, and at 0
                // meterLayout and percentText are shown. The saved flag is false for 1 and true
                // for 0.
                if (fragment.batteryType == 0) {
                    fragment.batteryType = 1;
                    fragment.modeIcon.setImageDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.ic_battery_view2));
                    fragment.viewModeText.setText("BATTERY");
                    fragment.waveView.setVisibility(View.VISIBLE);
                    fragment.meterLayout.setVisibility(View.GONE);
                    fragment.percentText.setVisibility(View.GONE);
                    fragment.colorPrefs.setBatteryType(false);
                } else {
                    fragment.batteryType = 0;
                    fragment.modeIcon.setImageDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.ic_gauge_black));
                    fragment.viewModeText.setText("WAVE");
                    fragment.meterLayout.setVisibility(View.VISIBLE);
                    fragment.percentText.setVisibility(View.VISIBLE);
                    fragment.waveView.setVisibility(View.GONE);
                    fragment.colorPrefs.setBatteryType(true);
                }
                // Reapplies the state for selectedLevel after the switch, so the view just made
                // visible is drawn for the current level.
                fragment.applyState(fragment.selectedLevel);
                break;
            default:
                Snackbar bar;
                try {
                    // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until dismissed; the
                    // empty text is covered by the layout inflated below. If make throws, the
                    // method returns and nothing is shown.
                    bar = Snackbar.make(view, "", -2);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    return;
                }
                View layout = bar.getView();
                try {
                    // The snackbar's own layout is made transparent and the custom layout fills it
                    // with MATCH_PARENT, so only the inflated view is seen.
                    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) layout;
                    snackbarLayout.bringToFront();
                    snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
                    snackbarLayout.addView(fragment.getLayoutInflater().inflate(R.layout.layout_permission_, null), params);
                    ImageView close = layout.findViewById(R.id.snack_cancel);
                    TextView snackAction = bar.getView().findViewById(R.id.snack_text_1);
                    TextView snackText = bar.getView().findViewById(R.id.snack_text_);
                    MaterialButton snackAction2 = bar.getView().findViewById(R.id.snack_action);
                    MaterialButton snackAction3 = bar.getView().findViewById(R.id.snack_action1);
                    // Only one action button is used; the second one is hidden.
                    snackAction3.setVisibility(View.GONE);
                    snackText.setText("Tap on Edit [Pencil Icon] to view UI color options. Single tap on respective color window to change its" +
                            " color and Long press to preview the UI color. Tap RESET button to reset all default colors");
                    snackAction2.setText("RESET");
                    // RESET hands the fragment and the bar to ActionClickListener with kind 6, and
                    // the close icon gives the bar to ClickListener with kind 1.
                    snackAction2.setOnClickListener(new ActionClickListener(6, fragment, bar));
                    close.setOnClickListener(new ClickListener(bar, 1));
                    final LinearProgressIndicator linearProgressIndicator = layout.findViewById(R.id.snack_progress);
                    linearProgressIndicator.setIndicatorColor(ContextCompat.getColor(fragment.context, R.color.red));
                    linearProgressIndicator.setTrackColor(Color.parseColor("#FFCCCC"));
                    // The progress indicator animates from its current value to 100 over 10
                    // seconds, slowing near the end, while the indefinite bar stays open until
                    // dismissed.
                    ObjectAnimator progressAnimator = ObjectAnimator.ofInt(linearProgressIndicator, "progress", 100);
                    progressAnimator.setDuration(10000L);
                    progressAnimator.setInterpolator(new DecelerateInterpolator());
                    progressAnimator.start();
                    bar.show();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
        }
    }
}
