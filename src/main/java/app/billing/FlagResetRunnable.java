/*
 * Clears one busy flag on a PurchaseDialogFragment, or calls its initializeProducts, as chosen by
 * the action code; PurchaseClickListener2 posts it 3000 ms after setting a flag so that the
 * matching button works again.
 */
package app.billing;

public final class FlagResetRunnable implements Runnable {
    public final PurchaseDialogFragment owner;
    public final int action;

    public FlagResetRunnable(PurchaseDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Codes 0 to 4 map to fixed members; any other code, such as the 5 posted by
        // PurchaseClickListener2 case 2, clears isPurchaseEnabled.
        switch (this.action) {
            case 4: {
                this.owner.initializeProducts();
                break;
            }
            case 3: {
                this.owner.isReconnecting = false;
                break;
            }
            case 2: {
                this.owner.isQueryingProducts = false;
                break;
            }
            case 1: {
                this.owner.isRestoring = false;
                break;
            }
            case 0: {
                this.owner.isSubscribed = false;
                break;
            }
            default: {
                this.owner.isPurchaseEnabled = false;
                break;
            }
        }
    }
}
