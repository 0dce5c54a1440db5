/*
 * Receives Google Play Billing callbacks for a PurchaseDialogFragment. Purchase updates hand each
 * returned purchase to the owner's handlePurchase whatever the kind. An acknowledgement reply with
 * kind 1 clears the owner's ad flags and queries the products again.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import support.Codes;

import java.util.List;
import java.util.Objects;

public final class BillingCallback implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    public final PurchaseDialogFragment owner;
    public final int kind;

    public BillingCallback(final PurchaseDialogFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        final PurchaseDialogFragment dialog = owner;
        Objects.toString(purchases);
        Objects.toString(billingResult);
        try {
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    // A null purchase list is skipped even when the response is OK; purchases are
                    // handled in list order.
                    if (purchases != null) {
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            dialog.handlePurchase(purchase);
                            purchase.toString();
                        }
                    }
                    break;
                // These response codes end the callback with no action, so a cancel or a billing
                // failure leaves the dialog's state as it was.
                case BillingClient.BillingResponseCode.USER_CANCELED:
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                case BillingClient.BillingResponseCode.ERROR:
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                case -3:
                case -1:
                    break;
                default:
                    Codes.describe(9);
                    break;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
        final PurchaseDialogFragment dialog = owner;
        switch (this.kind) {
            default:
                int billingResponseCode = billingResult.getResponseCode();
                break;
            case 1:
                // Only an OK acknowledgement changes state: the four ad flags on loadingDialog are
                // set false, and then queryAllProducts(true) runs on the owner.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    dialog.loadingDialog.setAdsFree(false);
                    dialog.loadingDialog.setAdsPersonalization(false);
                    dialog.loadingDialog.setAdsProduct(false);
                    dialog.loadingDialog.setAdsVip(false);
                    dialog.queryAllProducts(true);
                }
                break;
        }
    }
}
