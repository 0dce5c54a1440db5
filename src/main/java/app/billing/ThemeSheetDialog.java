/*
 * A bottom sheet for choosing the app theme mode, one of four colors (0 to 3) and a ripple option,
 * all stored through SettingsPrefs. rebuildContent inflates the body into container, snapshots the
 * current settings into savedFlagOne, savedFlagTwo and savedFlagFour, looks up every card, frame
 * and icon, and wires OptionClickListener instances; a click writes a setting and rebuilds when
 * hasSettingsChanged differs from that snapshot. Separately, onViewCreated records savedTheme,
 * savedPlan and savedFlagThree once, and onResume recreates the host activity with a fade when
 * those differ and isAppAdsSub1 is true.
 */
package app.billing;

import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.CheckBoxFullView;
import com.torrenex.batterychargealarm.util.GreenCode;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.battery.CancelListener;
import toggle.ToggleRunnable;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.content.ContextCompat;
import app.transition.TransitionHelper;

public class ThemeSheetDialog extends BottomSheetDialogFragment {
   public View rootView;
   /**
    * Class name written to the Crashlytics log in onCreate.
    */
   public final String tag = this.getClass().getSimpleName();
   /**
    * savedTheme, savedPlan and savedFlagThree hold the settings at view creation for onResume;
    * savedFlagOne, savedFlagTwo and savedFlagFour hold them at the last rebuild for
    * hasSettingsChanged.
    */
   public int savedTheme = 0;
   public int savedPlan = 0;
   public int savedFlagOne = 0;
   public int savedFlagTwo = 0;
   public boolean savedFlagThree = false;
   public boolean savedFlagFour = false;
   public BottomSheetBehavior behavior;
   public Context context;
   public FragmentActivity host;
   public SettingsPrefs prefs;
   /**
    * Optional; onDismiss forwards to it only when it is non-null.
    */
   public DialogInterface.OnDismissListener dismissListener;
   public FrameLayout container;
   /**
    * Theme color read in rebuildContent; updateStrokeColors paints the selected card with it, so
    * it must be set before that call.
    */
   public int selectedColor;
   // Material card views
   public MaterialCardView cardOne, cardTwo, cardThree;
   // Material buttons
   public MaterialButton buttonOne, buttonTwo, buttonThree;
   // FrameLayouts for color options
   public FrameLayout planFrameOne, planFrameTwo, planFrameThree, planFrameFour;
   // Check ImageViews for selected color
   public ImageView iconOne, iconTwo, iconThree, iconFour;

   /**
    * True when the ripple option, theme mode or color differs from the snapshot of the last
    * rebuildContent; for example, color 1 saved and frame three tapped leaves prefs at 2, so it
    * returns true and the sheet is rebuilt.
    */
   public static boolean hasSettingsChanged(final ThemeSheetDialog sheetDialog) {
        return sheetDialog.savedFlagFour != sheetDialog.prefs.getAppRippleSame()
                || sheetDialog.savedFlagOne != FlowUtil.getThemeMode(sheetDialog.getContext())
                || sheetDialog.savedFlagTwo != sheetDialog.prefs.getAppColor();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.context = this.getContext();
      this.host = this.getActivity();
      this.prefs = new SettingsPrefs(this.context, 0);
      boolean appAdsSub1 = ((GreenCode)this.host.getApplication()).isAppAdsSub1();
      // Chooses among four style resources by whether the theme mode is 0 and whether isAppAdsSub1
      // is set.
      this.setStyle(STYLE_NORMAL, FlowUtil.getThemeMode(this.context) == 0 ? (appAdsSub1 ? 2132017458 : 2132017459) : (appAdsSub1 ? 2132017456 : 2132017457));

      FirebaseCrashlytics.getInstance().log(this.tag);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      // Inflates with the theme from FlowUtil.getThemeResId; the container argument is not used
      // and no root is passed.
      ContextThemeWrapper themedContext = new ContextThemeWrapper(this.context, FlowUtil.getThemeResId(this.context));
      return View.inflate(themedContext, 2131558548, null);
   }
   

   @Override
   public final void onResume() {
       // Recreates the host only when isAppAdsSub1 is set and a setting differs from the
       // onViewCreated snapshot; GreenCode.adsEnabled is set first, and the fade transition is
       // applied before and after recreate, through TransitionHelper on SDK 34 and above and
       // overridePendingTransition below that.
       if (((GreenCode)this.host.getApplication()).isAppAdsSub1() &&
            (this.savedFlagThree != this.prefs.getAppRippleSame() ||
               this.savedTheme != FlowUtil.getThemeMode(this.getContext()) ||
               this.savedPlan != this.prefs.getAppColor())) {

         GreenCode.adsEnabled = true;
            if (Build.VERSION.SDK_INT >= 34) {
                TransitionHelper.applyFadeTransition(requireActivity());
            } else
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            this.host.recreate();
            if (Build.VERSION.SDK_INT >= 34) {
                TransitionHelper.applyFadeTransition(requireActivity());
            } else
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }

      super.onResume();
   }


    /**
     * The onResume snapshot is taken here once per view, before the first rebuildContent; later
     * rebuilds do not refresh it, so onResume compares against the settings at the time the sheet
     * opened.
     */
    @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      ((View)this.requireView().getParent()).setBackgroundColor(0);
      this.rootView = view;

       this.container = (FrameLayout) view.findViewById(R.id.wifi_container);
       this.savedTheme = FlowUtil.getThemeMode(context);
       this.savedPlan = prefs.getAppColor();
       this.savedFlagThree = prefs.getAppRippleSame();

       this.rebuildContent();
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
      // Show, dismiss and cancel listeners are attached to the dialog, each given this fragment
      // and a code.
      dialog.setOnShowListener(new DialogShowListener(this, 11));
      dialog.setOnDismissListener(new DismissListener(this, 0));
      dialog.setOnCancelListener(new CancelListener(this, 1));

      return dialog;
   }


    // Shows the check icon of the selected app color
    public final void updateIconVisibility() {
        // Values outside 0 to 3 leave every icon as it was.
        final int plan = prefs.getAppColor();

        switch (plan) {
            case 0:
                iconOne.setVisibility(View.VISIBLE);
                iconTwo.setVisibility(View.GONE);
                iconThree.setVisibility(View.GONE);
                iconFour.setVisibility(View.GONE);
                break;
            case 1:
                iconOne.setVisibility(View.GONE);
                iconTwo.setVisibility(View.VISIBLE);
                iconThree.setVisibility(View.GONE);
                iconFour.setVisibility(View.GONE);
                break;
            case 2:
                iconOne.setVisibility(View.GONE);
                iconTwo.setVisibility(View.GONE);
                iconThree.setVisibility(View.VISIBLE);
                iconFour.setVisibility(View.GONE);
                break;
            case 3:
                iconOne.setVisibility(View.GONE);
                iconTwo.setVisibility(View.GONE);
                iconThree.setVisibility(View.GONE);
                iconFour.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Helper method to update card stroke colors
    public final void updateStrokeColors() {
        // Reads AppTheme directly from the underlying preferences with default 1, so when the key
        // is absent cardTwo is highlighted; values other than 0 to 2 leave the strokes unchanged.
        final int checkTheme = this.prefs.prefs.getInt("AppTheme", 1);

        switch (checkTheme) {
            case 0:
                cardOne.setStrokeColor(selectedColor);
                buttonOne.setIconTint(ColorStateList.valueOf(selectedColor));
                buttonOne.setTextColor(selectedColor);

                // Unselected cards use one fixed color resource for stroke, icon tint and text.
                cardTwo.setStrokeColor(ContextCompat.getColor(context, 2131100638));
                buttonTwo.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100638)));
                buttonTwo.setTextColor(ContextCompat.getColor(context, 2131100638));

                cardThree.setStrokeColor(ContextCompat.getColor(context, 2131100638));
                buttonThree.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100638)));
                buttonThree.setTextColor(ContextCompat.getColor(context, 2131100638));
                break;

            case 1:
                cardOne.setStrokeColor(ContextCompat.getColor(context, 2131100638));
                buttonOne.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100638)));
                buttonOne.setTextColor(ContextCompat.getColor(context, 2131100638));

                cardTwo.setStrokeColor(selectedColor);
                buttonTwo.setIconTint(ColorStateList.valueOf(selectedColor));
                buttonTwo.setTextColor(selectedColor);

                cardThree.setStrokeColor(ContextCompat.getColor(context, 2131100638));
                buttonThree.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100638)));
                buttonThree.setTextColor(ContextCompat.getColor(context, 2131100638));
                break;

            case 2:
                cardOne.setStrokeColor(ContextCompat.getColor(context, 2131100638));
                buttonOne.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100638)));
                buttonOne.setTextColor(ContextCompat.getColor(context, 2131100638));

                cardTwo.setStrokeColor(ContextCompat.getColor(context, 2131100638));
                buttonTwo.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100638)));
                buttonTwo.setTextColor(ContextCompat.getColor(context, 2131100638));

                cardThree.setStrokeColor(selectedColor);
                buttonThree.setIconTint(ColorStateList.valueOf(selectedColor));
                buttonThree.setTextColor(selectedColor);
                break;
        }
    }

    public final void rebuildContent() {
        // Old views are removed first so that repeated rebuilds do not stack bodies in container.
        container.removeAllViews();

        ContextThemeWrapper themedContext = new ContextThemeWrapper(this.context, FlowUtil.getThemeResId(this.context));
        View mainView = View.inflate(themedContext, 2131558507, null);

        container.addView(mainView);

        // This snapshot is what hasSettingsChanged compares against, so it is refreshed on every
        // rebuild.
        savedFlagOne = FlowUtil.getThemeMode(context);
        savedFlagTwo = prefs.getAppColor();
        savedFlagFour = prefs.getAppRippleSame();

        selectedColor = FlowUtil.getThemeColorFromContext(getContext());

        // Initialize cards
        cardOne = (MaterialCardView) mainView.findViewById(R.id.lm);
        cardTwo = (MaterialCardView) mainView.findViewById(R.id.ct);
        cardThree = (MaterialCardView) mainView.findViewById(R.id.shn);

        // Initialize buttons
        buttonOne = (MaterialButton) mainView.findViewById(R.id.lmt);
        buttonTwo = (MaterialButton) mainView.findViewById(R.id.ctp);
        buttonThree = (MaterialButton) mainView.findViewById(R.id.shnp);

        // Needs the three cards and buttons found above and selectedColor already set.
        updateStrokeColors();

        // Set click listeners
        cardOne.setOnClickListener(cardClickListener);
        cardTwo.setOnClickListener(cardClickListener);
        cardThree.setOnClickListener(cardClickListener);

        // Initialize frames
        planFrameOne = (FrameLayout) mainView.findViewById(R.id.lm1);
        planFrameTwo = (FrameLayout) mainView.findViewById(R.id.ct1);
        planFrameThree = (FrameLayout) mainView.findViewById(R.id.shn1);
        planFrameFour = (FrameLayout) mainView.findViewById(R.id.lm3);

        // Initialize check icons
        iconOne = (ImageView) mainView.findViewById(R.id.lmg);
        iconTwo = (ImageView) mainView.findViewById(R.id.ctg);
        iconThree = (ImageView) mainView.findViewById(R.id.shng);
        iconFour = (ImageView) mainView.findViewById(R.id.lm2);

        // Runs after all four icons are looked up, since it touches each of them.
        updateIconVisibility();

        // Set click listeners
        planFrameOne.setOnClickListener(iconClickListener);
        planFrameTwo.setOnClickListener(iconClickListener);
        planFrameThree.setOnClickListener(iconClickListener);
        planFrameFour.setOnClickListener(iconClickListener);

        final CheckBoxFullView signalRippleCheckBox = (CheckBoxFullView) mainView.findViewById(R.id.msp);
        signalRippleCheckBox.setCheckBoxStatus(prefs.getAppRippleSame());
        signalRippleCheckBox.setOnCheckBoxClickedListener(new ToggleRunnable(8, this, signalRippleCheckBox));

        // R.id.ye rebuilds the sheet through OptionClickListener code 0.
        mainView.findViewById(R.id.ye).setOnClickListener(new OptionClickListener(this, 0));

        MaterialButton gotoProButton = (MaterialButton) mainView.findViewById(R.id.videoaudio);

       // With isAppAdsSub1 set, the go-pro button and the R.id.dl view are hidden; the listener
       // below is still attached.
       if (((GreenCode) context.getApplicationContext()).isAppAdsSub1()) {
            gotoProButton.setVisibility(View.GONE);
            mainView.findViewById(R.id.dl).setVisibility(View.GONE);
        }

        // Code 1 opens the loading dialog on the host activity.
        gotoProButton.setOnClickListener(new OptionClickListener(this, 1));
    }

    // Click Listeners
    public final OptionClickListener cardClickListener = new OptionClickListener(this, 2);
    /**
     * iconClickListener carries code 3, which OptionClickListener handles in its default color
     * branch; cardClickListener above carries code 2 for the theme cards. Both are field
     * initializers, so they exist before rebuildContent attaches them.
     */
    public final OptionClickListener iconClickListener = new OptionClickListener(this, 3);

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // After the normal dismissal, the event is passed on to dismissListener when one is set.
        super.onDismiss(dialog);
        DialogInterface.OnDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
