/*
 * Shows a non-cancelable bottom sheet of permission and special-access rows, each an
 * ExpandableView whose checkbox is set by refreshStatus. Row clicks and long clicks go to
 * PermissionToggleListener and PermissionLongClickListener instances told apart by a number.
 * openSettingsFor turns a key string into a runtime permission request or a system settings
 * screen, each sent through the ActivityResultLauncher registered for it. refreshStatus rereads
 * the states from the system and runs on each resume, so changes made in settings show up when the
 * user comes back. A failed launch raises GreenCode.delayedAdPending and shows a toast, and
 * showSnackbar puts a timed message inside the sheet.
 */
package app.billing;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import androidx.core.app.NotificationManagerCompat;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torrenex.batterychargealarm.flow.view.ExpandableView;
import com.torrenex.batterychargealarm.util.GreenCode;

import app.callbacks.ModeClickListener;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.listeners.PurchaseUpdateListener;
import app.ui.CustomToast;
import app.bridge2.MultiTypeHandler;
import app.ui.misc.AppComponentAdapter;

/**
 * State is set up in three stages that must happen in order: launchers at construction, context
 * and activity in onCreate, then the row views, packageName and powerManager in onViewCreated.
 */
public class PermissionFragment extends BottomSheetDialogFragment {
    /**
     * Simple class name, written to the Crashlytics log in onCreate so a crash report shows this
     * sheet was opened.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Set to true by each openSettingsFor branch except AppInfo when its launch throws; nothing in
     * this class sets it back to false.
     */
    public boolean settingsFailed = false;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Rows found in onViewCreated; refreshStatus dereferences every one of them, so none may be
     * touched before the view exists.
     */
    public ExpandableView batteryView, overlayView, storageView, bluetoothView,
            adminView, notificationAccessView, cameraView,
            appInfoView, dndView;
    /**
     * Captured in onCreate from the attached host; refreshStatus passes activity to
     * Settings.canDrawOverlays and uses context for the other checks.
     */
    public Context context;
    public FragmentActivity activity;
    public String packageName;
    public PowerManager powerManager;
    /**
     * Anchor for showSnackbar; if Snackbar.make cannot use it, showSnackbar returns without
     * showing anything.
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * Every launcher is registered in a field initializer because the Activity Result API only
     * allows registration before the fragment is created. The RequestPermission launchers take a
     * permission name, while the StartActivityForResult ones take an Intent. Each is paired with a
     * callback object whose number selects its branch.
     */
    public final ActivityResultLauncher storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new PermissionToggleListener(this, 0));
    public final ActivityResultLauncher adminLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionStateObserver(this, 0));
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new PermissionToggleListener(this, 6));
    public final ActivityResultLauncher dndLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeHandler(this, 27));
    public final ActivityResultLauncher overlayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new AppComponentAdapter(this, 27));
    public final ActivityResultLauncher batteryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionStateObserver(this, 1));
    public final ActivityResultLauncher bluetoothPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new PermissionToggleListener(this, 8));
    public final ActivityResultLauncher appInfoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionToggleListener(this, 9));
    public final ActivityResultLauncher cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new PermissionToggleListener(this, 10));
    /**
     * Optional; when non-null, onDismiss casts its target to Activity and passes it to
     * FlowUtil.countFragmentsNamed, so that target has to be an Activity.
     */
    public PurchaseUpdateListener dismissCallback = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        new SettingsPrefs(context, 0);

        // One of four styles comes from two flags: theme mode 0 picks the first pair and any other
        // mode the second, and the subscription flag picks within the pair. For example, mode 0
        // without the subscription gives the second id of the first pair.
        int theme;
        // Requires the application object to be a GreenCode; the Boolean it returns is unboxed
        // here, so a null would throw.
        boolean isSubscribed = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        boolean isDarkMode = FlowUtil.getThemeMode(context) == 0;
        if (isDarkMode) {
            theme = isSubscribed ? 2132017458 : 2132017459;
        } else {
            theme = isSubscribed ? 2132017456 : 2132017457;
        }
        // setStyle has to run here, before onCreateDialog builds the dialog, or the chosen style
        // would not apply.
        setStyle(STYLE_NORMAL, theme);

        FirebaseCrashlytics.getInstance().log(TAG);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated under a wrapper of FlowUtil.getThemeResId rather than the dialog's own theme.
        // With no parent given, the root gets no layout params from a container.
        return View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), 2131558503, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a settings screen, so a grant changed
        // outside the app shows up; onViewCreated has already assigned the rows by then.
        refreshStatus();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);
        coordinatorLayout = view.findViewById(2131362365);

        ImageView settingImg = view.findViewById(2131362875);
        // A null tint list shows the drawable in its own colors.
        ImageViewCompat.setImageTintList(settingImg, null);

        // Both values are read by refreshStatus, which first runs from onResume after this method.
        packageName = requireContext().getPackageName();
        powerManager = (PowerManager) requireContext().getSystemService(Context.POWER_SERVICE);

        dndView = view.findViewById(2131361948);
        overlayView = view.findViewById(2131361949);
        batteryView = view.findViewById(2131361945);
        storageView = view.findViewById(2131361951);

        bluetoothView = view.findViewById(2131361946);
        // Hidden, yet still wired below and refreshed in refreshStatus.
        bluetoothView.setVisibility(View.GONE);

        adminView = view.findViewById(2131361944);
        notificationAccessView = view.findViewById(2131361950);
        appInfoView = view.findViewById(2131361952);

        cameraView = view.findViewById(2131361947);
        cameraView.setVisibility(View.GONE);

        // The numbers are branch selectors inside the listener classes and differ between a row's
        // check and long-click listeners (dnd uses 11 and 2). Renumbering one changes which branch
        // runs.
        dndView.setOnCheckClickListener(new PermissionToggleListener(this, 11));
        dndView.setOnLongClickListener(new PermissionLongClickListener(this, 2));
        overlayView.setOnCheckClickListener(new PermissionToggleListener(this, 3));
        overlayView.setOnLongClickListener(new PermissionLongClickListener(this, 3));
        batteryView.setOnCheckClickListener(new PermissionToggleListener(this, 4));
        batteryView.setOnLongClickListener(new PermissionLongClickListener(this, 4));
        storageView.setOnCheckClickListener(new PermissionToggleListener(this, 5));
        storageView.setOnLongClickListener(new PermissionLongClickListener(this, 5));
        bluetoothView.setOnCheckClickListener(new PermissionToggleListener(this, 7));
        bluetoothView.setOnLongClickListener(new PermissionLongClickListener(this, 6));
        adminView.setOnCheckClickListener(new PermissionToggleListener(this, 12));
        adminView.setOnLongClickListener(new PermissionLongClickListener(this, 7));
        notificationAccessView.setOnCheckClickListener(new PermissionToggleListener(this, 13));
        notificationAccessView.setOnLongClickListener(new PermissionLongClickListener(this, 8));
        cameraView.setOnCheckClickListener(new PermissionToggleListener(this, 1));
        cameraView.setOnLongClickListener(new PermissionLongClickListener(this, 0));
        appInfoView.setOnCheckClickListener(new PermissionToggleListener(this, 2));
        appInfoView.setOnLongClickListener(new PermissionLongClickListener(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this, 9));
        // With both flags off, neither a back press nor an outside touch closes the sheet; it has
        // to be dismissed from code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Blue, Storage and Cam ask for a runtime permission, and the other keys open a settings
     * screen. delayedAdPending is cleared before each launch and set again if the launch throws.
     * An unknown key matches no case and does nothing.
     */
    public final void openSettingsFor(String type) {
        switch (type) {
            case "AppInfo":
                try {

                    GreenCode.delayedAdPending = false;
                    // This is an explicit component in the system settings package. On a device
                    // without it the launch throws, and this branch catches any Exception rather
                    // than only ActivityNotFoundException.
                    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI makes the details screen open for this app.
                    i.setData(Uri.parse("package:" + context.getPackageName()));
                    i.setComponent(cn);

                    appInfoLauncher.launch(i);

                } catch (Exception e) {
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
            case "Pop":
                try {
                    GreenCode.delayedAdPending = false;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + packageName));
                    overlayLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    settingsFailed = true;
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
            case "Battery":
                try {
                    GreenCode.delayedAdPending = false;
                    Intent intent = new Intent();
                    // Opens the list of battery optimization exemptions; whether the user exempted
                    // this app is read back in refreshStatus through
                    // isIgnoringBatteryOptimizations.
                    intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    batteryLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    settingsFailed = true;
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
            case "Blue":
                try {
                    GreenCode.delayedAdPending = false;
                    // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S); below
                    // that no request is made and no message is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        bluetoothPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
                    }
                } catch (ActivityNotFoundException e) {
                    settingsFailed = true;
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
            case "Storage":
                try {
                    GreenCode.delayedAdPending = false;
                    String permission;
                    // From Android 13 audio is covered by READ_MEDIA_AUDIO. refreshStatus makes
                    // the same choice, and the two must stay in step or the checkbox would test a
                    // different permission than the one requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permission = Manifest.permission.READ_MEDIA_AUDIO;
                    } else {
                        permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                    }

                    storagePermissionLauncher.launch(permission);

                } catch (ActivityNotFoundException e) {
                    settingsFailed = true;
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
            case "Cam":
                try {
                    GreenCode.delayedAdPending = false;
                    // On a device without any camera the request is skipped and a toast is shown
                    // instead.
                    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {

                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);

                    } else {
                        CustomToast.showToast(true, context, "Camera is not detected, you can't use this features!", 0, 3);
                    }
                } catch (ActivityNotFoundException e) {
                    settingsFailed = true;
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
            case "Admin":
                try {

                    GreenCode.delayedAdPending = false;
                    // Explicit component as in AppInfo, so this branch also catches any Exception.
                    ComponentName cname = new ComponentName("com.android.settings", "com.android.settings.DeviceAdminSettings");
                    Intent i = new Intent();
                    i.setComponent(cname);
                    adminLauncher.launch(i);
                } catch (Exception e) {
                    settingsFailed = true;
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
            case "DND":
                try {
                    GreenCode.delayedAdPending = false;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    dndLauncher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    settingsFailed = true;
                    GreenCode.delayedAdPending = true;
                    CustomToast.showToast(false, context, getString(2131952176), 0, 3);
                }
                break;
        }
    }

    /**
     * Requires the view setup to have run first: the row views, powerManager and packageName are
     * assigned there and dereferenced here.
     */
    // Result of the app-info screen (PermissionToggleListener type 9): shows the grant states as
    // they are now.
    public final void onSettingsResult() {
        refreshStatus();
    }

    public final void refreshStatus() {

        // Every state is read fresh on each call rather than cached, so repeated calls are
        // harmless.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted();

        dndView.setCheckBoxStatus(isNotificationPolicyAccessGranted);
        overlayView.setCheckBoxStatus(Settings.canDrawOverlays(activity));
        batteryView.setCheckBoxStatus(powerManager.isIgnoringBatteryOptimizations(packageName));

        // 33 is TIRAMISU, matching the storage branch of openSettingsFor.
        storageView.setCheckBoxStatus(ContextCompat.checkSelfPermission(context,
                Build.VERSION.SDK_INT >= 33
                        ? Manifest.permission.READ_MEDIA_AUDIO
                        : Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        // Below Android 12 the bluetooth checkbox keeps whatever state it had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothView.setCheckBoxStatus(ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
        }

        // The admin and app info rows are set unchecked on every refresh; no grant is read for
        // them.
        adminView.setCheckBoxStatus(false);

        NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(context);
        notificationAccessView.setCheckBoxStatus(notificationCompat.areNotificationsEnabled());

        appInfoView.setCheckBoxStatus(false);

        // Checked only when the device has a camera and the permission is granted.
        cameraView.setCheckBoxStatus(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Builds a snackbar inside coordinatorLayout whose default content is replaced by an inflated
     * layout holding the text, a progress bar and buttons, shown for 10 seconds. A failure before
     * show is caught and nothing appears.
     */
    public final void showSnackbar(String text) {
        Snackbar snackbar = null;

        try {
            // -2 is Snackbar.LENGTH_INDEFINITE, later replaced by setDuration(10000). The text is
            // empty because the inflated layout carries it.
            snackbar = Snackbar.make(coordinatorLayout, "", -2);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return;
        }

        View snackView = snackbar.getView();

        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            // The default snackbar view is a SnackbarLayout; its background is cleared so only the
            // added layout is visible.
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackView;

            snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
            snackbarLayout.addView(getLayoutInflater().inflate(2131558529, null), params);

            ImageView snackImg = snackView.findViewById(2131363011);
            TextView snackTxt = snackView.findViewById(2131363015);
            MaterialButton snackBtn = snackView.findViewById(2131363012);

            MaterialButton snackCancel = snackView.findViewById(2131363013);

            ImageViewCompat.setImageTintList(snackImg, null);

            // Both buttons are hidden, though snackBtn still gets a label and a listener.
            snackBtn.setVisibility(View.GONE);
            snackCancel.setVisibility(View.GONE);

            snackTxt.setText(text);
            snackBtn.setText(getString(2131952279));

            snackBtn.setOnClickListener(new ModeClickListener(snackbar, 6));
            snackImg.setOnClickListener(new ModeClickListener(snackbar, 7));

            LinearProgressIndicator progressBar = snackView.findViewById(2131363014);
            progressBar.setIndicatorColor(ContextCompat.getColor(context, 2131099721));
            progressBar.setTrackColor(Color.parseColor("#FFCCCC"));

            // Given a single target value, progress animates from its current value to 100 over
            // the same 10000 ms the snackbar stays up, slowing toward the end.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 100);
            animation.setDuration(10000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            snackbar.setDuration(10000);
            snackbar.show();

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the optional callback is notified.
        super.onDismiss(dialog);

        if (dismissCallback != null) {
            FlowUtil.countFragmentsNamed((Activity) dismissCallback.target, "permissionFragment");
        }
    }
}
