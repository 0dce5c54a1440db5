package app.tasks;

import android.graphics.Color;
import android.widget.Button;

import app.billing.PurchaseDialogFragment;

/**
 * UI-thread task of the purchase sheet that colours the product button whose transition name is a
 * product id, with the sheet's colours: kind 13 (the product came back from the details query)
 * #30c67c, kind 14 (a purchase of it was found) red.
 */
public final class DeferredHighlight implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredHighlight(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PurchaseDialogFragment fragment = (PurchaseDialogFragment) owner;
        // Kind 13 gets (product type, product id), kind 14 (product id, purchase).
        String productId = (String) (kind == 13 ? second : first);
        Button[] buttons = {fragment.productButton1, fragment.batteryProButton, fragment.batteryButton,
                fragment.perBatteryButton, fragment.subscriptionButton3, fragment.demoProButton1, fragment.demoProButton2};
        for (Button button : buttons) {
            if (button != null && productId.equals(button.getTransitionName())) {
                button.setBackgroundColor(kind == 14 ? Color.RED : Color.parseColor("#30c67c"));
            }
        }
    }
}
