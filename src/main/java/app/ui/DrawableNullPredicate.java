/*
 * Casts its argument to Drawable and tests it for null; a non-null argument of another type throws
 * ClassCastException.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import java.util.Objects;
import java.util.function.Predicate;

public final class DrawableNullPredicate implements Predicate {
	@Override
	public final boolean test(Object obj) {
		return Objects.isNull((Drawable) obj);
	}
}
