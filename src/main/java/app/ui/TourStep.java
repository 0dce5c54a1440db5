package app.ui;

import android.view.View;

/**
 * One stop of the first-run tour: the view it points at, its title and text, and where the card
 * goes: a Gravity side (48 above, 80 below the view) with x and y offsets in dp.
 */
public final class TourStep {
    public final View target;
    public final String title;
    public final String description;
    public final int gravity;
    public final int offsetX;
    public final int offsetY;

    public TourStep(View target, String title, String description, int gravity, int offsetX, int offsetY) {
        this.target = target;
        this.title = title;
        this.description = description;
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
