package app.billing;

import app.bridge2.MultiTypeHandler;

/** Delayed billing task. Kind 4: PurchaseDialogFragment.retryConnection's reconnect attempt. */
public final class BillingRunnable implements Runnable {
    public final PurchaseDialogFragment fragment;
    public final int kind;

    public BillingRunnable(PurchaseDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Connects again with the same setup listener as initializeProducts, unless the
                // client got ready meanwhile or the sheet was destroyed.
                if (fragment.purchaseListener != null && !fragment.getBillingClient().isReady()) {
                    fragment.getBillingClient().startConnection(new MultiTypeHandler(fragment, 26));
                }
        }
    }
}
