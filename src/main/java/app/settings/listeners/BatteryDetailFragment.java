/*
 * Builds a battery details screen: a grid of cards that show readings from the sticky
 * ACTION_BATTERY_CHANGED broadcast and a hidden PowerProfile capacity, plus a bottom sheet that
 * explains one chosen reading. onCreate picks the sheet text colors from the theme mode and
 * creates the settings stores and BatteryManager. onViewCreated binds every view, fills capacity,
 * technology and health, and attaches the touch, click, scroll, sheet and back-press helpers,
 * which get `this` so they can reach the public fields. A receiver registered in onResume and
 * removed in onPause keeps readings coming. updateDetailView and updateCardTints render shared
 * fields such as detailType, tintColor and batteryLevel, which must hold values before they run.
 */
package app.settings.listeners;

import static app.dialogs.FlowUtil.alphaSteps;

import app.billing.EmptyClickListener;
import app.battery.BatteryEventReceiver;
import app.bridge.CallbackBridge;
import app.callbacks.BackPressCallback;
import app.dialogs.SettingsPrefs;
import app.runner.SheetCallback;
import app.dialogs.FlowUtil;
import app.gestures.CardTouchListener;
import app.runnable.PostRunnable;
import com.torrenex.batterychargealarm.R;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torrenex.batterychargealarm.flow.view.MovableFloatingActionButton;
import com.torrenex.batterychargealarm.library.threecolorindicator.ThreeColorIndicator;
import com.torrenex.batterychargealarm.view.WaveLoadingView;

/**
 * Views and battery values are public fields so that the receiver, listener, runnable and callback
 * objects built with `this` can read and change them directly.
 */
public class BatteryDetailFragment extends Fragment {
    /** Fragment.requireActivity under the name the shared callbacks (BackPressCallback, ActivityClickListener) call. */
    public final androidx.fragment.app.FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    /**
     * Read in onViewCreated only for the stored "ScreenWidth" value that sets the horizontal
     * padding of the sheet text.
     */
    public SettingsPrefs prefs;
    /**
     * Supplies the index into alphaSteps for the wave view's alpha in onViewCreated.
     */
    public SettingsPrefs batteryStats;
    /**
     * Can be null if the system service lookup yields nothing, which is why formatChargeRate
     * checks it before calling getIntProperty.
     */
    public BatteryManager batteryManager;
    public TextView statusView;
    public TextView levelText;
    public TextView chargeCounterText;
    public TextView tempView;
    public TextView typeView, voltageView, capacityView, healthView;
    public TextView capacityMahView, technologyView, temperatureView, rootView;
    public LinearProgressIndicator levelProgress;
    public ThreeColorIndicator rangeIndicator;
    //Layouts
    public RelativeLayout healthLayout, statusLayout, typeLayout, voltageLayout;
    public RelativeLayout capacityLayout, temperatureLayout, levelLayout, chargeTypeLayout, chargeLayout;
    public LinearLayout typeIconsLayout;
    public WaveLoadingView waveView;
    public NestedScrollView scrollView;
    public MovableFloatingActionButton fab;
    //CardViews
    public CardView cardHealth, cardStatus, cardChargeType, cardVoltage;
    public CardView cardType, cardTemperature, cardCapacity, cardLevel, cardBatteryInfo;
    //SheetBehavior
    public BottomSheetBehavior sheetBehavior;
    public ImageView mainIcon;
    public ImageView dischargingIcon, chargingIcon, wirelessIcon;
    public ImageView acIcon, usbIcon, dockIcon, unknownIcon;
    public TextView titleText, valueText, descriptionText, detailText;
    public Context context;
    /**
     * Starts at 0, which as a color int is fully transparent, until something assigns it.
     * updateDetailView and updateCardTints both apply it as a tint.
     */
    public int tintColor;
    /**
     * Assigned only in onCreate for theme modes 0 and 1. Any other mode leaves them at 0.
     */
    public int titleColor, valueColor, descriptionColor, detailColor;
    /**
     * 0 marks a capacity that the reflective PowerProfile lookup could not read, and it is then
     * shown as "0 mAh".
     */
    public int batteryCapacity = 0;
    /**
     * Read only as the indicator text in the "Capacity" case of updateDetailView.
     */
    public int chargeMah = 0;
    /**
     * Tint for the inactive power-source and status icons in the sheet. BLUE is kept only when the
     * theme mode is neither 0 nor 1.
     */
    public int defaultTintColor = Color.BLUE;
    /**
     * updateDetailView declares a local variable with the same name as powerSource, so the
     * "ChargeType" case never touches this field.
     */
    public String chargeType, powerSource;
    public String technology;
    public String batteryStatus;
    public String healthValue;
    public String temperatureValue;
    public String voltageValue;
    /**
     * A percentage that drives the "Level" and "Capacity" cases. Their icon choice uses the
     * thresholds 25, 50, 75 and 95.
     */
    public int batteryLevel = 0;
    /**
     * The "Temp" case maps this value onto a 0–100 indicator position through a ladder of
     * thresholds.
     */
    public double batteryTemperature = 0;
    /**
     * Picks which case of updateDetailView fills the sheet. The initial "na" matches no case, so
     * in that state only the main icon tint changes.
     */
    public String detailType = "na";
    /**
     * Registered in onResume and unregistered in onPause, with onDestroy trying once more inside a
     * catch.
     */
    public final BatteryEventReceiver batteryReceiver = new BatteryEventReceiver(this, 3);
    /**
     * The same listener instance is attached to all nine cards in onViewCreated.
     */
    public final CardTouchListener touchListener = new CardTouchListener(this, 4);

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_battery_detail, container, false);
    }

    @Override
    public final void onDestroy() {
        // onPause has already unregistered the receiver by this point, so unregisterReceiver can
        // throw IllegalArgumentException here. The catch absorbs it so that super.onDestroy still
        // runs.
        try {
            context.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // This call pairs with the registration in onResume. Each resume registers the receiver
        // once, and each pause removes it.
        context.unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery
        // state as soon as it is registered, without waiting for the next change.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, filter);
        super.onResume();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onResume, onPause, onDestroy, onViewCreated and the render methods
        // all use this field. Those methods run after onCreate, so it is set before any of them
        // need it.
        context = getContext();
        // The result is discarded. The call serves only to throw IllegalStateException early if
        // the fragment is not attached to an activity.
        requireActivity();
        batteryStats = new SettingsPrefs(context, 1);
        prefs = new SettingsPrefs(context, 0);
        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        //Set up view colors
        switch (FlowUtil.getThemeMode(context)) {
            case 0: {
                defaultTintColor = Color.WHITE;
                titleColor = ContextCompat.getColor(context, R.color.colorSheetLightTitle);
                valueColor = ContextCompat.getColor(context, R.color.colorSheetLightValue);
                descriptionColor = ContextCompat.getColor(context, R.color.colorSheetLightDescription);
                detailColor = ContextCompat.getColor(context, R.color.colorSheetDetail);
                break;
            }
            case 1: {
                defaultTintColor = Color.BLACK;
                titleColor = ContextCompat.getColor(context, R.color.colorSheetDarkTitle);
                valueColor = ContextCompat.getColor(context, R.color.colorSheetDarkValue);
                descriptionColor = ContextCompat.getColor(context, R.color.colorSheetDarkDescription);
                detailColor = ContextCompat.getColor(context, R.color.colorSheetDetail);
                break;
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Each field is bound to the view ID written beside it. Field names and ID names do not
        // always describe the same reading (statusView takes textViewBMHealthValue, for example),
        // so go by the ID when changing the layout.
        waveView = view.findViewById(R.id.waveLoadingView);
        levelText = view.findViewById(R.id.textViewBMLevel);
        chargeCounterText = view.findViewById(R.id.textViewBMChrgRateRatio);
        levelProgress = view.findViewById(R.id.progressBattAnalytics);
        levelProgress.setTrackColor(Color.TRANSPARENT);
        // A max of 100 lets a battery percentage be set on this indicator as its progress without
        // any scaling.
        levelProgress.setMax(100);
        statusView = view.findViewById(R.id.textViewBMHealthValue);
        tempView = view.findViewById(R.id.textViewBMCapacityValue);
        typeView = view.findViewById(R.id.textViewBMTemperatureValue);
        voltageView = view.findViewById(R.id.textViewBMTypeValue);
        capacityView = view.findViewById(R.id.textViewBMVoltageValue);
        healthView = view.findViewById(R.id.textViewBMStatusValue);
        capacityMahView = view.findViewById(R.id.textViewBMChargeTypeValue);
        technologyView = view.findViewById(R.id.textViewBMTimeLeftValue);
        temperatureView = view.findViewById(R.id.textViewBMRatedCapacityValue);
        rootView = view.findViewById(R.id.backLayout);
        //Get some battery information from system
        try {
            // PowerProfile is not public SDK API, so it is reached by reflection. Any failure,
            // such as a missing class, a missing constructor or a denied call, lands in the catch
            // below.
            final Object mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            // getBatteryCapacity returns a boxed Double. The value is unboxed to double and then
            // truncated to int, so a result of 4000.0 becomes 4000.
            batteryCapacity = (int) (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(mPowerProfile_);
        } catch (Exception e) {
            e.getLocalizedMessage();
            // Resets the capacity to 0 in case an exception came after a partial step, so the text
            // below reads "0 mAh".
            batteryCapacity = 0;
        }
        // Runs whether or not the reflection succeeded, so this view always shows either the
        // capacity or "0 mAh".
        healthView.setText(batteryCapacity + " mAh");
        //Get new battery information
        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver does not subscribe to anything. It only returns the last
        // sticky ACTION_BATTERY_CHANGED intent, or null if there is none.
        Intent batt = context.registerReceiver(null, filter);
        // If there is no intent, or EXTRA_PRESENT is false, the block is skipped and both
        // technology and healthValue stay null. Later sheet cases then show empty values for them.
        boolean isPresent = batt != null && batt.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        if (isPresent) {
            technology = batt.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int health = batt.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            try {
                technologyView.setText(technology);
                String tempStr;
                // Turns the BatteryManager health constant into a display label. A missing extra
                // (read as 0) and any constant not listed, for example BATTERY_HEALTH_UNKNOWN,
                // both become "Unknown".
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_COLD: {
                        tempStr = "Cold";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_DEAD: {
                        tempStr = "Dead";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_GOOD: {
                        tempStr = "Good";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
                        tempStr = "Over Heat";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
                        tempStr = "Over Voltage";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: {
                        tempStr = "Failure";
                        break;
                    }
                    default: {
                        tempStr = "Unknown";
                        break;
                    }
                }
                healthValue = tempStr;
                capacityMahView.setText(healthValue);
            } catch (Exception e) {
                // Any failure while setting these texts is rethrown unchecked, so it stops
                // onViewCreated instead of being swallowed like the reflection failure above.
                throw new RuntimeException(e);
            }
        }
        batteryStats.getLowBatteryColor();
        //Layouts
        healthLayout = view.findViewById(R.id.layoutBMChargeType);
        statusLayout = view.findViewById(R.id.layoutBMStatus);
        typeLayout = view.findViewById(R.id.layoutBMTemperature);
        voltageLayout = view.findViewById(R.id.layoutBMType);
        capacityLayout = view.findViewById(R.id.layoutBMVoltage);
        temperatureLayout = view.findViewById(R.id.layoutBMCapacity);
        levelLayout = view.findViewById(R.id.layoutBMLevel);
        chargeTypeLayout = view.findViewById(R.id.layoutBMHealth);
        chargeLayout = view.findViewById(R.id.layoutBMChargeRateRatio);
        //Scroll view
        scrollView = view.findViewById(R.id.nestedScrollViewBatteryLayout);
        //Floating button
        fab = view.findViewById(R.id.fabBMRefresh);
        // The scroll listener is added only after fab is bound, since the bridge gets `this` and
        // may reach that field once scrolling starts.
        scrollView.setOnScrollChangeListener(new CallbackBridge(this, 7));
        //CardViews
        cardHealth = view.findViewById(R.id.cardViewBMHealth);
        cardStatus = view.findViewById(R.id.cardViewBMTemperature);
        cardChargeType = view.findViewById(R.id.cardViewBMVoltage);
        cardCapacity = view.findViewById(R.id.cardViewBMChargeType);
        cardTemperature = view.findViewById(R.id.cardViewBMTimeLeft);
        cardType = view.findViewById(R.id.cardViewBMType);
        cardVoltage = view.findViewById(R.id.cardViewBMCapacity);
        cardLevel = view.findViewById(R.id.cardViewBMRatedCapacity);
        cardBatteryInfo = view.findViewById(R.id.cardViewBMStatus);
        //Touch listener
        cardHealth.setOnTouchListener(touchListener);
        cardStatus.setOnTouchListener(touchListener);
        cardChargeType.setOnTouchListener(touchListener);
        cardCapacity.setOnTouchListener(touchListener);
        cardTemperature.setOnTouchListener(touchListener);
        cardType.setOnTouchListener(touchListener);
        cardVoltage.setOnTouchListener(touchListener);
        cardLevel.setOnTouchListener(touchListener);
        cardBatteryInfo.setOnTouchListener(touchListener);
        //BottomSheet
        final RelativeLayout bottomSheet = view.findViewById(R.id.relativeLayoutBMBatteryDetails);
        // BottomSheetBehavior.from throws IllegalArgumentException if this layout's parent is not
        // a CoordinatorLayout using BottomSheetBehavior. With setHideable(false), the sheet can be
        // collapsed but never swiped fully out of view.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setHideable(false);
        //Layout elements
        mainIcon = bottomSheet.findViewById(R.id.imageViewBMSheetDetailImage);
        titleText = bottomSheet.findViewById(R.id.textViewBMSheetDetailTitle);
        // The colors come from onCreate, which always runs before onViewCreated, so the theme
        // choice is already made here.
        titleText.setTextColor(titleColor);
        valueText = bottomSheet.findViewById(R.id.textViewBMSheetDetailValue);
        valueText.setTextColor(valueColor);
        descriptionText = bottomSheet.findViewById(R.id.textViewBMSheetDetailDescription);
        descriptionText.setTextColor(descriptionColor);
        detailText = bottomSheet.findViewById(R.id.textViewBMSheetDetailText);
        detailText.setTextColor(detailColor);
        // Pads each side by a tenth of the stored width, truncated. A stored 1080 gives 108 px
        // left and right, and the default 0 leaves no padding.
        int screenWidth = (int) (prefs.prefs.getInt("ScreenWidth", 0) * 0.1);
        descriptionText.setPadding(screenWidth, 0, screenWidth, 0);
        detailText.setPadding(screenWidth, 0, screenWidth, 0);
        typeIconsLayout = bottomSheet.findViewById(R.id.layoutBMSheetStatusIcon);
        dischargingIcon = bottomSheet.findViewById(R.id.imageViewBMSheetStatusTypeDischarging);
        chargingIcon = bottomSheet.findViewById(R.id.imageViewBMSheetStatusTypeCharging);
        wirelessIcon = bottomSheet.findViewById(R.id.imageViewBMSheetStatusTypeWireless);
        acIcon = bottomSheet.findViewById(R.id.imageViewBMSheetStatusTypeAC);
        usbIcon = bottomSheet.findViewById(R.id.imageViewBMSheetStatusTypeUSB);
        dockIcon = bottomSheet.findViewById(R.id.imageViewBMSheetStatusTypeDock);
        unknownIcon = bottomSheet.findViewById(R.id.imageViewBMSheetStatusTypeUnknown);
        rangeIndicator = bottomSheet.findViewById(R.id.indicatorBattery);
        //Close button
        final MovableFloatingActionButton closeButton = bottomSheet.findViewById(R.id.fabBMSheetDetailClose);
        // Only the sheet's close button is found through bottomSheet rather than the root view,
        // and it shares the BatteryClickListener type with the cards.
        closeButton.setOnClickListener(new BatteryClickListener(this, 4));
        sheetBehavior.addBottomSheetCallback(new SheetCallback(this, 1));
        final OnBackPressedDispatcher backPress = requireActivity().getOnBackPressedDispatcher();
        // Tying the callback to getViewLifecycleOwner removes it automatically when the view is
        // destroyed, so a recreated view does not stack a second back handler.
        backPress.addCallback(getViewLifecycleOwner(), new BackPressCallback(this, 13));
        // This must run after every sheet view and rangeIndicator have been bound above, because
        // resetDetailView touches them all. It starts the sheet empty, with the icon row and range
        // indicator hidden.
        resetDetailView();
        //Set click listeners
        cardHealth.setOnClickListener(new BatteryClickListener(this, 5));
        cardStatus.setOnClickListener(new BatteryClickListener(this, 6));
        cardChargeType.setOnClickListener(new BatteryClickListener(this, 7));
        // cardCapacity gets an EmptyClickListener rather than a BatteryClickListener, unlike the
        // other eight cards.
        cardCapacity.setOnClickListener(new EmptyClickListener(3));
        cardTemperature.setOnClickListener(new BatteryClickListener(this, 8));
        cardType.setOnClickListener(new BatteryClickListener(this, 9));
        cardVoltage.setOnClickListener(new BatteryClickListener(this, 0));
        cardLevel.setOnClickListener(new BatteryClickListener(this, 1));
        cardBatteryInfo.setOnClickListener(new BatteryClickListener(this, 2));
        fab.setOnClickListener(new BatteryClickListener(this, 3));
        // getTransBgBat must return an index within alphaSteps, otherwise
        // ArrayIndexOutOfBoundsException is thrown here.
        waveView.setAlpha(alphaSteps[batteryStats.getTransBgBat()]);
        // post runs the runnable on the UI thread after the current layout pass, so view sizes are
        // measured by the time it executes.
        rootView.post(new PostRunnable(this, 18));
    }

    /**
     * Fills the bottom sheet for the reading named by detailType, using the shared value fields.
     * It only shows or hides parts of the sheet and never resets them, so callers should run
     * resetDetailView first. Otherwise icons hidden by an earlier case stay hidden, and the range
     * indicator stays visible for "Type", "Volt" and "Health".
     */
    public final void updateDetailView() {
        // Applied before the switch, so the tint changes even when detailType matches no case.
        mainIcon.setImageTintList(ColorStateList.valueOf(tintColor));
        final ColorStateList colorActivePowerSource = ColorStateList.valueOf(Color.RED);
        final ColorStateList colorInactivePowerSource = ColorStateList.valueOf(defaultTintColor);

        switch (detailType) {
            case "ChargeType": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_settings_input_hdmi_24));
                titleText.setText("Charging Type");
                valueText.setText(chargeType);
                descriptionText.setText("Shows what type of charging is the device using. The types of power sources are:");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("• AC charger\n• USB charger\n• Dock charger\n• Wireless charger");
                typeIconsLayout.setVisibility(View.VISIBLE);
                dischargingIcon.setVisibility(View.GONE);
                chargingIcon.setVisibility(View.GONE);
                // This local variable hides the field of the same name. The switch below reads
                // chargeType through it.
                String powerSource = chargeType;
                // The match is exact and case-sensitive. The matching icon is tinted red and the
                // other four take defaultTintColor; for example, "usb" in lower case falls to the
                // default branch.
                switch (powerSource) {
                    case "WIRELESS": {
                        wirelessIcon.setImageTintList(colorActivePowerSource);
                        acIcon.setImageTintList(colorInactivePowerSource);
                        usbIcon.setImageTintList(colorInactivePowerSource);
                        dockIcon.setImageTintList(colorInactivePowerSource);
                        unknownIcon.setImageTintList(colorInactivePowerSource);
                        break;
                    }
                    case "AC": {
                        wirelessIcon.setImageTintList(colorInactivePowerSource);
                        acIcon.setImageTintList(colorActivePowerSource);
                        usbIcon.setImageTintList(colorInactivePowerSource);
                        dockIcon.setImageTintList(colorInactivePowerSource);
                        unknownIcon.setImageTintList(colorInactivePowerSource);
                        break;
                    }
                    case "USB": {
                        wirelessIcon.setImageTintList(colorInactivePowerSource);
                        acIcon.setImageTintList(colorInactivePowerSource);
                        usbIcon.setImageTintList(colorActivePowerSource);
                        dockIcon.setImageTintList(colorInactivePowerSource);
                        unknownIcon.setImageTintList(colorInactivePowerSource);
                        break;
                    }
                    case "DOCK": {
                        wirelessIcon.setImageTintList(colorInactivePowerSource);
                        acIcon.setImageTintList(colorInactivePowerSource);
                        usbIcon.setImageTintList(colorInactivePowerSource);
                        dockIcon.setImageTintList(colorActivePowerSource);
                        unknownIcon.setImageTintList(colorInactivePowerSource);
                        break;
                    }
                    case "Unknown": {
                        wirelessIcon.setImageTintList(colorInactivePowerSource);
                        acIcon.setImageTintList(colorInactivePowerSource);
                        usbIcon.setImageTintList(colorInactivePowerSource);
                        dockIcon.setImageTintList(colorInactivePowerSource);
                        unknownIcon.setImageTintList(colorActivePowerSource);
                        break;
                    }
                    // For an unrecognised charge type, none of the five icons is highlighted.
                    default: {
                        wirelessIcon.setImageTintList(colorInactivePowerSource);
                        acIcon.setImageTintList(colorInactivePowerSource);
                        usbIcon.setImageTintList(colorInactivePowerSource);
                        dockIcon.setImageTintList(colorInactivePowerSource);
                        unknownIcon.setImageTintList(colorInactivePowerSource);
                        break;
                    }
                }
                break;
            }
            case "Status": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_battery_charging_full_24));
                titleText.setText("Battery Status");
                valueText.setText(batteryStatus);
                descriptionText.setText("Shows the current status of the battery.");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("If its charging or discharging.");
                typeIconsLayout.setVisibility(View.VISIBLE);
                wirelessIcon.setVisibility(View.GONE);
                acIcon.setVisibility(View.GONE);
                usbIcon.setVisibility(View.GONE);
                dockIcon.setVisibility(View.GONE);
                unknownIcon.setVisibility(View.GONE);

                // Only the exact string "Charging" highlights the charging icon. Every other
                // status, including "Full", highlights the discharging icon.
                if(batteryStatus.equals("Charging")) {
                    chargingIcon.setImageTintList(colorActivePowerSource);
                    dischargingIcon.setImageTintList(colorInactivePowerSource);
                }else {
                    chargingIcon.setImageTintList(colorInactivePowerSource);
                    dischargingIcon.setImageTintList(colorActivePowerSource);
                }

                break;
            }
            case "Level": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_pie_chart_24));
                titleText.setText("Battery Level");
                valueText.setText(batteryLevel + "%");
                descriptionText.setText("Shows the current battery percentage.");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("• Don't drain the battery to zero\n" + "• Don't over charge the battery");

                rangeIndicator.setVisibility(View.VISIBLE);
                // Five ranges are declared, but only the first four widths are set below.
                rangeIndicator.setRangeCount(5);

                // The four widths 20, 40, 20 and 15 add up to 95. The range labels are set
                // separately from the widths.
                rangeIndicator.setFirstRange(20);
                rangeIndicator.setFirstRangeColor(Color.parseColor("#ff1a1a"));
                rangeIndicator.setFirstRangeText("0");

                rangeIndicator.setSecondRange(40);
                rangeIndicator.setSecondRangeColor(Color.parseColor("#ffad33"));
                rangeIndicator.setSecondRangeText("40");

                rangeIndicator.setThirdRange(20);
                rangeIndicator.setThirdRangeColor(Color.parseColor("#1a75ff"));
                rangeIndicator.setThirdRangeText("60");

                rangeIndicator.setFourthRange(15);
                rangeIndicator.setFourthRangeColor(Color.parseColor("#33cc33"));
                rangeIndicator.setFourthRangeText("75");

                // The fifth range gets a color and a label here, but no width.
                rangeIndicator.setFifthRangeColor(Color.parseColor("#cc0000"));
                rangeIndicator.setFifthRangeText("100");

                rangeIndicator.setBorderStrokeColor(valueColor);
                rangeIndicator.setValue(batteryLevel);
                rangeIndicator.setIndicatorTextColor(valueColor);
                rangeIndicator.setIndicatorText(batteryLevel + "%");

                // Picks the indicator icon by level. For example, 60 is below 75, so it gets the
                // 2-bar icon. 97 fails every test and keeps the full icon, and anything below 25,
                // including negative values, gets the 0-bar icon.
                int drawRes = R.drawable.baseline_battery_full_24;
                if (batteryLevel < 25) drawRes = R.drawable.baseline_battery_0_bar_24;
                else if (batteryLevel < 50) drawRes = R.drawable.baseline_battery_1_bar_24;
                else if (batteryLevel < 75) drawRes = R.drawable.baseline_battery_2_bar_24;
                else if (batteryLevel < 95) drawRes = R.drawable.baseline_battery_3_bar_24;
                rangeIndicator.setIndicatorDrawableId(drawRes);

                break;
            }
            case "Temp": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_thermostat_24));
                titleText.setText("Temperature");
                valueText.setText(temperatureValue);
                descriptionText.setText("Shows the temperature of the battery.");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("The temperature of the device always varies while using. But if the device temperature consistently goes above 50°C, there may be a problem with the battery.");

                rangeIndicator.setVisibility(View.VISIBLE);
                // Four ranges, with three widths of 25 set below. The fourth range gets only a
                // color and a label.
                rangeIndicator.setRangeCount(4);

                rangeIndicator.setFirstRange(25);
                rangeIndicator.setFirstRangeColor(Color.parseColor("#1a75ff"));
                rangeIndicator.setFirstRangeText("Cold");

                rangeIndicator.setSecondRange(25);
                rangeIndicator.setSecondRangeColor(Color.parseColor("#33cc33"));
                rangeIndicator.setSecondRangeText("Cool");

                rangeIndicator.setThirdRange(25);
                rangeIndicator.setThirdRangeColor(Color.parseColor("#ffad33"));
                rangeIndicator.setThirdRangeText("Warm");

                rangeIndicator.setFourthRangeColor(Color.parseColor("#cc0000"));
                rangeIndicator.setFourthRangeText("Hot");

                rangeIndicator.setBorderStrokeColor(valueColor);

                rangeIndicator.setIndicatorDrawableId(R.drawable.baseline_device_thermostat_24);

                // The thresholds are checked from the highest down, and the first one met wins.
                // For example, 36.5 fails every test down to ">= 35.0" and maps to 53, 41 maps to
                // 63, 120 maps to 100, and anything below -50 maps to 0.
                rangeIndicator.setValue(batteryTemperature >= 100.0 ? 100 :
                        batteryTemperature >= 90.0 ? 96 :
                                batteryTemperature >= 80.0 ? 91 :
                                        batteryTemperature >= 70.0 ? 88 :
                                                batteryTemperature >= 60.0 ? 83 :
                                                        batteryTemperature >= 51.0 ? 78 :
                                                                batteryTemperature >= 46.0 ? 74 :
                                                                        batteryTemperature >= 43.0 ? 68 :
                                                                                batteryTemperature >= 40.0 ? 63 :
                                                                                        batteryTemperature >= 38.0 ? 58 :
                                                                                                batteryTemperature >= 35.0 ? 53 :
                                                                                                        batteryTemperature >= 31.0 ? 49 :
                                                                                                                batteryTemperature >= 26.0 ? 45 :
                                                                                                                        batteryTemperature >= 21.0 ? 41 :
                                                                                                                                batteryTemperature >= 17.0 ? 37 :
                                                                                                                                        batteryTemperature >= 13.0 ? 34 :
                                                                                                                                                batteryTemperature >= 8.0 ? 30 :
                                                                                                                                                        batteryTemperature >= 5.0 ? 27 :
                                                                                                                                                                batteryTemperature >= 0.0 ? 22 :
                                                                                                                                                                        batteryTemperature >= -10.0 ? 18 :
                                                                                                                                                                                batteryTemperature >= -25.0 ? 13 :
                                                                                                                                                                                        batteryTemperature >= -50.0 ? 8 :
                                                                                                                                                                                                0);

                rangeIndicator.setIndicatorTextColor(valueColor);
                rangeIndicator.setIndicatorText(temperatureValue);

                break;
            }
            case "Type": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_device_unknown_24));
                titleText.setText("Battery Type");
                valueText.setText(technology);
                descriptionText.setText("Shows the technology that the battery is using.");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("In terms of chemical composition, there are so many types of batteries. Lithium-ion and Lithium-polymer are the most used battery types in modern devices");
                break;
            }
            case "Volt": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_electrical_services_24));
                titleText.setText("Voltage");
                valueText.setText(voltageValue);
                descriptionText.setText("Shows the voltage of the battery is using.");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("Battery voltage varies between 3v - 4.5v. If the battery voltage is higher than 5v there may be a problem with the battery");
                break;
            }
            case "Capacity": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_battery_alert_24));
                titleText.setText("Battery Capacity");
                valueText.setText(batteryCapacity + " mAh");
                descriptionText.setText("The maximum amount of energy the battery can hold.");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("Battery capacity is measured in mAh, which indicates how much energy the battery can store. The more mAh of the device, the more the battery life of the device.");

                rangeIndicator.setVisibility(View.VISIBLE);
                rangeIndicator.setRangeCount(2);
                // The first range width follows the current level. At 70, the green part is 70
                // wide, followed by a fixed 40-wide blue part.
                rangeIndicator.setFirstRange(batteryLevel);
                rangeIndicator.setFirstRangeColor(Color.parseColor("#33cc33"));
                rangeIndicator.setFirstRangeText("Remaining Capacity");

                rangeIndicator.setSecondRange(40);
                rangeIndicator.setSecondRangeColor(Color.parseColor("#0066ff"));
                rangeIndicator.setSecondRangeText("Total Capacity");

                rangeIndicator.setBorderStrokeColor(valueColor);
                rangeIndicator.setValue(batteryLevel);
                rangeIndicator.setIndicatorTextColor(valueColor);
                // The indicator text shows chargeMah, while the sheet's value line above shows
                // batteryCapacity.
                rangeIndicator.setIndicatorText(chargeMah + " mAh");

                // Uses the same level-to-icon thresholds as the "Level" case, so the two cases
                // show the same bar icon for the same level.
                int drawRes = R.drawable.baseline_battery_full_24;
                if (batteryLevel < 25) drawRes = R.drawable.baseline_battery_0_bar_24;
                else if (batteryLevel < 50) drawRes = R.drawable.baseline_battery_1_bar_24;
                else if (batteryLevel < 75) drawRes = R.drawable.baseline_battery_2_bar_24;
                else if (batteryLevel < 95) drawRes = R.drawable.baseline_battery_3_bar_24;
                rangeIndicator.setIndicatorDrawableId(drawRes);

                break;
            }
            case "Health": {
                mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_local_hospital_24));
                titleText.setText("Battery Health");
                valueText.setText(healthValue);
                descriptionText.setText("Shows the current health state of the battery.");
                detailText.setVisibility(View.VISIBLE);
                detailText.setText("Battery health is a measure of the battery performance and longevity. Which is determined by various health values\n" + "• Cold \n" + "• Dead \n" + "• Good \n" + "• Overheat \n" + "• Overvoltage ");
                break;
            }
            default:
                break;
        }
    }

    /**
     * Applies the shared tintColor to the background of all nine card layouts. It must run only
     * after onViewCreated has bound them; with tintColor still 0, the backgrounds are tinted
     * transparent.
     */
    public final void updateCardTints() {
        levelLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        statusLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        typeLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        voltageLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        capacityLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        temperatureLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        chargeTypeLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        healthLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        chargeLayout.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    /** Same as updateDetailView, under the name BatteryClickListener uses. */
    public final void refresh() {
        updateDetailView();
    }

    /**
     * Returns the sheet to its empty state. It clears the texts, hides detailText, the icon row
     * and the range indicator, and makes every icon inside the row visible again, undoing the GONE
     * settings from the "ChargeType" and "Status" cases.
     */
    public final void resetDetailView() {
        mainIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_battery_std_24));
        titleText.setText("");
        valueText.setText("");
        descriptionText.setText("");
        detailText.setText("");
        detailText.setVisibility(View.GONE);
        // Resets the alignment on every call, so any alignment changed elsewhere goes back to
        // centered.
        detailText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        typeIconsLayout.setVisibility(View.GONE);
        dischargingIcon.setVisibility(View.VISIBLE);
        chargingIcon.setVisibility(View.VISIBLE);
        wirelessIcon.setVisibility(View.VISIBLE);
        acIcon.setVisibility(View.VISIBLE);
        usbIcon.setVisibility(View.VISIBLE);
        dockIcon.setVisibility(View.VISIBLE);
        unknownIcon.setVisibility(View.VISIBLE);

        // rangeIndicator is shown again only by the "Level", "Temp" and "Capacity" cases.
        rangeIndicator.setVisibility(View.GONE);
    }

    /**
     * Builds a text of the form "X mA / Y mA", where X is charge_counter divided by 1000. Y is X
     * scaled up to a full 100 percent, or the system capacity property when the level is 0. The
     * batteryLevel parameter hides the field of the same name, and extras must be non-null.
     */
    public final String formatChargeRate(int batteryLevel, Bundle extras) {
        long current = 0;
        // A missing "charge_counter" key reads as 0, which makes both numbers 0 unless the level
        // is 0 and the fallback supplies a value.
        final int chargeCounter = extras.getInt("charge_counter", 0);
        // Integer division truncates, so 3,250,999 becomes 3250.
        int mAMPS = chargeCounter / 1000;
        try {
            // Multiplies before it divides, so 3250 times 100 / 45 gives 7222. A level of 0
            // throws ArithmeticException, and the catch handles that case.
            current = ((mAMPS) * 100L) / batteryLevel;
        } catch (ArithmeticException ae) {
            // A zero level falls back to the capacity property reported by the system
            ae.getLocalizedMessage();
            if (batteryManager != null) current = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            // -2147483648 is Integer.MIN_VALUE, which getIntProperty returns when the property is
            // unsupported. Both it and 0 end as 0, and a null batteryManager also leaves current
            // at 0.
            if (current == 0 || current == -2147483648) current = 0;
        }
        // The long result is cast to int for display. With 3250 and a level of 45, the method
        // returns "3250 mA / 7222 mA".
        return mAMPS + " mA / " + (int) current + " mA";
    }

}
