/*
 * Follows page changes of two ViewPagers, chosen by mode: mode 0 serves the IntroActivity intro
 * pager and any other mode the RatingDialogFragment pager. For the intro it marks the dot of the
 * current page among three, shows the start button and hides the arrow on page 2, and restores the
 * arrow and the continue label on other pages. While swiping from page 1 toward page 2, it shows
 * or hides the link text around 90% of the scroll. For the rating dialog it records the page,
 * drives the countdown timer and animation and sets the close button's visibility.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.billing.RatingDialogFragment;
import app.ads.dialog.RatingCountdownTimer;

import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object target;
    public final int mode;

    public PageChangeListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    private void ignoreScroll(int i, float f) {
    }

    @Override
    public final void onPageSelected(int i) {
        Object obj = this.target;

        switch (this.mode) {
            case 0: {
                int i2 = 0;
                while (true) {
                    IntroActivity introActivity = (IntroActivity) obj;
                    // Exactly three dots are updated, so dotIds must hold at least three ids and
                    // any fourth page would get no dot.
                    if (i2 >= 3) {
                        break;
                    }
                    ImageView imageView = introActivity.findViewById(introActivity.dotIds[i2]);
                    if (i2 == i) {
                        imageView.setImageResource(R.drawable.id_dark);
                    } else {
                        imageView.setImageResource(R.drawable.id_light);
                    }
                    i2++;
                }
                int i3 = IntroActivity.DEFAULT_FLAG;
                IntroActivity introActivity2 = (IntroActivity) obj;
                introActivity2.getClass();
                // Page 2 leaves linkText as it is, since onPageScrolled controls it there; every
                // other page hides it.
                if (i == 2) {
                    introActivity2.arrowButton.setVisibility(View.INVISIBLE);
                    introActivity2.startButton.setVisibility(View.VISIBLE);
                    introActivity2.nextButton.setText(introActivity2.getString(R.string.slide_next));
                    introActivity2.nextButton.setBackgroundTintList(
                            ContextCompat.getColorStateList(introActivity2, R.color.sform_btn_base));
                    break;
                } else {
                    introActivity2.linkText.setVisibility(View.INVISIBLE);
                    introActivity2.startButton.setVisibility(View.INVISIBLE);
                    introActivity2.arrowButton.setVisibility(View.VISIBLE);
                    introActivity2.arrowButton.setImageResource(R.drawable.state_arrow);
                    introActivity2.nextButton.setText(introActivity2.getString(R.string.slide_continue));
                    introActivity2.nextButton.setBackgroundTintList(
                            ContextCompat.getColorStateList(introActivity2, R.color.sform_button));
                    break;
                }
            }
            default: {
                RatingDialogFragment dialogFragment = (RatingDialogFragment) obj;
                dialogFragment.currentPage = i;
                RatingCountdownTimer ratingCountdownTimer = dialogFragment.countdownTimer;
                // Pages 0 and 2 play their animation and stop the timer, calling onFinish right
                // after cancel so its finishing work runs at once; page 0 hides the close button
                // and page 2 shows it.
                if (i == 0) {
                    dialogFragment.playAnimation(i, true);
                    ratingCountdownTimer.cancel();
                    ratingCountdownTimer.onFinish();
                    dialogFragment.closeButton.setVisibility(View.INVISIBLE);
                    break;
                } else {
                    if (i == 1) {
                        // Page 1 starts the timer without cancelling it, so it runs until it
                        // finishes or another page cancels it; pages beyond 2 only update
                        // currentPage.
                        ratingCountdownTimer.start();
                        dialogFragment.closeButton.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        dialogFragment.playAnimation(i, true);
                        ratingCountdownTimer.cancel();
                        ratingCountdownTimer.onFinish();
                        dialogFragment.closeButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        switch (this.mode) {
            case 0:
                IntroActivity introActivity = (IntroActivity) this.target;
                // f is the offset from page i toward i + 1, from 0 to 1; while page 2 is current,
                // position 1 with offset 0.95 shows the link and 0.5 hides it, and exactly 0.9
                // matches the first branch and hides it.
                if (introActivity.viewPager.getCurrentItem() == 2 && i == 1 && f <= 0.9d) {
                    introActivity.linkText.setVisibility(View.INVISIBLE);
                    return;
                } else if (introActivity.viewPager.getCurrentItem() == 2 && i == 1 && f >= 0.9d) {
                    introActivity.linkText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
