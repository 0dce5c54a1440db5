/*
 * Property-animation (Animator) counterpart of the view-animation listener. It toggles an
 * ExpandFabView's item views when an animation starts or ends. Mode 0 shows the item title
 * TextViews at the end of an animation if the view is still expanded. ExpandFabClickListener
 * attaches this mode to the animation of the last item layout, so the titles appear once the
 * expand movement is over. Any other mode hides the titles at the start and the item layouts at
 * the end, but only when the view is collapsed. Views are found by the tags that a_2.g returns for
 * indexes 1 to items.size()−1.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.a_2;
import com.torrenex.batterychargealarm.flow.view.ExpandFabView;

public final class ExpandFabAnimatorListener implements Animator.AnimatorListener {
    /**
     * 0 selects the expand-end handling; every other value selects the collapse handling.
     */
    public final int mode;
    public final ExpandFabView fab;

    public ExpandFabAnimatorListener(ExpandFabView expandFabView, int i) {
        this.mode = i;
        this.fab = expandFabView;
    }

    private final void onCancelNoOp(Animator animator) {
    }

    private final void onCancelAltNoOp(Animator animator) {
    }

    private final void onRepeatNoOp(Animator animator) {
    }

    private final void onRepeatAltNoOp(Animator animator) {
    }

    private final void onStartNoOp(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                ExpandFabView expandFabView = this.fab;
                // The flag is checked again at the end, so an expand interrupted by a collapse
                // does not reveal the titles.
                if (expandFabView.expanded) {
                    // Index 0 is skipped. Each later index must have a tagged TextView in
                    // container, or the null lookup makes setVisibility throw.
                    for (int i = 1; i < expandFabView.items.size(); i++) {
                        String fabTitleTag = a_2.g(i, "exp_fab_title_");
                        ((TextView) expandFabView.container.findViewWithTag(fabTitleTag)).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                ExpandFabView expandFabView = this.fab;
                // Layouts become GONE only while the view is still collapsed when the animation
                // ends.
                if (!expandFabView.expanded) {
                    for (int i = 1; i < expandFabView.items.size(); i++) {
                        String fabContainerTitle = a_2.g(i, "exp_fab_layout_");
                        ((ConstraintLayout) expandFabView.container.findViewWithTag(fabContainerTitle)).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                ExpandFabView expandFabView = this.fab;
                // Titles are hidden as soon as a collapse starts, ahead of the layouts sliding
                // back.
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
