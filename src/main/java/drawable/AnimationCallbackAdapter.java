/*
 * Adapts a compat animation callback to the platform Animatable2 callback type, so a listener
 * written against Animatable2Compat can be registered on a platform animated drawable.
 */
package drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final Animatable2Compat.AnimationCallback listener;

    public AnimationCallbackAdapter(Animatable2Compat.AnimationCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Each event is forwarded unchanged, with the same drawable argument.
        this.listener.onAnimationEnd(drawable);
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onAnimationStart(drawable);
    }
}
