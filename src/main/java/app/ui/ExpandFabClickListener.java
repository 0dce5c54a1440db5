/*
 * Click handler shared by the controls of an ExpandFabView, with the control chosen by mode. Mode
 * 0 is the main button. When the view is collapsed, it marks it expanded, shows each item layout
 * and slides it upward with a 300 ms translationY animation. It also starts fab.showAnimation on
 * miniFab1. When the view is already expanded, it calls fab.collapse(). Modes 1 to 3, and any
 * other value, send the click to fab.clickListener as item number 1 to 4. Nothing happens when no
 * listener is set.
 */
package app.ui;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.FlowUtil;
import app.listeners.PurchaseUpdateListener;
import com.google.android.gms.internal.ads.a_2;
import com.torrenex.batterychargealarm.flow.view.ExpandFabView;

public final class ExpandFabClickListener implements View.OnClickListener {
    public final int mode;
    public final ExpandFabView fab;

    public ExpandFabClickListener(ExpandFabView fab, int mode) {
        this.mode = mode;
        this.fab = fab;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ExpandFabView fab = this.fab;
                if (!fab.expanded) {
                    // The flag is set before any animation starts, so ExpandFabAnimatorListener
                    // sees expanded == true when the last animation ends.
                    fab.expanded = true;
                    // Base offset y1: miniFab1's height plus dpToPx(13). For example, with a 56 px
                    // button and 26 px from dpToPx, y1 = 82, so item 1 moves to −82.
                    float y1 = fab.miniFab1.getHeight() + FlowUtil.dpToPx(fab.getContext(), 13.0f);
                    for (int i = 1; i < fab.items.size(); i++) {
                        String fabContainerTitle = a_2.g(i, "exp_fab_layout_");
                        ConstraintLayout layout = (ConstraintLayout) fab.container.findViewWithTag(fabContainerTitle);
                        layout.setVisibility(View.VISIBLE);
                        // Each layout is stacked above the ones before it
                        float y = 0.0f;
                        // Negative offsets move items upward. Each item's offset adds the heights
                        // of the mini buttons below it plus a gap. Indexes above 4 keep y = 0 and
                        // do not move.
                        switch (i) {
                            case 1: {
                                y = -y1;
                                break;
                            }
                            case 2: {
                                // Example: y1 = 82, miniFab2 = 50 px, gap = 14 px gives −(82 + 50
                                // + 14) = −146.
                                y = -(y1 + fab.miniFab2.getHeight() + FlowUtil.dpToPx(fab.getContext(), 7.0f));
                                break;
                            }
                            case 3: {
                                y = -(y1 + fab.miniFab2.getHeight() + fab.miniFab3.getHeight() + FlowUtil.dpToPx(fab.getContext(), 11.0f));
                                break;
                            }
                            case 4: {
                                y = -(y1 + fab.miniFab2.getHeight() + fab.miniFab3.getHeight() + fab.miniFab4.getHeight() + FlowUtil.dpToPx(fab.getContext(), 11.0f));
                                break;
                            }
                        }
                        // Only the last item's animation gets the listener, so titles are revealed
                        // once. All items use the same 300 ms duration and start together.
                        if (i == (fab.items.size() - 1)) {
                            layout.animate().translationY(y)
                                    .setDuration(300)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .setListener(new ExpandFabAnimatorListener(fab, 0));
                        } else {
                            layout.animate().translationY(y)
                                    .setDuration(300)
                                    .setInterpolator(new AccelerateDecelerateInterpolator());
                        }
                    }
                    fab.miniFab1.startAnimation(fab.showAnimation);
                } else {
                    fab.collapse();
                }
                break;
            }
            case 1: {
                ExpandFabView fab = this.fab;
                // Item clicks are ignored when no listener is registered. A registered listener
                // must be a PurchaseUpdateListener, or the cast throws ClassCastException.
                OnClickFabListener onClickFabListener = fab.clickListener;
                if (onClickFabListener == null) {
                    break;
                }

                ((PurchaseUpdateListener) onClickFabListener).onFabClicked(1);
                break;
            }
            case 2: {
                ExpandFabView fab = this.fab;
                OnClickFabListener onClickFabListener = fab.clickListener;
                if (onClickFabListener == null) {
                    break;
                }
                ((PurchaseUpdateListener) onClickFabListener).onFabClicked(2);
                break;
            }
            case 3: {
                ExpandFabView fab = this.fab;
                OnClickFabListener onClickFabListener = fab.clickListener;
                if (onClickFabListener == null) {
                    break;
                }

                ((PurchaseUpdateListener) onClickFabListener).onFabClicked(3);
                break;
            }
            // Any mode outside 0 to 3 reports item 4.
            default: {
                ExpandFabView fab = this.fab;
                OnClickFabListener onClickFabListener = fab.clickListener;
                if (onClickFabListener == null) {
                    break;
                }
                ((PurchaseUpdateListener) onClickFabListener).onFabClicked(4);
                break;
            }
        }
    }
}
