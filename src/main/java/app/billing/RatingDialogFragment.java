/*
 * A bottom-sheet dialog that shows three non-swipeable pages in a view pager, each with Lottie
 * animations. onCreate chooses a dialog style from the theme mode and the isAppAdsSub1
 * subscription. onViewCreated sizes the content from stored screen dimensions and wires the pager,
 * page listener and two dismiss buttons. onPause and onResume call playAnimation to pause all
 * animations and then replay the pending page's animation. updateSmiley maps each of five smiley
 * levels to a submit-button label and a rating animation. Cancel and outside-touch are turned off,
 * and back presses go to SheetBackPressCallback.
 */
package app.billing;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.define.NoSwipeViewPager;
import com.torrenex.batterychargealarm.flow.library.smileyrating.SmileyRating;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.ArrayList;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.listeners.PageChangeListener;
import app.listeners.ScreenPagerAdapter;
import app.ads.dialog.RatingCountdownTimer;
import app.rating.SmileyLevel;

public class RatingDialogFragment extends BottomSheetDialogFragment {
    /**
     * Ordinals 0 to 4 each set a label and an animation, and any other ordinal changes nothing.
     * Unlike playAnimation, there are no null checks here, so submitButton and ratingAnimation
     * must already be set. The getClass call makes a null fragment fail at once.
     */
    public static void updateSmiley(RatingDialogFragment ratingDialogFragment, SmileyLevel smileyLevel) {
        ratingDialogFragment.getClass();
        int ordinal = smileyLevel.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            ratingDialogFragment.submitButton.setText(ratingDialogFragment.getString(2131952267));
                            ratingDialogFragment.ratingAnimation.setAnimation(2131886116);
                            return;
                        }
                        return;
                    }
                    ratingDialogFragment.submitButton.setText(ratingDialogFragment.getString(2131952266));
                    ratingDialogFragment.ratingAnimation.setAnimation(2131886115);
                    return;
                }
                ratingDialogFragment.submitButton.setText(ratingDialogFragment.getString(2131952265));
                ratingDialogFragment.ratingAnimation.setAnimation(2131886113);
                return;
            }
            ratingDialogFragment.submitButton.setText(ratingDialogFragment.getString(2131952264));
            ratingDialogFragment.ratingAnimation.setAnimation(2131886118);
            return;
        }
        ratingDialogFragment.submitButton.setText(ratingDialogFragment.getString(2131952263));
        ratingDialogFragment.ratingAnimation.setAnimation(2131886111);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        this.context = context;
        this.host = getActivity();
        this.prefs = new SettingsPrefs(context, 0);
        boolean isAppAdsSub1 = ((GreenCode) this.host.getApplication()).isAppAdsSub1();
        int themeMode = FlowUtil.getThemeMode(this.context);
        // The four combinations give four styles. Theme mode 0 without sub1 keeps 2132017459, and
        // mode 0 with sub1 gives 2132017458. Any other mode gives 2132017456 with sub1 and
        // 2132017457 without.
        int i = 2132017459;
        if (themeMode == 0) {
            if (isAppAdsSub1) {
                i = 2132017458;
            }
        } else if (isAppAdsSub1) {
            i = 2132017456;
        } else {
            i = 2132017457;
        }
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, i);
        FirebaseCrashlytics.getInstance().log(this.TAG);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent inside a theme wrapper, so the layout follows FlowUtil's theme
        // rather than the dialog's style.
        return View.inflate(new ContextThemeWrapper(this.context, FlowUtil.getThemeResId(this.context)), 2131558491, null);
    }

    @Override
    public final void onPause() {
        // Page 3 is the "pause everything" case in playAnimation, so no animation keeps running
        // while the sheet is paused.
        playAnimation(3, false);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replays pendingPage's animation, which is page 0 until the field is changed.
        playAnimation(this.pendingPage, true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((View) requireView().getParent()).setBackgroundColor(0);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        // Uses 95% of the stored screen size: a width of 1080 gives (int)(1080 * 0.95) = 1026. If
        // ScreenWidth or ScreenHeight was never stored, the default 0 gives a size of 0.
        relativeLayout.getLayoutParams().width = (int) (((double) this.prefs.prefs.getInt("ScreenWidth", 0)) * 0.95d);
        relativeLayout.getLayoutParams().height = (int) (((double) this.prefs.prefs.getInt("ScreenHeight", 0)) * 0.95d);
        ((LottieAnimationView) view.findViewById(R.id.bgAnimation)).setAlpha(FlowUtil.getThemeMode(this.context) == 0 ? 0.05f : 0.08f);
        NoSwipeViewPager noSwipeViewPager = (NoSwipeViewPager) view.findViewById(R.id.pagerStart);
        this.viewPager = noSwipeViewPager;
        // With swiping off, pages change only when code moves the pager.
        noSwipeViewPager.setSwipeEnabled(false);
        this.pageLayouts = new int[]{2131558492, 2131558493, 2131558494};
        ScreenPagerAdapter screenPagerAdapter = new ScreenPagerAdapter(this, 1);
        this.viewPager.setAdapter(screenPagerAdapter);
        NoSwipeViewPager noSwipeViewPager2 = this.viewPager;
        // ViewPager keeps this list null until its first listener is added, so it is created here
        // before adding to it directly.
        if (noSwipeViewPager2.mOnPageChangeListeners == null) {
            noSwipeViewPager2.mOnPageChangeListeners = new ArrayList();
        }
        noSwipeViewPager2.mOnPageChangeListeners.add(this.pageChangeListener);
        ((ImageView) view.findViewById(R.id.buttonDismiss3)).setOnClickListener(new ClickHandler(this, 0));
        ImageView imageView = (ImageView) view.findViewById(R.id.buttonDismiss2);
        this.closeButton = imageView;
        // 4 is View.INVISIBLE. The button keeps its layout space but cannot be seen at first, so
        // only the other dismiss button is visible.
        imageView.setVisibility(4);
        this.closeButton.setOnClickListener(new ClickHandler(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which is why this cast holds.
        BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        sheetDialog.setOnShowListener(new DialogShowListener(this, 1));
        // Together with the next line, this means neither the back key as cancel nor a touch
        // outside can close the sheet.
        sheetDialog.setCancelable(false);
        sheetDialog.setCanceledOnTouchOutside(false);
        sheetDialog.getOnBackPressedDispatcher().addCallback(new SheetBackPressCallback(true, 1));
        return sheetDialog;
    }

    /**
     * For page 0, 1 or 2, the page's animation is cancelled, given a repeat count, then played
     * (play true) or paused, and the other two are paused. Page 3 pauses all three, and other
     * values do nothing. Every view is null-checked because this can run before a page has bound
     * its animation.
     */
    public final void playAnimation(int i, boolean z) {
        int i2;
        // The repeat count counts extra runs: 1 (two runs in all) when isPositive is set,
        // otherwise 2 (three runs).
        if (this.isPositive) {
            i2 = 1;
        } else {
            i2 = 2;
        }
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        LottieAnimationView lottieAnimationView = this.thankYouAnimation;
                        if (lottieAnimationView != null) {
                            lottieAnimationView.pauseAnimation();
                        }
                        LottieAnimationView lottieAnimationView2 = this.ratingAnimation;
                        if (lottieAnimationView2 != null) {
                            lottieAnimationView2.pauseAnimation();
                        }
                        LottieAnimationView lottieAnimationView3 = this.happyAnimation;
                        if (lottieAnimationView3 != null) {
                            lottieAnimationView3.pauseAnimation();
                            return;
                        }
                        return;
                    }
                    return;
                }
                LottieAnimationView lottieAnimationView4 = this.happyAnimation;
                if (lottieAnimationView4 != null) {
                    // Cancelling before setting the repeat count makes the replay start a fresh
                    // run with the new count.
                    lottieAnimationView4.cancelAnimation();
                    this.happyAnimation.setRepeatCount(i2);
                    if (z) {
                        this.happyAnimation.playAnimation();
                    } else {
                        this.happyAnimation.pauseAnimation();
                    }
                }
                LottieAnimationView lottieAnimationView5 = this.thankYouAnimation;
                if (lottieAnimationView5 != null) {
                    lottieAnimationView5.pauseAnimation();
                }
                LottieAnimationView lottieAnimationView6 = this.ratingAnimation;
                if (lottieAnimationView6 != null) {
                    lottieAnimationView6.pauseAnimation();
                    return;
                }
                return;
            }
            LottieAnimationView lottieAnimationView7 = this.ratingAnimation;
            if (lottieAnimationView7 != null) {
                lottieAnimationView7.cancelAnimation();
                this.ratingAnimation.setRepeatCount(i2);
                if (z) {
                    this.ratingAnimation.playAnimation();
                } else {
                    this.ratingAnimation.pauseAnimation();
                }
            }
            LottieAnimationView lottieAnimationView8 = this.thankYouAnimation;
            if (lottieAnimationView8 != null) {
                lottieAnimationView8.pauseAnimation();
            }
            LottieAnimationView lottieAnimationView9 = this.happyAnimation;
            if (lottieAnimationView9 != null) {
                lottieAnimationView9.pauseAnimation();
                return;
            }
            return;
        }
        LottieAnimationView lottieAnimationView10 = this.thankYouAnimation;
        if (lottieAnimationView10 != null) {
            lottieAnimationView10.cancelAnimation();
            this.thankYouAnimation.setRepeatCount(i2);
            if (z) {
                this.thankYouAnimation.playAnimation();
            } else {
                this.thankYouAnimation.pauseAnimation();
            }
        }
        LottieAnimationView lottieAnimationView11 = this.ratingAnimation;
        if (lottieAnimationView11 != null) {
            lottieAnimationView11.pauseAnimation();
        }
        LottieAnimationView lottieAnimationView12 = this.happyAnimation;
        if (lottieAnimationView12 != null) {
            lottieAnimationView12.pauseAnimation();
        }
    }

    public LottieAnimationView ratingAnimation;
    /** The rating page's animation (ratingAnimation) under the name RatingCountdownTimer uses. */
    public LottieAnimationView animationView;
    public LottieAnimationView happyAnimation;
    public SmileyRating smileyRating;
    public MaterialButton submitButton;
    public int[] pageLayouts;
    public ImageView closeButton;
    public SettingsPrefs prefs;
    public Context context;
    public FragmentActivity host;
    public BottomSheetBehavior sheetBehavior;
    public NoSwipeViewPager viewPager;
    public TextInputLayout feedbackLayout;
    public AppCompatEditText feedbackInput;
    public LottieAnimationView thankYouAnimation;
    /**
     * Simple class name, logged to Crashlytics in onCreate.
     */
    public final String TAG = getClass().getSimpleName();
    public int currentPage = 0;
    /**
     * Only affects the repeat count chosen in playAnimation.
     */
    public boolean isPositive = false;
    public int ratingStep = 0;
    public boolean timerActive = false;
    /**
     * Built in a field initializer, so the timer holds this fragment from construction, before
     * onCreate.
     */
    public final RatingCountdownTimer countdownTimer = new RatingCountdownTimer(this);
    /**
     * The page whose animation onResume replays.
     */
    public int pendingPage = 0;
    /**
     * Added to the pager's listener list in onViewCreated.
     */
    public final PageChangeListener pageChangeListener = new PageChangeListener(this, 1);

    // SetupClickListener's name for closing the sheet.
    public final void dismissDialog() {
        dismiss();
    }
}
