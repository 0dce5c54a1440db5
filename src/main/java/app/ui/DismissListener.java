package app.ui;

import android.app.Application;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.card.MaterialCardView;
import com.torrenex.batterychargealarm.flow.view.OverlayDrawable;

import java.util.ArrayList;

/**
 * The first-run tour popup, built by ActionRunnable kind 16 and driven by the Popup* listeners.
 * pendingTargets holds the TourSteps, currentStep the index of the one shown.
 */
public class DismissListener {
    public ArrayList pendingTargets = new ArrayList();
    public ArrayList pendingItems = new ArrayList();
    public int currentStep;
    public View contentView;
    public PopupWindow popupWindow;
    public OnBackPressedCallback backCallback;
    public ViewGroup overlayParent;
    public ViewGroup decorView;
    public ClingOverlayView overlayView;
    public ImageView pulseView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView counterView;
    public View cardContainer;
    public MaterialCardView cardView;
    public FrameLayout customContainer;
    public Button nextButton;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Shows the position in the tour, e.g. "2/5".
     */
    public void refreshViews() {
        if (counterView != null) {
            counterView.setText((currentStep + 1) + "/" + pendingTargets.size());
        }
    }

    /**
     * Points the overlay, the pulse and the card at the current step's view. The card goes above
     * or below the view as the step's gravity says, moved by its dp offsets.
     */
    public void bindStep(PopupState config) {
        if (pendingTargets.isEmpty()) {
            return;
        }
        TourStep step = (TourStep) pendingTargets.get(currentStep);
        View target = step.target;
        int[] location = new int[2];
        target.getLocationInWindow(location);
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (overlayView != null) {
            overlayView.dirty = true;
            overlayView.setAnchorView(target);
        }
        if (pulseView != null) {
            int size = config.pulseSize;
            pulseView.setX(location[0] + target.getWidth() / 2f - size / 2f);
            pulseView.setY(location[1] + target.getHeight() / 2f - size / 2f);
            if (pulseView.getDrawable() instanceof OverlayDrawable) {
                ((OverlayDrawable) pulseView.getDrawable()).start();
            }
        }
        if (cardContainer != null) {
            float y = step.gravity == Gravity.TOP ? location[1] - cardContainer.getHeight() : location[1] + target.getHeight();
            cardContainer.setX(step.offsetX * density);
            cardContainer.setY(y + step.offsetY * density);
        }
    }
}
