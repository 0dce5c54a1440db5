/*
 * Handles taps on the purchase dialog's buttons, chosen by action code. Each subscription case
 * blocks repeat taps with a busy flag on the PurchaseDialogFragment, posts a FlagResetRunnable
 * that clears the flag after 3000 ms, then checks the entitlements stored in loadingDialog. A
 * stored entitlement produces a toast naming it; otherwise a ready billing client and a product id
 * absent from purchaseTokens lead to launchPurchaseFlow with the button's transition name. Other
 * codes open the store's subscription page, launch the demo products directly, or show a timed
 * snackbar.
 */
package app.billing;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import app.callbacks.ModeClickListener;
import androidx.core.content.ContextCompat;
import app.ui.CustomToast;
import androidx.core.widget.ImageViewCompat;

import java.util.ArrayList;

public final class PurchaseClickListener2 implements View.OnClickListener {
    public final PurchaseDialogFragment owner;
    public final int action;

    public PurchaseClickListener2(PurchaseDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // owned is a boxed Boolean so that a missing token list stays null; each purchase case
        // then treats null like an owned product and shows the toast instead of launching.
        Boolean owned;
        boolean busy;
        // Codes 7 to 1 return inside their case; code 0 breaks out to the demoProButton1 purchase
        // after the switch, and any code not listed shows the snackbar.
        switch (this.action) {
            case 7: {
                PurchaseDialogFragment fragment = this.owner;
                // Without loaded product details only a toast appears; with them a VIEW intent
                // opens the Play Store subscriptions page.
                if (fragment.hasProductDetails) {
                    try {
                        Intent intent = new Intent();
                        intent.addFlags(268435456);
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                        fragment.activity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                } else {
                    CustomToast.showToast(false, fragment.context, fragment.getString(2131952520), 0, 3);
                }
                return;
            }
            case 6: {
                PurchaseDialogFragment fragment = this.owner;
                // isReconnecting turns a second tap within 3000 ms into the busy toast;
                // FlagResetRunnable code 3 clears exactly this field, so the flag and the posted
                // code must stay paired.
                busy = fragment.isReconnecting;
                try {
                    if (!busy) {
                        fragment.isReconnecting = true;
                        // The reset is posted to the main looper, the thread that runs onClick, so
                        // the flag is set and cleared on one thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new FlagResetRunnable(fragment, 3), 3000);
                        // Any stored entitlement among getAdsVip, AdsProSub and LuckyProSub blocks
                        // the purchase, and the else branch names the first one set, in that
                        // order.
                        if (!(fragment.loadingDialog.getAdsVip() || fragment.loadingDialog.prefs.getBoolean("AdsProSub", false) || fragment.loadingDialog.prefs.getBoolean("LuckyProSub", false))) {
                            if (fragment.getBillingClient().isReady()) {
                                ArrayList tokens = fragment.purchaseTokens;
                                owned = null;
                                if (tokens != null) {
                                    owned = tokens.contains("sub_id_3");
                                }
                                // Launches only when tokens were loaded and lack sub_id_3; for
                                // example, a list holding sub_id_3, or a null list, both end in
                                // the toast.
                                if (owned != null && !owned) {
                                    // The product passed on is the button's transition name, not a
                                    // literal id.
                                    fragment.launchPurchaseFlow(fragment.subscriptionButton3.getTransitionName());
                                } else {
                                    CustomToast.showToast(false, fragment.context, fragment.getString(2131952523), 0, 6);
                                }
                            } else {
                                // When isReady() returns false, no purchase starts and 2131951753 is
                                // shown.
                                CustomToast.showToast(false, fragment.context, fragment.getString(2131951753), 0, 6);
                            }
                        } else {
                            String subscription;
                            if (fragment.loadingDialog.getAdsVip()) {
                                subscription = "VIP";
                            } else if (fragment.loadingDialog.prefs.getBoolean("AdsProSub", false)) {
                                subscription = "Privileged Pro";
                            } else {
                                subscription = "Lucky Pro";
                            }
                            StringBuilder message = new StringBuilder();
                            // The message is string 2131952519, separator 2131952356, the
                            // entitlement name, the separator again and string 2131952481; for
                            // example, with only LuckyProSub set, the middle part is Lucky Pro.
                            message.append(fragment.getString(2131952519)).append(fragment.getString(2131952356))
                                    .append(subscription).append(fragment.getString(2131952356))
                                    .append(fragment.getString(2131952481));
                            CustomToast.showToast(false, fragment.context, message.toString(), 0, 6);
                        }
                    } else {
                        // Reached while the busy flag is still set from an earlier tap.
                        CustomToast.showToast(false, fragment.context, fragment.getString(2131952493), 0, 6);
                    }
                    return;
                } catch (Exception e) {
                    CustomToast.showToast(true, fragment.context, fragment.getString(2131951883), 0, 6);
                    return;
                }
            }
            case 5: {
                PurchaseDialogFragment fragment = this.owner;
                // isRestoring guards this case, and FlagResetRunnable code 1 clears it after 3000
                // ms.
                busy = fragment.isRestoring;
                try {
                    int stringId;
                    if (!busy) {
                        fragment.isRestoring = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new FlagResetRunnable(fragment, 1), 3000);
                        // Two layers of checks: AppAdsSub0 or the AppAdsSub1 preference gives a
                        // fixed message first, then VIP or either personalization entitlement
                        // gives a named one; the purchase path runs only when none of them is set.
                        if (!fragment.loadingDialog.getAppAdsSub0() && !fragment.loadingDialog.prefs.getBoolean("AppAdsSub1", false)) {
                            if (!fragment.loadingDialog.getAdsVip() && !fragment.loadingDialog.getAdsPersonalization() && !fragment.loadingDialog.getLuckyPersonalization()) {
                                if (fragment.getBillingClient().isReady()) {
                                    ArrayList tokens = fragment.purchaseTokens;
                                    owned = null;
                                    if (tokens != null) {
                                        // The product checked here is per_battery_6_month, bought
                                        // through perBatteryButton.
                                        owned = tokens.contains("per_battery_6_month");
                                    }
                                    if (owned != null && !owned) {
                                        fragment.launchPurchaseFlow(fragment.perBatteryButton.getTransitionName());
                                    } else {
                                        CustomToast.showToast(false, fragment.context, fragment.getString(2131952522), 0, 6);
                                    }
                                } else {
                                    CustomToast.showToast(false, fragment.context, fragment.getString(2131951753), 0, 6);
                                }
                            } else {
                                String subscription;
                                if (fragment.loadingDialog.getAdsVip()) {
                                    subscription = "VIP";
                                } else if (fragment.loadingDialog.getAdsPersonalization()) {
                                    subscription = "Privileged Personalization";
                                } else {
                                    subscription = "Lucky Personalization";
                                }
                                StringBuilder message = new StringBuilder();
                                message.append(fragment.getString(2131952519)).append(fragment.getString(2131952356))
                                        .append(subscription).append(fragment.getString(2131952356))
                                        .append(fragment.getString(2131952481));
                                CustomToast.showToast(false, fragment.context, message.toString(), 0, 6);
                            }
                        } else {
                            // stringId picks the message by which of the two sub flags is set,
                            // with AppAdsSub0 winning when both are.
                            Context context = fragment.context;
                            if (fragment.loadingDialog.getAppAdsSub0()) {
                                stringId = 2131952524;
                            } else {
                                stringId = 2131952525;
                            }
                            CustomToast.showToast(false, context, fragment.getString(stringId), 0, 6);
                        }
                    } else {
                        CustomToast.showToast(false, fragment.context, fragment.getString(2131952493), 0, 6);
                    }
                    return;
                } catch (Exception e) {
                    CustomToast.showToast(true, fragment.context, fragment.getString(2131951883), 0, 6);
                    return;
                }
            }
            case 4: {
                PurchaseDialogFragment fragment = this.owner;
                // isQueryingProducts guards this case, and FlagResetRunnable code 2 clears it.
                busy = fragment.isQueryingProducts;
                try {
                    if (!busy) {
                        fragment.isQueryingProducts = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new FlagResetRunnable(fragment, 2), 3000);
                        // getAppAdsSub0 blocks this purchase too, and the naming below tests it
                        // first, so with Go Pro and VIP both set the toast names Go Pro, unlike
                        // the order used in the guard.
                        if (!(fragment.loadingDialog.getAdsVip() || fragment.loadingDialog.getAdsFree() || fragment.loadingDialog.getLuckyAds() || fragment.loadingDialog.getAppAdsSub0())) {
                            if (fragment.getBillingClient().isReady()) {
                                ArrayList tokens = fragment.purchaseTokens;
                                owned = null;
                                if (tokens != null) {
                                    owned = tokens.contains("battery_6_month");
                                }
                                if (owned != null && !owned) {
                                    fragment.launchPurchaseFlow(fragment.batteryButton.getTransitionName());
                                } else {
                                    // An owned battery_6_month, or an unloaded token list, shows
                                    // string 2131952525, the same id case 5 shows for the
                                    // AppAdsSub1 preference.
                                    CustomToast.showToast(false, fragment.context, fragment.getString(2131952525), 0, 6);
                                }
                            } else {
                                CustomToast.showToast(false, fragment.context, fragment.getString(2131951753), 0, 6);
                            }
                        } else {
                            String subscription;
                            if (fragment.loadingDialog.getAppAdsSub0()) {
                                subscription = "Go Pro";
                            } else if (fragment.loadingDialog.getAdsVip()) {
                                subscription = "VIP";
                            } else if (fragment.loadingDialog.getAdsFree()) {
                                subscription = "Privileged Ads Free";
                            } else {
                                subscription = "Lucky Ads Free";
                            }
                            StringBuilder message = new StringBuilder();
                            message.append(fragment.getString(2131952519)).append(fragment.getString(2131952356))
                                    .append(subscription).append(fragment.getString(2131952356))
                                    .append(fragment.getString(2131952481));
                            CustomToast.showToast(false, fragment.context, message.toString(), 0, 6);
                        }
                    } else {
                        CustomToast.showToast(false, fragment.context, fragment.getString(2131952493), 0, 6);
                    }
                    return;
                } catch (Exception e) {
                    CustomToast.showToast(true, fragment.context, fragment.getString(2131951883), 0, 6);
                    return;
                }
            }
            case 3: {
                PurchaseDialogFragment fragment = this.owner;
                // isSubscribed serves as this case's busy flag; FlagResetRunnable code 0 clears
                // it.
                busy = fragment.isSubscribed;
                try {
                    if (!busy) {
                        fragment.isSubscribed = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new FlagResetRunnable(fragment, 0), 3000);
                        // Same entitlements as case 4 without getAppAdsSub0, so a Go Pro holder
                        // can still reach the battery_pro_6_month purchase.
                        if (!(fragment.loadingDialog.getAdsVip() || fragment.loadingDialog.getAdsFree() || fragment.loadingDialog.getLuckyAds())) {
                            if (fragment.getBillingClient().isReady()) {
                                ArrayList tokens = fragment.purchaseTokens;
                                owned = null;
                                if (tokens != null) {
                                    owned = tokens.contains("battery_pro_6_month");
                                }
                                if (owned != null && !owned) {
                                    fragment.launchPurchaseFlow(fragment.batteryProButton.getTransitionName());
                                } else {
                                    CustomToast.showToast(false, fragment.context, fragment.getString(2131952524), 0, 6);
                                }
                            } else {
                                CustomToast.showToast(false, fragment.context, fragment.getString(2131951753), 0, 6);
                            }
                        } else {
                            String subscription;
                            if (fragment.loadingDialog.getAdsVip()) {
                                subscription = "VIP";
                            } else if (fragment.loadingDialog.getAdsFree()) {
                                subscription = "Privileged Ads Free";
                            } else {
                                subscription = "Lucky Ads Free";
                            }
                            StringBuilder message = new StringBuilder();
                            message.append(fragment.getString(2131952519)).append(fragment.getString(2131952356))
                                    .append(subscription).append(fragment.getString(2131952356))
                                    .append(fragment.getString(2131952481));
                            CustomToast.showToast(false, fragment.context, message.toString(), 0, 6);
                        }
                    } else {
                        CustomToast.showToast(false, fragment.context, fragment.getString(2131952493), 0, 6);
                    }
                    return;
                } catch (Exception e) {
                    CustomToast.showToast(true, fragment.context, fragment.getString(2131951883), 0, 6);
                    return;
                }
            }
            case 2: {
                PurchaseDialogFragment fragment = this.owner;
                try {
                    // isPurchaseEnabled is used as the busy flag here; it is cleared by
                    // FlagResetRunnable code 5, which falls into that class's default branch.
                    if (!fragment.isPurchaseEnabled) {
                        fragment.isPurchaseEnabled = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new FlagResetRunnable(fragment, 5), 3000);
                        if (!(fragment.loadingDialog.getAdsVip() || fragment.loadingDialog.getAdsProduct() || fragment.loadingDialog.prefs.getBoolean("LuckyProduct", false))) {
                            if (fragment.getBillingClient().isReady()) {
                                ArrayList tokens = fragment.purchaseTokens;
                                owned = null;
                                if (tokens != null) {
                                    // This case checks the battery_6_month token, the same one
                                    // case 4 checks, while it launches the product of
                                    // productButton1.
                                    owned = tokens.contains("battery_6_month");
                                }
                                if (owned != null && !owned) {
                                    fragment.launchPurchaseFlow(fragment.productButton1.getTransitionName());
                                } else {
                                    CustomToast.showToast(false, fragment.context, fragment.getString(2131952521), 0, 6);
                                }
                            } else {
                                CustomToast.showToast(false, fragment.context, fragment.getString(2131951753), 0, 6);
                            }
                        } else {
                            String subscription;
                            if (fragment.loadingDialog.getAdsVip()) {
                                subscription = "VIP";
                            } else if (fragment.loadingDialog.getAdsProduct()) {
                                subscription = "Privileged Product Free";
                            } else {
                                subscription = "Lucky Product Free";
                            }
                            StringBuilder message = new StringBuilder();
                            message.append(fragment.getString(2131952519)).append(fragment.getString(2131952356))
                                    .append(subscription).append(fragment.getString(2131952356))
                                    .append(fragment.getString(2131952481));
                            CustomToast.showToast(false, fragment.context, message.toString(), 0, 6);
                        }
                    } else {
                        CustomToast.showToast(false, fragment.context, fragment.getString(2131952493), 0, 6);
                    }
                    return;
                } catch (Exception e) {
                    CustomToast.showToast(true, fragment.context, fragment.getString(2131951883), 0, 6);
                    return;
                }
            }
            case 1: {
                PurchaseDialogFragment fragment = this.owner;
                // No busy flag, entitlement or readiness check is made before this launch, nor for
                // code 0 below.
                fragment.launchPurchaseFlow(fragment.demoProButton2.getTransitionName());
                return;
            }
            case 0:
                break;
            default: {
                PurchaseDialogFragment fragment = this.owner;
                // Without product details only a toast appears, as in code 7.
                if (fragment.hasProductDetails) {
                    try {
                        // The snackbar starts with empty text and duration code -2; the inflated
                        // layout supplies the visible content, and setDuration later fixes the
                        // duration at 15000 ms.
                        Snackbar snackbar = Snackbar.make(fragment.snackbarParent, "", -2);
                        View snackbarView = snackbar.getView();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarView;
                        // Clearing the built-in background leaves only the inflated layout
                        // visible.
                        layout.setBackgroundColor(0);
                        layout.addView(fragment.getLayoutInflater().inflate(2131558529, null), params);
                        ImageView closeIcon = (ImageView) snackbarView.findViewById(2131363011);
                        TextView messageText = (TextView) snackbarView.findViewById(2131363015);
                        MaterialButton restartButton = (MaterialButton) snackbarView.findViewById(2131363012);
                        // The second button is hidden, leaving restartButton and closeIcon as the
                        // only controls.
                        View secondButton = (MaterialButton) snackbarView.findViewById(2131363013);
                        // Removing the tint lets closeIcon show its drawable's own colors.
                        ImageViewCompat.setImageTintList(closeIcon, null);
                        secondButton.setVisibility(8);
                        messageText.setText(fragment.getString(2131952379));
                        restartButton.setText(fragment.getString(2131952279));
                        // restartButton gets RestoreClickListener code 0, which resets the stored
                        // ads-free, product and VIP flags and opens the loading dialog; the close
                        // icon gets ModeClickListener code 3 together with the snackbar.
                        restartButton.setOnClickListener(new RestoreClickListener(fragment, snackbar, 0));
                        closeIcon.setOnClickListener(new ModeClickListener(snackbar, 3));
                        LinearProgressIndicator indicator = (LinearProgressIndicator) snackbarView.findViewById(2131363014);
                        indicator.setIndicatorColor(ContextCompat.getColor(fragment.context, 2131099721));
                        indicator.setTrackColor(Color.parseColor("#FFCCCC"));
                        // The bar animates to 100 over 15000 ms, the same span as the snackbar
                        // duration set below, so it fills as the snackbar's time runs out; the
                        // decelerate interpolator makes it move fastest at first.
                        ObjectAnimator animator = ObjectAnimator.ofInt(indicator, "progress", 100);
                        animator.setDuration(15000L);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.start();
                        snackbar.setDuration(15000);
                        snackbar.show();
                        return;
                    } catch (Exception e) {
                        // Inflation or cast failures are swallowed, and nothing is shown.
                        e.getMessage();
                        e.getLocalizedMessage();
                    }
                } else {
                    CustomToast.showToast(false, fragment.context, fragment.getString(2131952520), 0, 3);
                }
                return;
            }
        }
        // Reached only by code 0, which breaks out of the switch.
        PurchaseDialogFragment fragment = this.owner;
        fragment.launchPurchaseFlow(fragment.demoProButton1.getTransitionName());
    }
}
