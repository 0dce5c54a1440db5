/*
 * Handles the purchase sheet's buttons. Kind 0 opens the login fragment. Each other kind first
 * checks the static InterstitialAdController.pendingPurchases for a product id; when that id is
 * absent and a user is signed in, it reads one Firestore document whose id is the stored "EmailID"
 * preference, or "NA" if unset. The read's result goes to an AdsTaskListener with an odd kind on
 * completion and the next even kind on failure, and that listener decides what happens next.
 */
package app.billing;

import android.view.View;

import app.ads.dialog.InterstitialAdController;
import app.dialogs.FlowUtil;
import app.ui.CustomToast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrenex.batterychargealarm.R;

public final class PurchaseClickListener implements View.OnClickListener {

    public final int kind;
    public final PurchaseBottomSheet fragment;

    public PurchaseClickListener(final PurchaseBottomSheet fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                final PurchaseBottomSheet vip = fragment;
                // Kind 4 and any unlisted kind: "battery_6_month" is checked before
                // "product_id_1", so with both pending only the first toast shows; with neither,
                // the "AdsVIP" collection is read with listener kinds 1 and 2.
                if (InterstitialAdController.pendingPurchases.contains("battery_6_month")) {
                    CustomToast.showToast(false, vip.context, vip.getString(R.string.advertisement_anger), 0, 5);
                } else if (InterstitialAdController.pendingPurchases.contains("product_id_1")) {
                    CustomToast.showToast(false, vip.context, vip.getString(R.string.one_time_pay_found), 0, 5);
                } else {
                    // Only exceptions thrown while starting the read are caught here and dropped;
                    // a failed read itself arrives later at the even-kind AdsTaskListener.
                    try {
                        if (vip.user != null) {
                            FirebaseFirestore.getInstance().collection("AdsVIP").document(vip.prefs.prefs.getString("EmailID", "NA")).get().addOnCompleteListener(new AdsTaskListener(vip, 1)).addOnFailureListener(new AdsTaskListener(vip, 2));
                        } else {
                            CustomToast.showToast(false, vip.context, vip.getString(R.string.you_must_be_authenticated), 0, 4);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 3:
                final PurchaseBottomSheet product = fragment;
                // Kind 3 stops on a pending "product_id_1"; otherwise it reads "AdsProduct" with
                // listener kinds 7 and 8.
                if (!InterstitialAdController.pendingPurchases.isEmpty() && InterstitialAdController.pendingPurchases.contains("product_id_1")) {
                    CustomToast.showToast(false, product.context, product.getString(R.string.already_subscribed_product), 0, 5);
                } else {
                    try {
                        if (product.user != null) {
                            FirebaseFirestore.getInstance().collection("AdsProduct").document(product.prefs.prefs.getString("EmailID", "NA")).get().addOnCompleteListener(new AdsTaskListener(product, 7)).addOnFailureListener(new AdsTaskListener(product, 8));

                        } else {
                            CustomToast.showToast(false, product.context, product.getString(R.string.you_must_be_authenticated), 0, 3);
                        }
                    } catch (Exception ignored) {
                    }
                }

                return;
            case 1:
                final PurchaseBottomSheet six = fragment;
                // Kind 1 stops on a pending "battery_6_month"; otherwise it reads "AdsFree" with
                // listener kinds 3 and 4.
                if (!InterstitialAdController.pendingPurchases.isEmpty() && InterstitialAdController.pendingPurchases.contains("battery_6_month")) {
                    CustomToast.showToast(false, six.context, six.getString(2131952249), 0, 5);
                } else {
                    try {
                        if (six.user != null) {
                            FirebaseFirestore.getInstance().collection("AdsFree").document(six.prefs.prefs.getString("EmailID", "NA")).get().addOnCompleteListener(new AdsTaskListener(six, 3)).addOnFailureListener(new AdsTaskListener(six, 4));
                        } else {
                            CustomToast.showToast(false, six.context, six.getString(R.string.you_must_be_authenticated), 0, 4);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 2:
                final PurchaseBottomSheet seven = fragment;
                // Kind 2 stops on a pending "per_battery_6_month"; otherwise it reads "AdsPer"
                // with listener kinds 5 and 6.
                if (!InterstitialAdController.pendingPurchases.isEmpty() && InterstitialAdController.pendingPurchases.contains("per_battery_6_month")) {
                    CustomToast.showToast(false, seven.context, seven.getString(R.string.already_personalized), 0, 5);
                } else {
                    try {
                        if (seven.user != null) {
                            FirebaseFirestore.getInstance().collection("AdsPer").document(seven.prefs.prefs.getString("EmailID", "NA")).get().addOnCompleteListener(new AdsTaskListener(seven, 5)).addOnFailureListener(new AdsTaskListener(seven, 6));
                        } else {
                            CustomToast.showToast(false, seven.context, seven.getString(R.string.you_must_be_authenticated), 0, 4);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 0:
                // The login fragment is shown first, and then a kind-0 AdsTaskListener for this
                // sheet is stored in the static FlowUtil.config, replacing any earlier value.
                FlowUtil.showFragment(fragment.activity, "loginFragment");
                FlowUtil.config = new AdsTaskListener(fragment, 0);
        }
    }

}
