package app.runnables;

import android.view.View;

import com.torrenex.batterychargealarm.R;

/**
 * Follow-up posted after a floating view (timer or movable FAB) was placed or snapped: when the
 * view overlaps the marker view of its screen, it is moved up just clear of it. The kind picks the
 * marker: 2 Adimg (or page_image), 3 custom, 17 edit_container.
 */
public final class ViewAlignRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final View view;
    public final View parent;

    public ViewAlignRunnable(Object owner, View view, View parent, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.parent = parent;
    }

    @Override
    public final void run() {
        View anchor;
        switch (kind) {
            case 2:
                anchor = parent.findViewById(R.id.Adimg);
                if (anchor == null) {
                    anchor = parent.findViewById(R.id.page_image);
                }
                break;
            case 3:
                anchor = parent.findViewById(R.id.custom);
                break;
            default:
                anchor = parent.findViewById(R.id.edit_container);
                break;
        }
        if (anchor == null || anchor.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] viewPos = new int[2];
        int[] anchorPos = new int[2];
        view.getLocationInWindow(viewPos);
        anchor.getLocationInWindow(anchorPos);
        boolean overlapsX = viewPos[0] < anchorPos[0] + anchor.getWidth() && anchorPos[0] < viewPos[0] + view.getWidth();
        boolean overlapsY = viewPos[1] < anchorPos[1] + anchor.getHeight() && anchorPos[1] < viewPos[1] + view.getHeight();
        if (overlapsX && overlapsY) {
            float shift = (viewPos[1] + view.getHeight()) - anchorPos[1];
            view.animate().y(Math.max(0.0f, view.getY() - shift)).setDuration(200).start();
        }
    }
}
