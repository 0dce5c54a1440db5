package tasks;

import android.graphics.Color;

import java.util.List;

import app.billing.PurchaseDialogFragment;

/**
 * UI-thread task by kind. Kind 2 applies an "inapp" purchase query result to the purchase sheet,
 * as UiRefreshTask does for "subs": the in-app button turns green when its product came back from
 * the details query, and a non-empty purchase list goes to processPurchases.
 */
public final class SettingsUiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public final boolean flag;

    public SettingsUiTask(int kind, Object target, Object data, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                PurchaseDialogFragment fragment = (PurchaseDialogFragment) target;
                if (fragment.pendingProductIds.contains(fragment.productButton1.getTransitionName())) {
                    fragment.productButton1.setBackgroundColor(Color.parseColor("#30c67c"));
                }
                List list = (List) data;
                if (!list.isEmpty()) {
                    fragment.processPurchases(list, flag);
                }
        }
    }
}
