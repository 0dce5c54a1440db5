/*
 * Runnable with two unrelated modes chosen by the constructor. Mode 0 runs on the UI thread after
 * a subscription purchase query: it recolours purchase buttons whose transition names are in
 * pendingProductIds, marks three price texts, then passes any purchases to processPurchases. Mode
 * 1 calls onExecuted for a WorkGenerationalId on every listener in d1.g_2's j while holding k's
 * monitor.
 */
package app.billing;

import android.graphics.Color;

import java.util.Iterator;
import java.util.List;

public final class UiRefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public final boolean flag;

    public UiRefreshTask(PurchaseDialogFragment settingsFragment, List purchases, boolean refresh) {
        this.kind = 0;
        this.target = settingsFragment;
        this.data = purchases;
        this.flag = refresh;
    }

    public UiRefreshTask(d1.g_2 processor, androidx.work.impl.model.WorkGenerationalId generationalId) {
        this.kind = 1;
        this.target = processor;
        this.data = generationalId;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PurchaseDialogFragment settingsFragment = (PurchaseDialogFragment) target;
                // A button's transition name must equal a product id to match; PurchaseCallback
                // fills pendingProductIds with the returned ids.
                if (settingsFragment.pendingProductIds.contains(settingsFragment.batteryProButton.getTransitionName())) {
                    settingsFragment.batteryProButton.setBackgroundColor(Color.parseColor("#30c67c"));
                }
                // Text is appended, not replaced, so each run adds another " Not purchased" to the
                // view.
                settingsFragment.priceText.setText(settingsFragment.priceText.getText() + " Not purchased");
                if (settingsFragment.pendingProductIds.contains(settingsFragment.batteryButton.getTransitionName())) {
                    settingsFragment.batteryButton.setBackgroundColor(Color.parseColor("#30c67c"));
                }
                settingsFragment.originalPriceText.setText(settingsFragment.originalPriceText.getText() + " Not purchased");
                if (settingsFragment.pendingProductIds.contains(settingsFragment.perBatteryButton.getTransitionName())) {
                    settingsFragment.perBatteryButton.setBackgroundColor(Color.parseColor("#30c67c"));
                }

                settingsFragment.discountText.setText(settingsFragment.discountText.getText() + " Not purchased");
                if (settingsFragment.pendingProductIds.contains(settingsFragment.subscriptionButton3.getTransitionName())) {
                    settingsFragment.subscriptionButton3.setBackgroundColor(Color.parseColor("#30c67c"));
                }

                List list = (List) data;
                // processPurchases only sees a non-empty list; an empty query leaves just the
                // recolouring and text changes above.
                if (!list.isEmpty()) {
                    settingsFragment.processPurchases(list, flag);
                }
                return;
            default:
                d1.g_2 processor = (d1.g_2) target;
                androidx.work.impl.model.WorkGenerationalId generationalId = (androidx.work.impl.model.WorkGenerationalId) data;
                // Always false in mode 1, since that constructor sets no other value.
                boolean value = flag;
                // Listeners are called while k is held, so a listener that blocks delays any other
                // code synchronizing on k.
                synchronized (processor.k) {
                    Iterator it = processor.j.iterator();
                    while (it.hasNext()) {
                        ((androidx.work.impl.ExecutionListener) it.next()).onExecuted(generationalId, value);
                    }
                }
        }
    }
}
