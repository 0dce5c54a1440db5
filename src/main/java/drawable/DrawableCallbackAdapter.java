/*
 * Lets one drawable act as another's callback. Each invalidate or scheduling request is relayed to
 * the wrapped drawable's own self methods, which pass it on to whatever callback that drawable
 * holds.
 */
package drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    public final Drawable drawable;

    public DrawableCallbackAdapter(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // The drawable argument naming the requester is ignored; only the wrapped drawable is
        // acted on.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        this.drawable.scheduleSelf(runnable, j);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.drawable.unscheduleSelf(runnable);
    }
}
