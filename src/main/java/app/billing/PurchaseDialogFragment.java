/*
 * Shows a bottom sheet for buying in-app products and subscriptions through the Play Billing
 * library. onCreate picks the sheet style, and onViewCreated binds the product buttons to
 * PurchaseClickListener2 with indexes 0 to 8. It then calls initializeProducts, which turns
 * InterstitialAdController's id lists into query products and starts the billing connection.
 * queryAllProducts resets the shared result lists and sends one async details query per product
 * type to PurchaseCallback. processPurchases matches purchases against productDetailsList, records
 * PurchaseEntry items and posts UI updates to the main thread, while handlePurchase acknowledges
 * purchases and sets entitlement flags in SettingsPrefs. getBillingClient creates the one client
 * all these calls share, and onDestroy ends its connection.
 */
package app.billing;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;
import app.callbacks.ModeClickListener;
import app.ads.dialog.InterstitialAdController;
import app.ads.dialog.ItemFilter;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.ui.CustomToast;
import app.bridge2.MultiTypeHandler;
import models.ProductItem;
import app.models.PurchaseEntry;
import app.common.ClickListener;
import app.tasks.DeferredHighlight;
import app.support.BillingResponses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class PurchaseDialogFragment extends BottomSheetDialogFragment {
    /**
     * Simple class name, written to the Crashlytics log in onCreate.
     */
    public final String logTag = getClass().getSimpleName();

    public Context context;
    public FragmentActivity activity;
    public BillingClient billingClient;

    /**
     * SettingsPrefs of kind 0; handlePurchase writes the entitlement flags through it.
     */
    public SettingsPrefs loadingDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public CoordinatorLayout snackbarParent;

    public TextView titleText, priceText, originalPriceText, discountText, monthlyPriceText;
    public TextView proTitleText, proSubtitleText, proFeatureText, proNoteText;
    public TextView demoNoteText, demoTextOne, demoTextTwo;
    public TextView featureOneText, featureTwoText, featureThreeText;

    public Button productButton1, batteryProButton, batteryButton, perBatteryButton, subscriptionButton3;
    public Button demoProButton1, demoProButton2;
    /**
     * getBillingClient hands this to the client builder and throws if it is null; onDestroy sets
     * it to null, so a client cannot be built again after destruction.
     */
    public BillingCallback purchaseListener = new BillingCallback(this, 0);

    /**
     * queryAllProducts recreates these lists empty, and launchPurchaseFlow and processPurchases
     * stream productDetailsList for ProductItem entries, so they need a query to have run first.
     */
    public ArrayList productDetailsList, subscriptionDetails;
    public ArrayList<PurchaseEntry> purchaseResults;
    public ArrayList<String> pendingProductIds, purchaseTokens;
    /**
     * Filled by initializeProducts; queryAllProducts skips a product type whose list is empty.
     */
    public ArrayList inAppProducts, subscriptionProducts;

    /**
     * processPurchases clears pendingSnackbar before queuing the UI updates and shows the progress
     * snackbar only if it has been set again by then.
     */
    public boolean pendingSnackbar = false, isPurchaseEnabled = false, isSubscribed = false, isQueryingProducts = false;
    public boolean isRestoring = false, isReconnecting = false, hasProductDetails = false;
    /**
     * Starts at one second; retryConnection doubles it after each scheduled attempt, and no method
     * of this class lowers it again.
     */
    public long retryDelayMillis = 1000L;

    // Schedules a delayed task and doubles the delay for the next attempt, capped at 15 minutes.
    public static void retryConnection(PurchaseDialogFragment fragment) {
        // The delay used here is the value from before the doubling below.
        new Handler(Looper.getMainLooper()).postDelayed(new FlagResetRunnable(fragment, 4), fragment.retryDelayMillis);
        // Worked sequence: the attempts wait 1, 2, 4, 8, 16, 32, 64, 128, 256 and 512 s. The next
        // doubling gives 1024000, which is capped to 900000, so every later attempt waits 900 s.
        fragment.retryDelayMillis = Math.min(fragment.retryDelayMillis * 2L, 900000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        activity = getActivity();
        loadingDialog = new SettingsPrefs(context, 0);

        // The cast needs the application object to be GreenCode, or it throws ClassCastException.
        boolean isUISecond = ((GreenCode) activity.getApplication()).isAppAdsSub1();

        int themeResId;
        // Theme mode 0 and every other mode each have a pair of styles, and isUISecond picks one
        // style from that pair.
        if (FlowUtil.getThemeMode(context) == 0) {
            themeResId = isUISecond ? 2132017458 : 2132017459;
        } else {
            themeResId = isUISecond ? 2132017456 : 2132017457;
        }
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, themeResId);

        FirebaseCrashlytics.getInstance().log(logTag);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a theme wrapper from FlowUtil rather than the given inflater, and with no
        // root, so the container's layout params are not applied here.
        ContextThemeWrapper themeContext = new ContextThemeWrapper(context, FlowUtil.getThemeResId(context));
        return View.inflate(themeContext, R.layout.layout_pro_info, null);
    }

    // Releases the billing client and the sheet behavior.
    @Override
    public final void onDestroy() {
        // Ends the connection only when a client was ever created; super.onDestroy runs last,
        // after the billing objects are released.
        if (billingClient != null) {
            billingClient.endConnection();
            purchaseListener = null;
            billingClient = null;
        }
        bottomSheetBehavior = null;
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        CardView confirmChoicesCard = view.findViewById(R.id.confirm_choices_v2);
        CardView proButtonsCard = view.findViewById(R.id.product_buttons_card);
        // The product buttons card starts hidden.
        proButtonsCard.setVisibility(View.GONE);
        CardView demoProductsCard = view.findViewById(R.id.demo_products_card);
        CardView errorCard = view.findViewById(R.id.card_error_layout);
        snackbarParent = view.findViewById(R.id.snack_bar_parent_view);
        titleText = view.findViewById(R.id.main_pro_title);
        TextView subtitleText = view.findViewById(R.id.main_pro_subtitle);
        priceText = view.findViewById(R.id.main_pro_price);
        originalPriceText = view.findViewById(R.id.main_pro_price_one);
        discountText = view.findViewById(R.id.pro_discount_text);
        monthlyPriceText = view.findViewById(R.id.pro_monthly_price);
        TextView introText = view.findViewById(R.id.pro_intro_text);
        featureOneText = view.findViewById(R.id.pro_card_feature_one);
        featureTwoText = view.findViewById(R.id.pro_card_feature_two);
        featureThreeText = view.findViewById(R.id.pro_card_feature_three);
        demoNoteText = view.findViewById(R.id.demo_note_pro);

        productButton1 = view.findViewById(R.id.remove_ads_v2_2);
        // Each product button's transition name is its product id, the same strings handlePurchase
        // checks.
        productButton1.setTransitionName("product_id_1");

        Button productButton2 = view.findViewById(R.id.price_of);
        productButton2.setTransitionName("product_id_2");

        batteryProButton = view.findViewById(R.id.main_device_temp_info);
        batteryProButton.setTransitionName("battery_pro_6_month");

        batteryButton = view.findViewById(R.id.set_path_of_music);
        batteryButton.setTransitionName("battery_6_month");

        perBatteryButton = view.findViewById(R.id.re_setup);
        perBatteryButton.setTransitionName("per_battery_6_month");

        subscriptionButton3 = view.findViewById(R.id.fingerprint_cover);
        subscriptionButton3.setTransitionName("sub_id_3");

        Button buttonOne = view.findViewById(R.id.positive_button_one);
        Button buttonTwo = view.findViewById(R.id.positive_button_two);
        proTitleText = view.findViewById(R.id.pro_card_title);
        proSubtitleText = view.findViewById(R.id.pro_card_subtitle);
        proFeatureText = view.findViewById(R.id.pro_card_main_feature);
        proNoteText = view.findViewById(R.id.pro_card_note);
        demoTextOne = view.findViewById(R.id.demo_text_one);
        demoTextTwo = view.findViewById(R.id.demo_text_two);

        demoProButton1 = view.findViewById(R.id.demo_free_pro_1);
        demoProButton1.setTransitionName("demo_pro_1");

        demoProButton2 = view.findViewById(R.id.demo_free_pro_2);
        demoProButton2.setTransitionName("demo_pro_2");

        TextView demoStatusOne = view.findViewById(R.id.demo_text_one_bool);
        TextView demoStatusTwo = view.findViewById(R.id.demo_text_two_bool);

        // Shows the literal text "true" or "false", depending on whether the demo id is in the
        // pending purchases list.
        demoStatusOne.setText(InterstitialAdController.pendingPurchases.contains("demo_pro_1") ? "true" : "false");
        demoStatusTwo.setText(InterstitialAdController.pendingPurchases.contains("demo_pro_2") ? "true" : "false");

        LinearLayout selectionLayout = view.findViewById(R.id.pro_selection_layout);
        ConstraintLayout mainContent = view.findViewById(R.id.pro_main_content);
        ConstraintLayout rootLayout = view.findViewById(R.id.main_pro_layout);

        confirmChoicesCard.setVisibility(View.GONE);
        selectionLayout.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        mainContent.setVisibility(View.GONE);
        errorCard.setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(2131362904)).setVisibility(View.GONE);

        // Index map for PurchaseClickListener2: 0 and 1 are the demo buttons, 2 to 6 are the
        // product buttons in the order above, and 7 and 8 are the two positive buttons.
        demoProButton1.setOnClickListener(new PurchaseClickListener2(this, 0));
        demoProButton2.setOnClickListener(new PurchaseClickListener2(this, 1));
        productButton1.setOnClickListener(new PurchaseClickListener2(this, 2));
        batteryProButton.setOnClickListener(new PurchaseClickListener2(this, 3));
        batteryButton.setOnClickListener(new PurchaseClickListener2(this, 4));
        perBatteryButton.setOnClickListener(new PurchaseClickListener2(this, 5));
        subscriptionButton3.setOnClickListener(new PurchaseClickListener2(this, 6));
        buttonOne.setOnClickListener(new PurchaseClickListener2(this, 7));
        buttonTwo.setOnClickListener(new PurchaseClickListener2(this, 8));

        // Runs only after every view field is bound and every button has its listener, so the
        // billing connection starts against a complete view.
        initializeProducts();

        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.collapsing_tool);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        // Installs the toolbar as the activity's action bar (AppCompatDelegate.setSupportActionBar;
        // a theme that still requests a window-decor action bar makes it throw).
        ((AppCompatActivity) requireActivity()).getDelegate().setSupportActionBar(toolbar);
        if (toolbar != null) {
            ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            // Throws NullPointerException if the activity ends up without a support action bar.
            Objects.requireNonNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // ClickListener of kind 4 handles the navigation (up) icon.
            toolbar.setNavigationOnClickListener(new ClickListener(this, 4));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the superclass returning a BottomSheetDialog.
        BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // DialogShowListener of kind 3 runs each time the sheet is shown.
        sheetDialog.setOnShowListener(new DialogShowListener(this, 3));
        // Back presses and outside touches are set not to dismiss the sheet, so it closes only
        // through its own controls or code.
        sheetDialog.setCancelable(false);
        sheetDialog.setCanceledOnTouchOutside(false);
        return sheetDialog;
    }

    public final void showProgressSnackbar() {
        // -2 keeps the snackbar shown indefinitely.
        Snackbar snackbar = Snackbar.make(snackbarParent, "", -2);
        // Makes the inflated layout fill the whole snackbar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View snackbarView = snackbar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        // Transparent, so only the inflated layout's own background shows.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.addView(getLayoutInflater().inflate(R.layout.layout_apk_install_v2, null), params);

        ImageView closeIcon = snackbarView.findViewById(R.id.apk_image);
        TextView titleText = snackbarView.findViewById(R.id.apk_title);
        MaterialButton negativeButton = snackbarView.findViewById(R.id.negative_button);
        MaterialButton positiveButton = snackbarView.findViewById(R.id.positive_button);

        // Clears any tint, so the icon is drawn in its own colors.
        ImageViewCompat.setImageTintList(closeIcon, null);
        // Only the cancel button stays, so the user can cancel but not confirm.
        positiveButton.setVisibility(View.GONE);
        titleText.setText(getString(R.string.fetching_premium_prices));
        negativeButton.setText(getString(R.string.cancel_purchase));

        // RestoreClickListener of kind 1 gets the snackbar so it can act on it when cancel is
        // tapped.
        negativeButton.setOnClickListener(new RestoreClickListener(this, snackbar, 1));
        closeIcon.setOnClickListener(new ModeClickListener(snackbar, 4));

        LinearProgressIndicator progressIndicator = snackbarView.findViewById(R.id.apk_progress);
        // Indeterminate, since the fetch time is not known.
        progressIndicator.setIndeterminate(true);
        progressIndicator.setIndicatorColor(ContextCompat.getColor(context, R.color.md_theme_primary));
        progressIndicator.setTrackColor(Color.parseColor("#FFCCCC"));

        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressIndicator, "progress", 100);
        progressAnimator.setDuration(5000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());

        // Replaces the indefinite duration passed to make, so the snackbar hides after 5000 ms
        // unless it is dismissed earlier.
        snackbar.setDuration(5000);
        snackbar.show();
    }

    // Processes the result of a specific purchase entry.
    public final void processPurchaseResult(PurchaseEntry purchaseEntry) {
        try {
            // Silently does nothing unless getBillingClient().isReady() is true.
            if (!getBillingClient().isReady()) {
                return;
            }
            // The entry's status decides below whether an acknowledgement is even considered.
            int status = purchaseEntry.status;
            Purchase purchase = purchaseEntry.purchase;
            try {
                // Only classify results 1 and 2 continue; every other status returns without a
                // toast.
                int responseCode = BillingResponses.classify(status);
                if (responseCode != 1 && responseCode != 2) {
                    return;
                }
                // A request goes out only for PURCHASED purchases that are not acknowledged yet.
                // getPurchaseToken() supplies the token, and a null token aborts with an exception.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                        acknowledgeParams.setPurchaseToken(purchaseToken);

                        // BillingCallback of kind 2 receives the acknowledgement result here,
                        // unlike kind 1 used by acknowledgePurchase.
                        getBillingClient().acknowledgePurchase(acknowledgeParams.build(), new BillingCallback(this, 2));
                    }
                } else {
                    purchase.getPurchaseState();
                }
            } catch (Exception e) {
                // Any failure inside, such as a null token, ends in this toast. The outer catch
                // covers getBillingClient throwing on a null context or listener.
                CustomToast.showToast(true, context, getString(R.string.manufacturer_not_available), 0, 6);
            }
        } catch (Exception e) {
            CustomToast.showToast(true, context, getString(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Acknowledges the purchase when its state is purchased and it is not acknowledged yet.
    public final void acknowledgePurchase(Purchase purchase) {
        // Any exception here, the null-token case included, is swallowed with no toast.
        try {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                    acknowledgeParams.setPurchaseToken(purchaseToken);

                    // BillingCallback of kind 1 receives the result asynchronously.
                    getBillingClient().acknowledgePurchase(acknowledgeParams.build(), new BillingCallback(this, 1));
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        purchase.getPurchaseToken();
        purchase.getPurchaseTime();

        TextUtils.isEmpty(purchase.getOrderId());
        purchase.isAcknowledged();
    }

    // Handles one purchase from BillingCallback.onPurchasesUpdated. Only a purchased purchase that
    // passes the same check as processPurchases (ItemFilter) is acknowledged and recorded; a pending
    // purchase grants nothing.
    public final void handlePurchase(Purchase purchase) {
        // Uses the same ItemFilter of kind 2 as processPurchases.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !new ItemFilter(this, 2).test(purchase)) {
            return;
        }
        // Not yet acknowledged: acknowledge it (BillingCallback(1) then re-queries the products).
        if (!purchase.isAcknowledged()) {
            acknowledgePurchase(purchase);
        }
        // The entitlement is stored under the same keys the daily re-query (PurchaseQueryListener)
        // uses. Only the products of this purchase are set; others stay as they are.
        List<String> productIds = purchase.getProducts();
        if (productIds.contains("product_id_1")) {
            loadingDialog.setAppProSub(true);
        }
        if (productIds.contains("product_id_2")) {
            loadingDialog.setAppProSub2(true);
        }
        if (productIds.contains("battery_pro_6_month")) {
            loadingDialog.setAppAdsSub0(true);
        }
        if (productIds.contains("battery_6_month")) {
            loadingDialog.setAppAdsSub1(true);
        }
        if (productIds.contains("per_battery_6_month")) {
            loadingDialog.setAppAdsSub2(true);
        }
        if (productIds.contains("sub_id_3")) {
            loadingDialog.setAppAdsSub3(true);
        }
    }

    // Initializes the product lists for in-app and subscription products and connects the billing client.
    public final void initializeProducts() {
        // Rebuilt on every call, so repeated calls do not duplicate products.
        inAppProducts = new ArrayList<>();
        subscriptionProducts = new ArrayList<>();

        for (String productId : (List<String>) InterstitialAdController.productIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(productId);
            // "inapp" and "subs" are the library's product type strings, and each product's type
            // must match the list it is queried with.
            productBuilder.setProductType("inapp");
            inAppProducts.add(productBuilder.build());
        }

        for (String subId : (List<String>) InterstitialAdController.subscriptionIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(subId);
            productBuilder.setProductType("subs");
            subscriptionProducts.add(productBuilder.build());
        }

        try {
            // The connection attempt with MultiTypeHandler 26 starts only when isReady() is false. When
            // it is true, the service_Unavailable toast is shown instead.
            if (!getBillingClient().isReady()) {
                // MultiTypeHandler of kind 26 is the client state listener that receives the setup
                // result.
                MultiTypeHandler handler = new MultiTypeHandler(this, 26);
                getBillingClient().startConnection(handler);
            } else {
                CustomToast.showToast(false, context, getString(R.string.service_Unavailable), 0, 3);
            }
        } catch (Exception e) {
            // Reached when getBillingClient throws, for example on a null context.
            CustomToast.showToast(true, context, getString(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Returns the billing client, creating it on first use.
    public final BillingClient getBillingClient() {
        // Created once and reused, so every method shares one connection and one purchases
        // listener.
        if (billingClient == null) {
            Context context = this.context;
            // Pending purchases are enabled for one-time products only, as the library requires
            // before it will build a client.
            PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
            BillingCallback purchaseListener = this.purchaseListener;
            // A null context throws IllegalArgumentException, which callers such as
            // initializeProducts turn into a toast.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (purchaseListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            billingClient = purchaseListener != null
                    ? BillingClient.newBuilder(context).enablePendingPurchases(pendingPurchasesParams).setListener(purchaseListener).build()
                    : BillingClient.newBuilder(context).enablePendingPurchases(pendingPurchasesParams).build();
        }
        return billingClient;
    }

    // Checks if billing is available and returns a corresponding response code.
    public final int checkBillingAvailability() {
        BillingClient client = getBillingClient();
        // Asks whether subscriptions are supported: SERVICE_DISCONNECTED (-1) when the client is not
        // ready, OK (0) or FEATURE_NOT_SUPPORTED otherwise. The client logs the result itself.
        BillingResult status = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);

        // Mapping: -1 gives 3, 0 gives 1, and any other code gives 2. For example,
        // FEATURE_NOT_SUPPORTED (-2) returns 2.
        int resultCode = status.getResponseCode();
        if (resultCode != -1) {
            if (resultCode != 0) {
                return 2;
            }
            return 1;
        }
        return 3;
    }

    // Launches the purchase flow for the given SKU.
    public final void launchPurchaseFlow(String skuId) {
        try {
            // When the client is not ready, the help toast is shown and no flow starts.
            if (getBillingClient().isReady()) {
                // SkuFilter of kind 0 matches entries against skuId, and only the first match is
                // used.
                Optional<ProductItem> matchingEntry = productDetailsList.stream()
                        .filter(new SkuFilter(skuId, 0))
                        .findFirst();

                if (matchingEntry.isPresent()) {
                    ProductDetails selectedProductDetails = matchingEntry.get().productDetails;
                    List offerDetails;
                    List productDetailsParamsList;

                    // A subscription with a null offer list falls to the else branch with no offer
                    // token. An empty list makes get(0) throw, which ends in the catch toast.
                    if (selectedProductDetails.getProductType().equals("subs") &&
                            (offerDetails = selectedProductDetails.getSubscriptionOfferDetails()) != null) {

                        // Only the first offer in the library's list is bought.
                        String offerToken = ((ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)).getOfferToken();

                        // setProductDetails also carries the one-time offer token, if any.
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        paramsBuilder.setProductDetails(selectedProductDetails);

                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }

                        paramsBuilder.setOfferToken(offerToken);
                        // build() requires the product details, and an offer token for subscriptions.
                        Object[] params = {paramsBuilder.build()};
                        productDetailsParamsList = Arrays.asList(params);

                    } else {
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        paramsBuilder.setProductDetails(selectedProductDetails);

                        Object[] params = {paramsBuilder.build()};
                        productDetailsParamsList = Arrays.asList(params);
                    }

                    BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                    // Copies into an ArrayList before building the flow parameters.
                    flowBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
                    BillingFlowParams billingFlowParams = flowBuilder.build();

                    // The result of the launch is discarded; the outcome of the purchase reaches
                    // the client's purchases listener instead.
                    getBillingClient().launchBillingFlow(activity, billingFlowParams);
                } else {
                    CustomToast.showToast(false, context, getString(R.string.product_Id_not_Available), 0, 4);
                }
            } else {
                CustomToast.showToast(false, context, getString(R.string.service_Unavailable_Help), 0, 6);
            }
        } catch (Exception e) {
            CustomToast.showToast(true, context, getString(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Processes the list of purchases.
    public final void processPurchases(List<Purchase> purchases, boolean forceUpdate) {
        try {
            // Only purchases accepted by ItemFilter of kind 2 are recorded.
            for (Purchase purchase : (List<Purchase>) purchases.stream()
                    .filter(new ItemFilter(this, 2))
                    .collect(Collectors.toList())) {

                ArrayList<String> productIds = purchase.getProducts();

                for (int i = 0; i < productIds.size(); i++) {
                    productIds.size();
                    productIds.size();

                    String productId = productIds.get(i);
                    purchaseTokens.add(productIds.get(i));

                    // SkuFilter of kind 1 matches the detail entries against this product id.
                    Optional<ProductItem> matchingPurchase = productDetailsList.stream()
                            .filter(new SkuFilter(productId, 1))
                            .findFirst();

                    if (matchingPurchase.isPresent()) {
                        // Set when any purchased product has matching details, and never cleared
                        // in this method.
                        hasProductDetails = true;
                        ProductDetails productDetails = matchingPurchase.get().productDetails;
                        String productType = productDetails.getProductType();

                        int productCategory;

                        // Category 2 marks in-app and 3 marks subscriptions. Any other type
                        // throws, and the outer catch shows a toast and skips all remaining
                        // purchases.
                        switch (productType) {
                            case "inapp":
                                productCategory = 2;
                                break;
                            case "subs":
                                productCategory = 3;
                                break;
                            default:
                                throw new IllegalStateException("Product type is not implemented correctly");
                        }

                        ProductItem productEntry = new ProductItem(productCategory, productDetails);
                        PurchaseEntry purchaseEntry = new PurchaseEntry(productEntry, purchase);

                        // Appends across calls until queryAllProducts replaces the list.
                        purchaseResults.add(purchaseEntry);

                        // DeferredHighlight of kind 14 runs on the UI thread once for each matched
                        // product.
                        activity.runOnUiThread(new DeferredHighlight(this, productId, purchase, 14));
                    }
                }
            }

            if (forceUpdate) {
                pendingSnackbar = false;
                int sessionCount = InterstitialAdController.sessionCount;

                ArrayList<String> allProductIds = new ArrayList<>();
                // In-app ids come first, then subscriptions. For example, 2 in-app and 4
                // subscription ids give indexes 0 to 5, where 0 and 1 are the in-app products.
                allProductIds.addAll(InterstitialAdController.productIds);
                allProductIds.addAll(InterstitialAdController.subscriptionIds);

                ArrayList productEntries = new ArrayList<>();
                for (PurchaseEntry entry : purchaseResults) {
                    // ProductUiUpdater kind 1 looks the slots up by product id string.
                    productEntries.add(entry.entry.productId);
                }

                allProductIds.toString();
                productEntries.toString();

                for (int i = 0; i < allProductIds.size(); i++) {
                    allProductIds.size();
                    // Every updater gets the same list of purchased product ids along with its own
                    // index.
                    activity.runOnUiThread(new ProductUiUpdater(this, i, productEntries));
                }

                if (pendingSnackbar) {
                    pendingSnackbar = false;
                    showProgressSnackbar();
                }
            } else {
                // Without forceUpdate, no UI update is posted; every recorded entry whose status
                // is not 1 goes to processPurchaseResult.
                for (PurchaseEntry entry : purchaseResults) {
                    if (entry.status != 1) {
                        processPurchaseResult(entry);
                    }
                }
            }
        } catch (Exception e) {
            CustomToast.showToast(true, context, getString(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Queries all products and subscriptions.
    public final void queryAllProducts(boolean forceUpdate) {
        // Clears all five lists, so results from any earlier query are dropped. inAppProducts must
        // already exist (initializeProducts), or the isEmpty check throws.
        subscriptionDetails = new ArrayList<>();
        productDetailsList = new ArrayList<>();
        pendingProductIds = new ArrayList<>();
        purchaseResults = new ArrayList<>();
        purchaseTokens = new ArrayList<>();

        if (!inAppProducts.isEmpty()) {
            // The two queries run asynchronously, and each callback is told its own type and
            // forceUpdate.
            queryProductDetails("inapp", inAppProducts, forceUpdate);
        }

        if (!subscriptionProducts.isEmpty()) {
            queryProductDetails("subs", subscriptionProducts, forceUpdate);
        }
    }

    // Queries product details for the given product type.
    public final void queryProductDetails(String productType, List products, boolean forceUpdate) {
        try {
            QueryProductDetailsParams.Builder queryParamsBuilder = QueryProductDetailsParams.newBuilder();
            // Takes the products built by initializeProducts for this one type.
            queryParamsBuilder.setProductList(products);

            QueryProductDetailsParams callback = queryParamsBuilder.build();
            // PurchaseCallback receives the product list, the type and forceUpdate along with the
            // query result.
            getBillingClient().queryProductDetailsAsync(callback,
                    new PurchaseCallback(this, products, productType, forceUpdate));
        } catch (Exception e) {
            // The message is read but only the generic toast is shown.
            e.getMessage();
            CustomToast.showToast(true, context, getString(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // The name MultiTypeHandler's billing-setup callback calls retryConnection by.
    public static void retryWithBackoff(PurchaseDialogFragment fragment) {
        // Delegates unchanged, so both names share the same backoff delay.
        retryConnection(fragment);
    }
}
