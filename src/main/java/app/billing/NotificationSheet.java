/*
 * A bottom sheet fragment that lists stored notifications. onCreate caches the context and
 * activity and picks a dialog style from the theme mode and the app's isAppAdsSub1 flag.
 * onCreateDialog hooks the shared DialogShowListener with code 8 together with a
 * DialogDimListener. onViewCreated reads notifications from NotyDbHelper and falls back to one
 * placeholder row with emptyState set. It then resolves the accent color and attaches a
 * NotificationAdapter last, after emptyState and accentColor, which the adapter reads.
 */
package app.billing;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.ArrayList;
import java.util.Random;

import app.database.NotyDbHelper;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

public class NotificationSheet extends BottomSheetDialogFragment {
    public final String tag = getClass().getSimpleName();
    public Context context;
    public FragmentActivity activity;
    public BottomSheetBehavior behavior;
    public BottomSheetDialog dialog;
    public DialogInterface.OnDismissListener listener;
    /**
     * Static and seeded once at class load, so every adapter draws its colors from this one
     * generator.
     */
    public static final Random random = new Random(System.currentTimeMillis());
    /**
     * True when no notifications were read; the adapter then rounds every corner of the single row
     * and does not save NotySize.
     */
    public boolean emptyState = false;
    /**
     * Stays white until onViewCreated resolves the theme's colorControlNormal.
     */
    public int accentColor = Color.WHITE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        this.activity = getActivity();

        SettingsPrefs prefs = new SettingsPrefs(context, 0);

        // The cast assumes the Application is a GreenCode; any other Application class throws
        // ClassCastException.
        GreenCode myApp = (GreenCode) this.activity.getApplication();
        boolean isAppAdsSub = myApp.isAppAdsSub1();

        // Theme mode 0 selects the Light styles; in either branch, isAppAdsSub true picks
        // DialogStyle and false picks DialogStyleFull_MaxWidth.
        setStyle(STYLE_NORMAL, FlowUtil.getThemeMode(context)==0? isAppAdsSub?R.style.DialogStyleLight:R.style.DialogStyleFull_MaxWidthLight: isAppAdsSub?R.style.DialogStyle:R.style.DialogStyleFull_MaxWidth);

        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a wrapper that carries the theme from FlowUtil instead of the given
        // inflater, so the layout's attributes resolve against that theme.
        return View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), 2131558502, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        final DialogInterface.OnShowListener showListener = new DialogShowListener(this, 8);

        final DialogInterface.OnShowListener dimListener = new DialogDimListener(this);
        // A dialog holds only one OnShowListener, so this lambda forwards each show to the sheet
        // setup first and then to the DialogDimListener.
        dialog.setOnShowListener(d -> { showListener.onShow(d); dimListener.onShow(d); });

        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; results go to a SheetResultCallback for this sheet.
     */
    public final ActivityResultLauncher launcher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new SheetResultCallback(this));

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {

        ((View) requireView().getParent()).setBackgroundColor(Color.TRANSPARENT);

        NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);

        ArrayList stringArray = new ArrayList<>();

        // try-with-resources closes the helper; if reading throws, the list stays empty and the
        // placeholder path below runs.
        try (NotyDbHelper miniDBHelper = new NotyDbHelper(context)) {
            stringArray = miniDBHelper.getAllNotifications();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        if(stringArray.isEmpty()){
            emptyState = true;
            // The third part 0 means the adapter shows no badge and adds no click listener for
            // this row.
            stringArray.add("No Notification/You've caught up with everything/0");
        }

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)).getTheme();
        theme.resolveAttribute(com.google.android.material.R.attr.colorControlNormal, typedValue, true);
        final int accentColorResId = typedValue.resourceId;
        // A resolved attribute either points to a color resource or holds the color inline:
        // resourceId above 0 means the first case, otherwise data holds the ARGB value.
        accentColor = accentColorResId > 0 ? ContextCompat.getColor(context, accentColorResId) : typedValue.data;

        RecyclerView recyclerView = rootView.findViewById(R.id.items_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Only view type 0 is used, and the pool and cache are sized to the list so rows scrolled
        // away can be kept instead of rebound, since each rebind draws a new random color.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, stringArray.size());
        recyclerView.setItemViewCacheSize(stringArray.size());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(new NotificationAdapter(NotificationSheet.this, context, stringArray));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After the fragment's own handling, the dismissal is passed to an optional listener set
        // by the caller.
        if(listener!=null){listener.onDismiss(dialog);}
    }

    /** Starts intent (a chooser) from this sheet, with the given launch options (may be null). */
    public final void openIntent(android.content.Intent intent, Bundle options) {
        startActivity(intent, options);
    }
}
