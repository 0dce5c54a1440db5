package app.common;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Click handler by kind. Kind 4: the purchase sheet's toolbar navigation icon closes the sheet. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                // Ad settings cards: the tapped card's layout change animates with its siblings.
                com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity.animateCards((com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity) target, view);
                break;
            default:
                ((DialogFragment) target).dismiss();
        }
    }
}
