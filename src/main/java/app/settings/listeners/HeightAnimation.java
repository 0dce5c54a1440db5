/*
 * Animates a view's layout height between zero and a given pixel height, in the direction chosen
 * by mode, by rewriting the height in the view's layout params on each frame and requesting a new
 * layout.
 */
package app.settings.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {

    public final int mode;
    public final View target;
    public final int height;

    public HeightAnimation(View target, int height, int mode) {
        this.mode = mode;
        this.target = target;
        this.height = height;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Any mode other than 1 collapses. With height 200 at interpolatedTime 0.5 the view is 200
        // - 100 = 100px tall. At 1 the view is hidden with GONE instead of being set to 0.
        switch (mode) {
            default:
            case 0: // Collapse
                if (interpolatedTime == 1) {
                    this.target.setVisibility(View.GONE);
                } else {
                    target.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    target.requestLayout();
                }
                break;
            case 1: // Expansion
                // Expansion ends at WRAP_CONTENT rather than the given height, so the view fits
                // its real content. With height 200 at 0.25 the view is 50px tall.
                target.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (height * interpolatedTime);
                target.requestLayout();
                break;
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Every mode returns true, so the framework treats each frame as changing the view's
        // bounds.
        switch (mode) {
            default:
            case 2:
            case 0:
            case 1:
                return true;
        }
    }
}
