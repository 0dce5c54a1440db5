/*
 * UI-thread task with two modes chosen by the constructor. Mode 0 (list, index) takes one
 * ProductItem from a list and writes its formatted price into the purchase screen's text view for
 * that product. Mode 1 (index, ArrayList) treats the list as product id strings and, for the slot
 * named by index, records in the loading dialog whether that id is present, shows Purchased or Not
 * Purchased, and colours the matching button. Both modes write into PurchaseDialogFragment view
 * fields; PurchaseCallback posts mode 0 through runOnUiThread.
 */
package app.billing;

import android.graphics.Color;

import com.android.billingclient.api.ProductDetails;
import com.torrenex.batterychargealarm.R;

import models.ProductItem;

import java.util.ArrayList;
import java.util.List;

public final class ProductUiUpdater implements Runnable {
    /**
     * Selects the mode: 0 from the (host, list, index) constructor, 1 from the (host, index,
     * ArrayList) constructor.
     */
    public final int kind;
    public final PurchaseDialogFragment owner;
    /**
     * In mode 0 a position in items; in mode 1 a slot number 0 to 7 naming which product id to
     * look for.
     */
    public final int index;
    /**
     * Mode 0 expects ProductItem objects; mode 1 expects product id strings, checked with
     * contains.
     */
    public final List items;

    public ProductUiUpdater(PurchaseDialogFragment host, List targetList, int index) {
        this.kind = 0;
        this.owner = host;
        this.items = targetList;
        this.index = index;
    }

    public ProductUiUpdater(PurchaseDialogFragment host, int index, ArrayList targetList) {
        kind = 1;
        this.owner = host;
        this.index = index;
        this.items = targetList;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.getClass();
                try {
                    // Reading the item inside the try means an out-of-range index or a
                    // non-ProductItem element is swallowed by the catch below instead of crashing
                    // the UI thread.
                    String pro_id = ((ProductItem) items.get(index)).productId;

                    // Slot -1 remains for any unlisted id, which falls to the default branch and
                    // leaves the screen untouched.
                    int slot = -1;
                    switch (pro_id) {
                        case "product_id_1":
                            slot = 0;
                            break;
                        case "product_id_2":
                            slot = 1;
                            break;
                        case "battery_pro_6_month":
                            slot = 2;
                            break;
                        case "battery_6_month":
                            slot = 3;
                            break;
                        case "per_battery_6_month":
                            slot = 4;
                            break;
                        case "sub_id_3":
                            slot = 5;
                            break;
                        case "demo_pro_1":
                            slot = 6;
                            break;
                        case "demo_pro_2":
                            slot = 7;
                            break;
                    }

                    // Slots 2 to 5 are priced from the first pricing phase of their first
                    // subscription offer; slots 0, 6 and 7 read oneTimeOffer. Slot 1 has no case,
                    // so "product_id_2" gets no price shown. Example: "battery_6_month" maps to
                    // slot 3 and writes featureTwoText.
                    switch (slot) {
                        case 3:
                            // The text joins battery_low_warning_text, blocker_text, the price,
                            // blocker_text again and select_note13_text; an empty offer or phase
                            // list throws IndexOutOfBoundsException, which the catch absorbs.
                            owner.featureTwoText.setText(String.format(owner.getString(R.string.battery_low_warning_text) + owner.getString(R.string.blocker_text) +
                                    ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails)((ProductItem) items.get(index)).subscriptionOffers.get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice() + owner.getString(R.string.blocker_text) +
                                    owner.getString(R.string.select_note13_text)));
                            break;
                        case 2:
                            owner.featureOneText.setText(String.format(owner.getString(R.string.battery_low_warning_text) + owner.getString(R.string.blocker_text) +
                                    ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) ((ProductItem) items.get(index)).subscriptionOffers.get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice() + owner.getString(R.string.blocker_text) +
                                    owner.getString(R.string.select_note13_text)));
                            break;
                        case 4:
                            owner.featureThreeText.setText(String.format(owner.getString(R.string.battery_low_warning_text) + owner.getString(R.string.blocker_text) +
                                    ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) ((ProductItem) items.get(index)).subscriptionOffers.get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice() + owner.getString(R.string.blocker_text) +
                                    owner.getString(R.string.select_note13_text)));
                            break;

                        case 5:
                            owner.demoNoteText.setText(String.format(owner.getString(R.string.battery_low_warning_text) + owner.getString(R.string.blocker_text) +
                                    ((ProductDetails.PricingPhase) ((ProductDetails.SubscriptionOfferDetails) ((ProductItem) items.get(index)).subscriptionOffers.get(0)).getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice() + owner.getString(R.string.blocker_text) +
                                    owner.getString(R.string.select_note13_text)));
                            break;
                        case 6:
                            // Slots 6 and 7 are one-time products, so the text ends right after
                            // the price with no second blocker_text or note.
                            owner.demoTextOne.setText(String.format(owner.getString(R.string.battery_low_warning_text) + owner.getString(R.string.blocker_text) +
                                    ((ProductItem) items.get(index)).oneTimeOffer.getFormattedPrice()));
                            break;
                        case 7:
                            owner.demoTextTwo.setText(String.format(owner.getString(R.string.battery_low_warning_text) + owner.getString(R.string.blocker_text) +
                                    ((ProductItem) items.get(index)).oneTimeOffer.getFormattedPrice()));
                            break;
                        case 0:
                            // Slot 0 is also priced from oneTimeOffer but ends with
                            // select_note10_text instead of select_note13_text.
                            owner.monthlyPriceText.setText(String.format(owner.getString(R.string.battery_low_warning_text) + owner.getString(R.string.blocker_text) +
                                    ((ProductItem) items.get(index)).oneTimeOffer.getFormattedPrice() + owner.getString(R.string.blocker_text) + owner.getString(R.string.select_note10_text)));
                            break;
                        default:
                            break;
                    }
                    break;
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            default:
                owner.getClass();
                // Each index pairs with one id: 0 "product_id_1", 1 "product_id_2", 2
                // "battery_pro_6_month", 3 "battery_6_month", 4 "per_battery_6_month", 5
                // "sub_id_3", 6 "demo_pro_1", 7 "demo_pro_2"; any other index does nothing.
                switch (index) {
                    case 0:
                        // Membership is an exact string match, so items must hold plain product id
                        // strings, not ProductItem objects.
                        boolean isPurchased = items.contains("product_id_1");
                        owner.loadingDialog.setAppProSub(isPurchased);
                        owner.titleText.setText(isPurchased ? "Purchased" : "Not Purchased");
                        // Purchased products get a red button, the rest the green #30c67c that
                        // UiRefreshTask also uses for available products.
                        owner.productButton1.setBackgroundColor(isPurchased ? Color.RED : Color.parseColor("#30c67c"));
                        if (isPurchased) {
                            // pendingSnackbar is set but not cleared here, so a later slot that is
                            // not purchased leaves it true.
                            owner.pendingSnackbar = true;
                        }

                        break;

                    // Slot 1 only records the flag and the snackbar request; it changes no text or
                    // button.
                    case 1:
                        boolean isPurchased2 = items.contains("product_id_2");
                        owner.loadingDialog.setAppProSub2(isPurchased2);
                        if (isPurchased2) {
                            owner.pendingSnackbar = true;
                        }
                        break;

                    // Slots 2 and 3 both colour batteryButton, so whichever runs last decides its
                    // colour; slot 2 sets no text.
                    case 2:
                        boolean isPurchased3 = items.contains("battery_pro_6_month");
                        owner.loadingDialog.setAppAdsSub0(isPurchased3);
                        owner.batteryButton.setBackgroundColor(isPurchased3 ? Color.RED : Color.parseColor("#30c67c"));
                        if (isPurchased3) {
                            owner.pendingSnackbar = true;
                        }
                        break;

                    case 3:
                        boolean isPurchased4 = items.contains("battery_6_month");
                        owner.loadingDialog.setAppAdsSub1(isPurchased4);
                        // priceText is the same view UiRefreshTask appends " Not purchased" to, so
                        // the final text depends on which task runs later.
                        owner.priceText.setText(isPurchased4 ? "Purchased" : "Not Purchased");
                        owner.batteryButton.setBackgroundColor(isPurchased4 ? Color.RED : Color.parseColor("#30c67c"));
                        if (isPurchased4) {
                            owner.pendingSnackbar = true;
                        }
                        break;
                    case 4:
                        boolean isPurchased5 = items.contains("per_battery_6_month");
                        owner.loadingDialog.setAppAdsSub2(isPurchased5);
                        owner.originalPriceText.setText(isPurchased5 ? "Purchased" : "Not Purchased");

                        owner.perBatteryButton.setBackgroundColor(isPurchased5 ? Color.RED : Color.parseColor("#30c67c"));
                        if (isPurchased5) {
                            owner.pendingSnackbar = true;
                        }
                        break;

                    case 5:
                        boolean isPurchased6 = items.contains("sub_id_3");
                        owner.loadingDialog.setAppAdsSub3(isPurchased6);
                        owner.discountText.setText(isPurchased6 ? "Purchased" : "Not Purchased");

                        owner.subscriptionButton3.setBackgroundColor(isPurchased6 ? Color.RED : Color.parseColor("#30c67c"));
                        if (isPurchased6) {
                            owner.pendingSnackbar = true;
                        }
                        break;
                    case 6:
                        boolean isPurchased7 = items.contains("demo_pro_1");
                        owner.loadingDialog.setAppDemoPro1(isPurchased7);
                        // demoTextOne is also where mode 0 writes the demo_pro_1 price, so
                        // whichever task runs later replaces the other's text.
                        owner.demoTextOne.setText(isPurchased7 ? "Purchased" : "Not Purchased");

                        owner.demoProButton1.setBackgroundColor(isPurchased7 ? Color.RED : Color.parseColor("#30c67c"));
                        if (isPurchased7) {
                            owner.pendingSnackbar = true;
                        }
                        break;
                    case 7:
                        boolean isPurchased8 = items.contains("demo_pro_2");
                        owner.loadingDialog.setAppDemoPro2(isPurchased8);
                        owner.demoTextTwo.setText(isPurchased8 ? "Purchased" : "Not Purchased");
                        owner.demoProButton2.setBackgroundColor(isPurchased8 ? Color.RED : Color.parseColor("#30c67c"));
                        if (isPurchased8) {
                            owner.pendingSnackbar = true;
                        }
                        break;

                    default:
                        break;
                }
                break;
        }

    }


}
