package app.anim;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.torrenex.batterychargealarm.flow.view.ExpandableView;

/**
 * Kind 6: drives the ExpandableView's expand animation; each animated value becomes the height of
 * the view's content.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ExpandableView view = (ExpandableView) target;
        ViewGroup.LayoutParams params = view.content.getLayoutParams();
        params.height = (Integer) animator.getAnimatedValue();
        view.content.setLayoutParams(params);
    }
}
