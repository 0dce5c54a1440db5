/*
 * Finishes the expand and collapse view animations (Animation) of an ExpandFabView by switching
 * the visibility of its item views. The mode fixed at construction picks the behaviour. Mode 0
 * shows each item's title TextView when the animation ends, but only while the view is still
 * expanded. Any other mode hides the titles when the animation starts and hides the whole item
 * layouts when it ends, but only while the view is collapsed. Items are looked up in fab.container
 * by the tag that a_2.g returns for each index from 1 up, so the item at index 0 is left alone.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.a_2;
import com.torrenex.batterychargealarm.flow.view.ExpandFabView;

public final class ExpandFabAnimationListener implements Animation.AnimationListener {
    /**
     * 0 selects the expand-end handling; every other value selects the collapse handling.
     */
    public final int mode;
    public final ExpandFabView fab;

    public ExpandFabAnimationListener(ExpandFabView expandFabView, int i) {
        this.mode = i;
        this.fab = expandFabView;
    }

    private final void onRepeatNoOp(Animation animation) {
    }

    private final void onRepeatAltNoOp(Animation animation) {
    }

    private final void onStartNoOp(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0: {
                ExpandFabView expandFabView = this.fab;
                // The flag is read again when the animation ends, so if the view was collapsed
                // during the animation the titles stay hidden.
                if (expandFabView.expanded) {
                    // Every index from 1 to size−1 needs a matching tagged TextView in container;
                    // otherwise findViewWithTag yields null and setVisibility throws.
                    for (int i = 1; i < expandFabView.items.size(); i++) {
                        String fabTitleTag = a_2.g(i, "exp_fab_title_");
                        ((TextView) expandFabView.container.findViewWithTag(fabTitleTag)).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                ExpandFabView expandFabView = this.fab;
                if (!expandFabView.expanded) {
                    for (int i = 1; i < expandFabView.items.size(); i++) {
                        // GONE rather than INVISIBLE, so the collapsed layouts no longer take part
                        // in layout passes.
                        String fabContainerTitle = a_2.g(i, "exp_fab_layout_");
                        ((ConstraintLayout) expandFabView.container.findViewWithTag(fabContainerTitle)).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                ExpandFabView expandFabView = this.fab;
                // Titles disappear as the collapse starts, so they are not visible while the
                // layouts move back.
                if (!expandFabView.expanded) {
                    for (int i = 1; i < expandFabView.items.size(); i++) {
                        String fabTitleTag = a_2.g(i, "exp_fab_title_");
                        ((TextView) expandFabView.container.findViewWithTag(fabTitleTag)).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
