/*
 * Shows a bottom sheet listing other apps: a fixed array of ShopItem entries is bound into a
 * RecyclerView by ShopItemAdapter, and two floating buttons get ActionClickListener4 kinds 0 and
 * 1. The style is chosen in onCreate, before the dialog exists, and onCreateDialog builds the
 * sheet that shows it.
 */
package app.billing;

import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.runner.ShopItem;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class MoreAppsFragment extends BottomSheetDialogFragment {

    public final String tag;
    public Context context;
    public FragmentActivity activity;
    public BottomSheetBehavior sheetBehavior;

    public MoreAppsFragment() {
        tag = this.getClass().getSimpleName();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        new SettingsPrefs(context, 0);
        // isAppAdsSub1 on the GreenCode application object picks the opaque style over the
        // Transparent one, and theme mode 0 picks the day pair over the night pair; for example,
        // mode 0 with false gives ApplyThemeBottomDialogTransparent. setStyle has to run before
        // the dialog is created, which onCreate ensures.
        final boolean selectedTheme = ((GreenCode) activity.getApplication()).isAppAdsSub1();
        setStyle(STYLE_NORMAL, FlowUtil.getThemeMode(context) == 0
                ? selectedTheme ? R.style.ApplyThemeBottomDialog : R.style.ApplyThemeBottomDialogTransparent
                : selectedTheme ? R.style.ApplyThemeBottomDialogNight : R.style.ApplyThemeBottomDialogNightTransparent);
        FirebaseCrashlytics.getInstance().log(tag);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), R.layout.fragment_shopping, null);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The sheet's parent container is made transparent so the inflated layout's own background
        // and corners show instead of the container's.
        final View parentView = (View) requireView().getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
        final RelativeLayout container = view.findViewById(R.id.layoutShopping);
        // Each entry holds an icon resource, a type from 1 to 6 that ShopItemAdapter turns into
        // icon padding, a name, a description and a package name string.
        final ShopItem[] shopItems = {
                new ShopItem(2131231305, 1, getString(R.string.app_2_name), getString(R.string.app_2_description), "com.torrenex.antitheftsecurityalarm"),
                new ShopItem(2131231310, 2, getString(R.string.app_7_name), getString(R.string.app_7_description), "com.torrenex.volumecontrol"),
                new ShopItem(2131231304, 3, getString(R.string.app_5_name), getString(R.string.app_5_description), "com.torrenex.antitheftsmartalarm"),
                new ShopItem(2131231307, 4, getString(2131951622), getString(2131951623), "com.torrenex.batterychargealarm"),
                new ShopItem(2131231306, 5, getString(R.string.app_6_name), getString(R.string.app_6_description), "com.torrenex.appmanager"),
                new ShopItem(2131231309, 6, getString(R.string.app_4_name), getString(R.string.app_4_description), "com.torrenex.floatingsidebar"),
        };
        final RecyclerView shoppingList = view.findViewById(R.id.list);
        final ShopItemAdapter shopItemAdapter = new ShopItemAdapter(this, context, shopItems);
        // The array never changes, so item changes cannot alter the RecyclerView's own size, which
        // setHasFixedSize lets it assume.
        shoppingList.setHasFixedSize(true);
        // A linear layout manager in its non-reversed order, so rows appear in array order.
        shoppingList.setLayoutManager(new LinearLayoutManager(context, 1, false));
        shoppingList.setAdapter(shopItemAdapter);
        final FloatingActionButton rateUs = view.findViewById(R.id.rate_us);
        rateUs.setOnClickListener(new ActionClickListener4(this, 0));
        final FloatingActionButton mainWebSite = view.findViewById(R.id.mainWebSite);
        mainWebSite.setOnClickListener(new ActionClickListener4(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A DialogShowListener of kind 2 runs when the sheet is shown.
        dialog.setOnShowListener(new DialogShowListener(this, 2));
        // Back presses and outside touches are both ignored, so the sheet stays open until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
