/*
 * Supplies pages to the same two ViewPagers as PageChangeListener: mode 0 inflates
 * IntroActivity.slideLayouts and any other mode inflates RatingDialogFragment.pageLayouts, with
 * the page count equal to that array's length. Each page is inflated, added to the container and
 * returned itself as the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view. The intro's page 2 is laid out from the stored screen size, while the
 * rating pages look up their widgets, store them on the fragment and attach listeners that receive
 * this adapter.
 */
package app.listeners;

import android.database.DataSetObservable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

import app.billing.RatingDialogFragment;
import app.billing.SettingFocusListener;
import app.billing.SettingTouchListener;
import app.billing.SetupClickListener;
import app.dialogs.FlowUtil;
import smiley.SmileySelectedListener;

public final class ScreenPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Object target;
    public final int mode;

    public ScreenPagerAdapter(Object obj, int i) {
        this.mode = i;
        this.target = obj;
        new DataSetObservable();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        switch (this.mode) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return ((IntroActivity) this.target).slideLayouts.length;
            default:
                return ((RatingDialogFragment) this.target).pageLayouts.length;
        }
    }

    @Override
    public final View instantiateItem(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0: {
                final IntroActivity introActivity = (IntroActivity) this.target;

                LayoutInflater layoutInflater =
                        (LayoutInflater) introActivity.getSystemService("layout_inflater");
                // Inflating with attachToRoot false and then calling addView adds the page exactly
                // once.
                View inflate = layoutInflater.inflate(introActivity.slideLayouts[i], viewGroup, false);
                viewGroup.addView(inflate);

                // Only page 2 gets layout changes; other intro pages are returned as inflated.
                if (i == 2) {
                    try {
                        RelativeLayout relativeLayout = inflate.findViewById(R.id.code_rel);
                        final View findViewById = inflate.findViewById(R.id.cl_scroll);
                        // cl_scroll starts hidden and is shown again only for screens under 6.3.
                        findViewById.setVisibility(View.GONE);

                        // Layout depends on the stored screen size in inches
                        double parseDouble = Double.parseDouble(
                                introActivity.prefs.prefs.getString("ScreenSize", "0"));
                        // Example: "6.5" centers code_rel in a frame filling its parent and keeps
                        // the scroll view hidden; "5.8" adds 45 dp of top padding and shows it;
                        // "5.0" or the default "0" only shows it.
                        if (parseDouble >= 6.3) {
                            relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            layoutParams.gravity = Gravity.CENTER;
                            relativeLayout.setLayoutParams(layoutParams);
                        } else if (parseDouble >= 5.5) {
                            relativeLayout.setPadding(0, (int) FlowUtil.dpToPx(introActivity.
                                    getApplicationContext(), 45.0f), 0, 0);
                            findViewById.setVisibility(View.VISIBLE);
                        } else {
                            findViewById.setVisibility(View.VISIBLE);
                        }
                    } catch (NumberFormatException e) {
                        // A stored size that is not a number leaves the scroll view hidden and the
                        // layout otherwise unchanged.
                        e.getLocalizedMessage();
                    }
                }
                return inflate;
            }

            default: {
                final RatingDialogFragment dialogFragment = (RatingDialogFragment) this.target;

                // A fragment is not a Context, so its stored context supplies the inflater.
                View inflate = ((LayoutInflater) dialogFragment.context.getSystemService(
                        "layout_inflater")).inflate(dialogFragment.pageLayouts[i], viewGroup, false);
                viewGroup.addView(inflate);

                if (i == 0) {
                    MaterialButton materialButton1;
                    // Views are found through the whole viewPager rather than the new page, so
                    // these ids must be unique across every page it holds.
                    dialogFragment.thankYouAnimation = dialogFragment.viewPager.findViewById(R.id.vis1);
                    dialogFragment.thankYouAnimation.addAnimatorListener(new ClickListener(this, 3));

                    // The animation starts here only if page 0 is already current; otherwise
                    // PageChangeListener starts it when the page is selected.
                    if (dialogFragment.viewPager.getCurrentItem() == i) {
                        dialogFragment.playAnimation(0, true);
                    }

                    materialButton1 = dialogFragment.viewPager.findViewById(R.id.no_button);
                    dialogFragment.getClass();
                    // Each SetupClickListener gets this adapter and an action number; the three
                    // pages use 0 to 6, each once.
                    materialButton1.setOnClickListener(new SetupClickListener(this, 0));

                    MaterialButton materialButton2 = dialogFragment.viewPager.findViewById(R.id.yes_button);
                    dialogFragment.getClass();
                    materialButton2.setOnClickListener(new SetupClickListener(this, 3));

                    MaterialButton materialButton3 = dialogFragment.viewPager.findViewById(R.id.feed_case);
                    dialogFragment.getClass();
                    materialButton3.setOnClickListener(new SetupClickListener(this, 4));

                } else if (i != 1) {
                    // Pages past 2 are returned without any wiring.
                    if (i != 2) {
                        return inflate;
                    }

                    // Page 2 stores its animation, the feedback layout and the feedback input on
                    // the fragment, then makes the feedback layout visible.
                    dialogFragment.happyAnimation = dialogFragment.viewPager.findViewById(R.id.vis2);
                    dialogFragment.feedbackLayout = dialogFragment.viewPager.findViewById(R.id.feed_layout);

                    dialogFragment.feedbackInput = dialogFragment.viewPager.findViewById(R.id.et_feed);
                    dialogFragment.feedbackInput.setOnFocusChangeListener(new SettingFocusListener(this, 0));

                    dialogFragment.feedbackLayout.setVisibility(View.VISIBLE);

                    MaterialButton materialButton4 = dialogFragment.viewPager.findViewById(R.id.id_con);
                    dialogFragment.getClass();
                    materialButton4.setOnClickListener(new SetupClickListener(this, 1));

                    MaterialButton materialButton5 = dialogFragment.viewPager.findViewById(R.id.id_cap);
                    dialogFragment.getClass();
                    materialButton5.setOnClickListener(new SetupClickListener(this, 2));

                } else {
                    dialogFragment.ratingAnimation = dialogFragment.viewPager.findViewById(R.id.vis5);
                    // Page 1's rating animation is also stored as animationView.
                    dialogFragment.animationView = dialogFragment.ratingAnimation;
                    dialogFragment.smileyRating = dialogFragment.viewPager.findViewById(R.id.smiley_rating);

                    dialogFragment.smileyRating.setOnTouchListener(new SettingTouchListener(this, 0));
                    dialogFragment.smileyRating.setSmileySelectedListener(
                            new SmileySelectedListener(this, i));

                    // The drag callback receives the fragment itself rather than this adapter.
                    dialogFragment.smileyRating.setSmileyDragListener(new SmileyDragCallback(dialogFragment, 6));

                    dialogFragment.submitButton = dialogFragment.viewPager.findViewById(R.id.id_con_back);
                    dialogFragment.submitButton.setOnClickListener(new SetupClickListener(this, 5));

                    MaterialButton materialButton6 = dialogFragment.viewPager.findViewById(R.id.id_cap_back);
                    dialogFragment.getClass();
                    materialButton6.setOnClickListener(new SetupClickListener(this, 6));
                }
                return inflate;
            }
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        switch (this.mode) {
            case 0:
                // The page key is the view itself, so identity comparison is enough.
                return view == obj;
            default:
                return view == obj;
        }
    }

}
