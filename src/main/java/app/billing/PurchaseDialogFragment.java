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

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar$SnackbarLayout;
import com.torrenex.batterychargealarm.util.GreenCode;
import app.runner.BottomSheetFragment;
import app.runner.SheetDialog;
import app.callbacks.ModeClickListener;
import app.ads.dialog.InterstitialAdController;
import app.ads.dialog.ItemFilter;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.ui.CustomToast;
import app.bridge2.Dispatcher;
import app.bridge2.MultiTypeHandler;
import app.models.ProductEntry;
import app.models.PurchaseEntry;
import app.common.ClickListener;
import app.tasks.DeferredHighlight;
import app.analytics.Analytics;
import app.support.BillingResponses;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Bottom sheet that lists the in-app products and subscriptions named in InterstitialAdController,
 * queries their details through the billing client, launches purchase flows and sends acknowledge
 * requests for finished purchases.
 */
public class PurchaseDialogFragment extends BottomSheetFragment {
    public final String logTag = getClass().getSimpleName();

    public Context context;
    public t0.u_2 activity;
    public E1.c_2 billingClient;

    public SettingsPrefs loadingDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public CoordinatorLayout snackbarParent;

    public TextView titleText, priceText, originalPriceText, discountText, monthlyPriceText;
    public TextView proTitleText, proSubtitleText, proFeatureText, proNoteText;
    public TextView demoNoteText, demoTextOne, demoTextTwo;
    public TextView featureOneText, featureTwoText, featureThreeText;

    public Button productButton1, batteryProButton, batteryButton, perBatteryButton, subscriptionButton3;
    public Button demoProButton1, demoProButton2;
    public BillingCallback purchaseListener = new BillingCallback(this, 0);

    public ArrayList productDetailsList, subscriptionDetails;
    public ArrayList<PurchaseEntry> purchaseResults;
    public ArrayList<String> pendingProductIds, purchaseTokens;
    public ArrayList inAppProducts, subscriptionProducts;

    public boolean pendingSnackbar = false, isPurchaseEnabled = false, isSubscribed = false, isQueryingProducts = false;
    public boolean isRestoring = false, isReconnecting = false, hasProductDetails = false;
    /**
     * Starting delay for retryConnection. It grows 1000, 2000, 4000 … 512000 ms, and the next
     * doubling (1024000) is capped to 900000.
     */
    public long retryDelayMillis = 1000L;

    // Schedules a delayed task and doubles the delay for the next attempt, capped at 15 minutes.
    public static void retryConnection(PurchaseDialogFragment fragment) {
        new Handler(Looper.getMainLooper()).postDelayed(new BillingRunnable(fragment, 4), fragment.retryDelayMillis);
        // The task just scheduled uses the old delay, so only later attempts wait longer. The cap
        // also stops repeated doubling from growing without bound.
        fragment.retryDelayMillis = Math.min(fragment.retryDelayMillis * 2L, 900000L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = l();
        activity = j();
        loadingDialog = new SettingsPrefs(context, 0);

        // One of four theme resources is chosen from two inputs: whether the theme mode is 0, and
        // the application's isAppAdsSub1 flag.
        boolean isUISecond = ((GreenCode) activity.getApplication()).isAppAdsSub1();

        int themeResId;
        if (FlowUtil.getThemeMode(context) == 0) {
            themeResId = isUISecond ? 2132017458 : 2132017459;
        } else {
            themeResId = isUISecond ? 2132017456 : 2132017457;
        }
        setTheme(themeResId);

        Analytics.getInstance().logScreen(logTag);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated from an object built from the context and FlowUtil.getThemeResId,
        // not through the passed inflater. The null parent leaves attaching to the sheet.
        m.d_2 themeContext = new m.d_2(context, FlowUtil.getThemeResId(context));
        return View.inflate(themeContext, R.layout.layout_pro_info, null);
    }

    // Releases the billing client and the sheet behavior.
    @Override
    public final void C() {
        if (billingClient != null) {
            billingClient.b();
            // With the listener cleared, a later getBillingClient call throws "Please provide a
            // valid listener" instead of silently building a new client.
            purchaseListener = null;
            billingClient = null;
        }
        bottomSheetBehavior = null;
        C = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((View) S().getParent()).setBackgroundColor(Color.TRANSPARENT);
        CardView confirmChoicesCard = view.findViewById(R.id.confirm_choices_v2);
        CardView proButtonsCard = view.findViewById(R.id.product_buttons_card);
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

        // These labels reflect pendingPurchases only at view creation. Nothing in this class
        // refreshes them.
        demoStatusOne.setText(InterstitialAdController.pendingPurchases.contains("demo_pro_1") ? "true" : "false");
        demoStatusTwo.setText(InterstitialAdController.pendingPurchases.contains("demo_pro_2") ? "true" : "false");

        LinearLayout selectionLayout = view.findViewById(R.id.pro_selection_layout);
        ConstraintLayout mainContent = view.findViewById(R.id.pro_main_content);
        ConstraintLayout rootLayout = view.findViewById(R.id.main_pro_layout);

        // The sheet opens on the selection screen. Confirm, main content, error and product-button
        // sections stay hidden until something else reveals them.
        confirmChoicesCard.setVisibility(View.GONE);
        selectionLayout.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        mainContent.setVisibility(View.GONE);
        errorCard.setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(2131362904)).setVisibility(View.GONE);

        // The index picks the action inside PurchaseClickListener2. Each button has its own value
        // from 0 to 8, so reordering these calls changes nothing, but changing an index does.
        demoProButton1.setOnClickListener(new PurchaseClickListener2(this, 0));
        demoProButton2.setOnClickListener(new PurchaseClickListener2(this, 1));
        productButton1.setOnClickListener(new PurchaseClickListener2(this, 2));
        batteryProButton.setOnClickListener(new PurchaseClickListener2(this, 3));
        batteryButton.setOnClickListener(new PurchaseClickListener2(this, 4));
        perBatteryButton.setOnClickListener(new PurchaseClickListener2(this, 5));
        subscriptionButton3.setOnClickListener(new PurchaseClickListener2(this, 6));
        buttonOne.setOnClickListener(new PurchaseClickListener2(this, 7));
        buttonTwo.setOnClickListener(new PurchaseClickListener2(this, 8));

        // Product lists are built and the billing connection is started as soon as the views are
        // bound.
        initializeProducts();

        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.collapsing_tool);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        // Installs the toolbar as the activity's action bar.
        i.y_2 delegate = (i.y_2) ((i.i_2) Q()).h();
        // The toolbar is installed only when the delegate's host is an Activity. Otherwise the
        // block is skipped and only the navigation setup below runs.
        if (delegate.j instanceof Activity) {
            delegate.A();
            E1.s_2 actionBar = delegate.o_3;
            // A window-decor action bar cannot be swapped for this toolbar, so a theme that still
            // requests one fails here.
            if (actionBar instanceof i.K_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.p = null;
            if (actionBar != null) {
                actionBar.t0();
            }
            delegate.o_3 = null;
            if (toolbar != null) {
                Object host = delegate.j;
                i.G_2 toolbarActionBar = new i.G_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.q, delegate.m);
                delegate.o_3 = toolbarActionBar;
                delegate.m.b = toolbarActionBar.c;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.m.b = null;
            }
            delegate.b();
        }
        if (toolbar != null) {
            E1.s_2 supportActionBar = ((i.i_2) Q()).i();
            // Fails fast if no support action bar exists after the toolbar was installed.
            Objects.requireNonNull(supportActionBar);
            supportActionBar.B0(true);
            toolbar.setNavigationOnClickListener(new ClickListener(this, 4));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the superclass returning a SheetDialog.
        SheetDialog sheetDialog = (SheetDialog) super.onCreateDialog(savedInstanceState);
        sheetDialog.setOnShowListener(new DialogShowListener(this, 3));
        // Neither back nor a touch outside dismisses the sheet. Closing goes through the sheet's
        // own controls.
        sheetDialog.setCancelable(false);
        sheetDialog.setCanceledOnTouchOutside(false);
        return sheetDialog;
    }

    public final void showProgressSnackbar() {
        // -2 keeps the snackbar shown indefinitely.
        g4.j snackbar = g4.j.g(snackbarParent, "", -2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View snackbarView = snackbar.i;
        Snackbar$SnackbarLayout snackbarLayout = (Snackbar$SnackbarLayout) snackbarView;
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        snackbarLayout.addView(m().inflate(R.layout.layout_apk_install_v2, null), params);

        ImageView closeIcon = snackbarView.findViewById(R.id.apk_image);
        TextView titleText = snackbarView.findViewById(R.id.apk_title);
        MaterialButton negativeButton = snackbarView.findViewById(R.id.negative_button);
        MaterialButton positiveButton = snackbarView.findViewById(R.id.positive_button);

        a0.f_2.c(closeIcon, null);
        positiveButton.setVisibility(View.GONE);
        titleText.setText(q(R.string.fetching_premium_prices));
        negativeButton.setText(q(R.string.cancel_purchase));

        negativeButton.setOnClickListener(new RestoreClickListener(this, snackbar, 1));
        closeIcon.setOnClickListener(new ModeClickListener(snackbar, 4));

        LinearProgressIndicator progressIndicator = snackbarView.findViewById(R.id.apk_progress);
        progressIndicator.setIndeterminate(true);
        progressIndicator.setIndicatorColor(I.h_2.getColor(context, R.color.md_theme_primary));
        progressIndicator.setTrackColor(Color.parseColor("#FFCCCC"));

        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressIndicator, "progress", 100);
        progressAnimator.setDuration(5000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());

        snackbar.k = 5000;
        snackbar.i();
    }

    // Processes the result of a specific purchase entry.
    public final void processPurchaseResult(PurchaseEntry purchaseEntry) {
        try {
            // Silently does nothing unless getBillingClient().c() is true.
            if (!getBillingClient().c()) {
                return;
            }
            int status = purchaseEntry.status;
            Purchase purchase = purchaseEntry.purchase;
            try {
                // Only classifications 1 and 2 go on to the acknowledge step. Any other status
                // returns without feedback.
                int responseCode = BillingResponses.classify(status);
                if (responseCode != 1 && responseCode != 2) {
                    return;
                }
                // A request goes out only for PURCHASED purchases whose e() is false. d() supplies
                // the token, and a null token aborts with an exception.
                if (purchase.b() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.e()) {
                        String purchaseToken = purchase.d();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        E1.a_2 acknowledgeParams = new E1.a_2(0);
                        acknowledgeParams.b = purchaseToken;

                        // Callback code 2 here, code 1 in acknowledgePurchase. The two paths reach
                        // different branches of BillingCallback.
                        getBillingClient().a(acknowledgeParams, new BillingCallback(this, 2));
                    }
                } else {
                    purchase.b();
                }
            } catch (Exception e) {
                // Any failure, including a missing token, ends in the same
                // manufacturer_not_available toast.
                CustomToast.showToast(true, context, q(R.string.manufacturer_not_available), 0, 6);
            }
        } catch (Exception e) {
            CustomToast.showToast(true, context, q(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Acknowledges the purchase when its state is purchased and it is not acknowledged yet.
    public final void acknowledgePurchase(Purchase purchase) {
        try {
            if (purchase.b() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.e()) {
                    String purchaseToken = purchase.d();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    E1.a_2 acknowledgeParams = new E1.a_2(0);
                    acknowledgeParams.b = purchaseToken;

                    getBillingClient().a(acknowledgeParams, new BillingCallback(this, 1));
                }
            }
        } catch (Exception e) {
            // Exceptions here are swallowed, and the calls below still run.
            e.getLocalizedMessage();
        }

        purchase.d();
        purchase.c();

        TextUtils.isEmpty(purchase.c.optString("orderId"));
        purchase.e();
    }

    // Initializes the product lists for in-app and subscription products and connects the billing client.
    public final void initializeProducts() {
        // Rebuilt on every call: in-app IDs get type "inapp", subscription IDs get "subs". An
        // empty source list leaves its list empty, and queryAllProducts then skips that query.
        inAppProducts = new ArrayList<>();
        subscriptionProducts = new ArrayList<>();

        for (String productId : (List<String>) InterstitialAdController.productIds) {
            A6.j productBuilder = new A6.j(0);
            productBuilder.a = productId;
            productBuilder.b = "inapp";
            inAppProducts.add(productBuilder.a());
        }

        for (String subId : (List<String>) InterstitialAdController.subscriptionIds) {
            A6.j productBuilder = new A6.j(0);
            productBuilder.a = subId;
            productBuilder.b = "subs";
            subscriptionProducts.add(productBuilder.a());
        }

        try {
            // The connection attempt with MultiTypeHandler 26 starts only when c() is false. When
            // it is true, the service_Unavailable toast is shown instead.
            if (!getBillingClient().c()) {
                MultiTypeHandler handler = new MultiTypeHandler(this, 26);
                getBillingClient().g(handler);
            } else {
                CustomToast.showToast(false, context, q(R.string.service_Unavailable), 0, 3);
            }
        } catch (Exception e) {
            CustomToast.showToast(true, context, q(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Returns the billing client, creating it on first use.
    public final E1.c_2 getBillingClient() {
        // Created lazily. Calling this before onCreate sets context throws, and so does calling it
        // after C() cleared the listener.
        if (billingClient == null) {
            Context context = this.context;
            Z5.e_2 pendingPurchasesParams = new Z5.e_2(7);
            BillingCallback purchaseListener = this.purchaseListener;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (purchaseListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            billingClient = purchaseListener != null
                    ? new E1.c_2(pendingPurchasesParams, context, purchaseListener)
                    : new E1.c_2(pendingPurchasesParams, context);
        }
        return billingClient;
    }

    // Checks if billing is available and returns a corresponding response code.
    public final int checkBillingAvailability() {
        E1.c_2 client = getBillingClient();
        E1.i_2 status;

        if (!client.c()) {
            status = E1.A_2.j;
            if (status.a != 0) {
                client.m(E1.y_2.a(2, 5, status));
            } else {
                client.n(E1.y_2.b(5));
            }
        } else {
            E1.i_2 okResult = E1.A_2.a;
            if (client.i) {
                status = E1.A_2.i;
            } else {
                status = E1.A_2.l;
            }
            zzga failurePayload = null;
            zzge successPayload = null;
            // A non-zero status is reported as a failure payload, zero as a success payload. If
            // building either payload throws, the error is logged and null is still passed on.
            if (status.a != 0) {
                int source = E1.y_2.a;
                try {
                    zzfz failureEvent = zzga.zzy();
                    zzgg result = zzgk.zzy();
                    result.zzn(status.a);
                    result.zzm(status.b);
                    result.zzo(9);
                    failureEvent.zzl(result);
                    failureEvent.zzn(5);
                    zzgz details = zzhb.zzy();
                    details.zzl(2);
                    failureEvent.zzm((zzhb) details.zzf());
                    failurePayload = (zzga) failureEvent.zzf();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                }
                client.m(failurePayload);
            } else {
                int source = E1.y_2.a;
                try {
                    zzgd successEvent = zzge.zzy();
                    successEvent.zzm(5);
                    zzgz details = zzhb.zzy();
                    details.zzl(2);
                    successEvent.zzl((zzhb) details.zzf());
                    successPayload = (zzge) successEvent.zzf();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                }
                client.n(successPayload);
            }
        }

        int resultCode = status.a;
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
            if (getBillingClient().c()) {
                // Requires productDetailsList from queryAllProducts. If it is still null, the
                // exception lands in the catch below. Only the first entry matching the SKU is
                // used.
                Optional<ProductEntry> matchingEntry = productDetailsList.stream()
                        .filter(new SkuFilter(skuId, 0))
                        .findFirst();

                if (matchingEntry.isPresent()) {
                    E1.n_2 selectedProductDetails = matchingEntry.get().productDetails;
                    List offerDetails;
                    v4.q_2 productDetailsParamsList;

                    // A subscription with an offer list always uses the offer at index 0. An empty
                    // list throws and ends in the toast.
                    if (selectedProductDetails.d.equals("subs") &&
                            (offerDetails = selectedProductDetails.h) != null) {

                        String offerToken = ((E1.m_2) offerDetails.get(0)).a;

                        Dispatcher paramsBuilder = new Dispatcher(2);
                        paramsBuilder.first = selectedProductDetails;

                        if (selectedProductDetails.a() != null) {
                            String oneTimeOfferToken = selectedProductDetails.a().b;
                            if (oneTimeOfferToken != null) {
                                paramsBuilder.second = oneTimeOfferToken;
                            }
                        }

                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }

                        // The subscription offer token overwrites any one-time token set just
                        // above. An empty token is rejected first.
                        paramsBuilder.second = offerToken;
                        zzaa.zzc((E1.n_2) paramsBuilder.first, "ProductDetails is required for constructing ProductDetailsParams.");
                        if (((E1.n_2) paramsBuilder.first).h != null) {
                            zzaa.zzc((String) paramsBuilder.second,
                                    "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        }
                        Object[] params = {new E1.e_2(paramsBuilder)};
                        v4.j emptyList = v4.l_2.b;
                        k3.a_2.c(1, params);
                        productDetailsParamsList = v4.l_2.w(1, params);

                    } else {
                        Dispatcher paramsBuilder = new Dispatcher(2);
                        paramsBuilder.first = selectedProductDetails;

                        if (selectedProductDetails.a() != null) {
                            String oneTimeOfferToken = selectedProductDetails.a().b;
                            if (oneTimeOfferToken != null) {
                                paramsBuilder.second = oneTimeOfferToken;
                            }
                        }

                        // Same checks as the subscription branch. Only the one-time token, if any,
                        // is carried.
                        zzaa.zzc((E1.n_2) paramsBuilder.first, "ProductDetails is required for constructing ProductDetailsParams.");
                        if (((E1.n_2) paramsBuilder.first).h != null) {
                            zzaa.zzc((String) paramsBuilder.second,
                                    "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        }
                        Object[] params = {new E1.e_2(paramsBuilder)};
                        v4.j emptyList = v4.l_2.b;
                        k3.a_2.c(1, params);
                        productDetailsParamsList = v4.l_2.w(1, params);
                    }

                    l1.s_2 flowBuilder = new l1.s_2(2, false);
                    B5.a_2 updateParamsBuilder = new B5.a_2(0);
                    updateParamsBuilder.a = true;
                    flowBuilder.c = updateParamsBuilder;
                    flowBuilder.b = new ArrayList<>(productDetailsParamsList);
                    E1.g_2 billingFlowParams = flowBuilder.e();

                    // The flow is launched against the activity captured in onCreate.
                    getBillingClient().d(activity, billingFlowParams);
                } else {
                    // Reached when the SKU has no queried details, for example before the product
                    // query has returned.
                    CustomToast.showToast(false, context, q(R.string.product_Id_not_Available), 0, 4);
                }
            } else {
                CustomToast.showToast(false, context, q(R.string.service_Unavailable_Help), 0, 6);
            }
        } catch (Exception e) {
            CustomToast.showToast(true, context, q(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Processes the list of purchases.
    public final void processPurchases(List<Purchase> purchases, boolean forceUpdate) {
        try {
            // Only purchases accepted by ItemFilter mode 2 are processed.
            for (Purchase purchase : (List<Purchase>) purchases.stream()
                    .filter(new ItemFilter(this, 2))
                    .collect(Collectors.toList())) {

                ArrayList<String> productIds = purchase.a();

                for (int i = 0; i < productIds.size(); i++) {
                    productIds.size();
                    productIds.size();

                    String productId = productIds.get(i);
                    // Every product ID of a kept purchase is appended to purchaseTokens, whether
                    // or not its details were found.
                    purchaseTokens.add(productIds.get(i));

                    Optional<ProductEntry> matchingPurchase = productDetailsList.stream()
                            .filter(new SkuFilter(productId, 1))
                            .findFirst();

                    // Only IDs with queried details produce a PurchaseEntry. "inapp" maps to 2 and
                    // "subs" to 3. Any other type throws, which aborts the whole loop into the
                    // toast.
                    if (matchingPurchase.isPresent()) {
                        hasProductDetails = true;
                        E1.n_2 productDetails = matchingPurchase.get().productDetails;
                        String productType = productDetails.d;

                        int productCategory;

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

                        ProductEntry productEntry = new ProductEntry(productCategory, productDetails);
                        PurchaseEntry purchaseEntry = new PurchaseEntry(productEntry, purchase);

                        purchaseResults.add(purchaseEntry);

                        // Posted through runOnUiThread so view changes run on the main thread
                        // whichever thread delivers the purchases.
                        activity.runOnUiThread(new DeferredHighlight(this, productId, purchase, 14));
                    }
                }
            }

            // With forceUpdate, one ProductUiUpdater runs per configured ID, in-app first. For
            // example, 2 in-app and 1 subscription give indices 0 and 1 for in-app and 2 for the
            // subscription.
            if (forceUpdate) {
                pendingSnackbar = false;
                int sessionCount = InterstitialAdController.sessionCount;

                ArrayList<String> allProductIds = new ArrayList<>();
                allProductIds.addAll(InterstitialAdController.productIds);
                allProductIds.addAll(InterstitialAdController.subscriptionIds);

                ArrayList productEntries = new ArrayList<>();
                for (PurchaseEntry entry : purchaseResults) {
                    productEntries.add(entry.entry);
                }

                allProductIds.toString();
                productEntries.toString();

                for (int i = 0; i < allProductIds.size(); i++) {
                    allProductIds.size();
                    activity.runOnUiThread(new ProductUiUpdater(this, i, productEntries));
                }

                if (pendingSnackbar) {
                    pendingSnackbar = false;
                    showProgressSnackbar();
                }
            } else {
                for (PurchaseEntry entry : purchaseResults) {
                    // Without forceUpdate, each collected entry whose status is not 1 is handed to
                    // processPurchaseResult.
                    if (entry.status != 1) {
                        processPurchaseResult(entry);
                    }
                }
            }
        } catch (Exception e) {
            CustomToast.showToast(true, context, q(R.string.manufacturer_not_available), 0, 6);
        }
    }

    // Queries all products and subscriptions.
    public final void queryAllProducts(boolean forceUpdate) {
        // Every result list is replaced, so a new query never mixes with data from an earlier one.
        // Both type queries then fill the same fresh lists.
        subscriptionDetails = new ArrayList<>();
        productDetailsList = new ArrayList<>();
        pendingProductIds = new ArrayList<>();
        purchaseResults = new ArrayList<>();
        purchaseTokens = new ArrayList<>();

        if (!inAppProducts.isEmpty()) {
            queryProductDetails("inapp", inAppProducts, forceUpdate);
        }

        if (!subscriptionProducts.isEmpty()) {
            queryProductDetails("subs", subscriptionProducts, forceUpdate);
        }
    }

    // Queries product details for the given product type.
    public final void queryProductDetails(String productType, List products, boolean forceUpdate) {
        try {
            l1.l_2 queryParamsBuilder = new l1.l_2(8, false);
            queryParamsBuilder.y(products);

            MultiTypeHandler callback = new MultiTypeHandler(queryParamsBuilder);
            // The callback receives the product list, type and forceUpdate, so the result can be
            // tied back to this query.
            getBillingClient().e(callback,
                    new PurchaseCallback(this, products, productType, forceUpdate));
        } catch (Exception e) {
            e.getMessage();
            CustomToast.showToast(true, context, q(R.string.manufacturer_not_available), 0, 6);
        }
    }
}
