/*
 * Routes a click to one of two actions on a RatingDialogFragment, chosen by the type fixed at
 * construction: type 0 dismisses the dialog, and any other type moves its view pager back to the
 * first page.
 */
package app.billing;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final RatingDialogFragment fragment;

    public ClickHandler(RatingDialogFragment ratingDialogFragment, int i) {
        this.type = i;
        this.fragment = ratingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RatingDialogFragment ratingDialogFragment = this.fragment;
                ratingDialogFragment.dismiss();
                return;
            default:
                RatingDialogFragment ratingDialogFragment2 = this.fragment;
                ratingDialogFragment2.viewPager.setCurrentItem(0);
                return;
        }
    }
}
