/*
 * Maps animation progress onto a table of evenly spaced knot values, returning a value between the
 * two knots that bracket the progress, with ends pinned to 0 and 1.
 */
package animation;

import android.view.animation.Interpolator;

import app.concurrent.PrefsHelper;

public abstract class LookupInterpolator implements Interpolator {
  public final float[] knots;
  public final float step;

  public LookupInterpolator(float[] knots_table) {
    knots = knots_table;
    // Spacing between knots in progress units; five knots give a step of 0.25, so the table needs
    // at least two entries.
    step = 1f / (knots_table.length - 1);
  }

  @Override
  public final float getInterpolation(float progress) {
    if (progress >= 1f) return 1f;
    if (progress <= 0f) return 0f;

    float value = progress * (knots.length - 1);
    // Clamping keeps min + 1 inside the table. Example with five knots: progress 0.6 gives value
    // 2.4, min 2, start 0.5 and fraction 0.4.
    int min = Math.min((int) value, knots.length - 2);
    float start = min * step;
    // Interpolates between the two table entries surrounding the progress.
    return PrefsHelper.interpolate(knots[min + 1], knots[min], (progress - start) / step, knots[min]);
  }
}
