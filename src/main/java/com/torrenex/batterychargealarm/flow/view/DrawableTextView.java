/*
 * Caps the size of the compound drawables while keeping their aspect ratio. When the
 * custom-drawable attribute is on, it also builds its own pressed and normal background by
 * recoloring the children of a state-list drawable. The constructor reads limits and colors,
 * scales the current compound drawables once, then installs the background. Every later
 * setCompoundDrawablesRelative call runs updateDrawableBounds again, so newly set relative
 * drawables are scaled as well.
 */
package com.torrenex.batterychargealarm.flow.view;

import androidx.core.content.ContextCompat;

import app.styles.ExpandFabStyleable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

/**
 * 컴파운드 드로어블 최대 크기 제한과 커스텀 배경을 처리하는 커스텀 AppCompatTextView.
 *
 * <p>채우기/강조 색상은 명시적 속성값이 있으면 그 값을 사용하고,
 * 없으면 테마 어트리뷰트를 {@code resolveAttribute}로 resolve해 사용한다.</p>
 *
 * <p>updateDrawableBounds(): maxWidth/maxHeight 기반 종횡비 유지 스케일링.</p>
 */
public class DrawableTextView extends AppCompatTextView {
    /**
     * -1 when absent; when positive, updateDrawableBounds copies it into both maxWidth and
     * maxHeight on every run, replacing their attribute values.
     */
    public final int maxSize;
    public int maxWidth, maxHeight;
    public boolean customDrawable = false;
    /**
     * Colors and sizes here keep their initial values unless the custom-drawable attribute is on;
     * corner and stroke sizes become pixels after dp conversion.
     */
    public int fillColor = Color.WHITE;
    public int cornerRadius = 0;
    public int strokeWidth = 0;
    public int strokeColor = Color.RED;
    public int accentColor = Color.GREEN;
    public int pressedCornerRadius = 0;
    public int pressedStrokeWidth = 0;
    public int pressedStrokeColor = Color.RED;

    /**
     * Reads the three size limits first, since updateDrawableBounds depends on them. The color and
     * shape attributes are read only when customDrawable is set. An exception while reading them
     * stops at the failing attribute, keeping the defaults for the rest.
     */
    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attrs.xml에서 읽은 최대 크기 제한 설정
        TypedArray a = context.obtainStyledAttributes(attrs, ExpandFabStyleable.DRAWABLE_TEXT_ATTRS);
        // width/height 모두에 적용될 공통 최대 크기 제한
        maxSize = a.getDimensionPixelSize(1, -1);
        // width 기준 최대 크기 제한
        maxWidth = a.getDimensionPixelSize(2, -1);
        // height 기준 최대 크기 제한
        maxHeight = a.getDimensionPixelSize(0, -1);

        customDrawable = a.getBoolean(8, false);
        if (customDrawable) {
            try {
                if (a.hasValue(3)) {
                    fillColor = a.getColor(3, fillColor);
                } else {
                    TypedValue typedValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(2130968962, typedValue, true);
                    // A positive resourceId means the theme attribute points to a color resource,
                    // loaded through ContextCompat; otherwise data holds the color value itself.
                    fillColor = typedValue.resourceId > 0 ? ContextCompat.getColor(this.getContext(), typedValue.resourceId) : typedValue.data;
                }
                strokeColor = a.getColor(4, strokeColor);
                cornerRadius = dpToPx(a.getInteger(5, cornerRadius));
                strokeWidth = dpToPx(a.getInteger(6, strokeWidth));
                if (a.hasValue(7)) {
                    accentColor = a.getColor(7, accentColor);
                } else {
                    TypedValue typedValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(2130969923, typedValue, true);
                    accentColor = typedValue.resourceId > 0 ? ContextCompat.getColor(this.getContext(), typedValue.resourceId) : typedValue.data;
                }
                // The attribute defaults to true, which makes the pressed state reuse the normal
                // stroke color, width and corner radius.
                if (a.getBoolean(9, true)) {
                    pressedStrokeColor = strokeColor;
                    pressedCornerRadius = cornerRadius;
                    pressedStrokeWidth = strokeWidth;
                } else {
                    pressedStrokeColor = a.getColor(10, pressedStrokeColor);
                    pressedCornerRadius = dpToPx(a.getInteger(11, pressedCornerRadius));
                    pressedStrokeWidth = dpToPx(a.getInteger(12, pressedStrokeWidth));
                }
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
        }
        a.recycle();

        // 드로어블 크기 제한 적용
        updateDrawableBounds();

        // Made clickable and focusable in every case, so a state-list background can react to
        // presses.
        setClickable(true);
        setFocusable(true);

        if (customDrawable) {
            setClickable(true);
            setFocusable(true);
            try {
                // The cast and the child casts below throw if the resource has another structure;
                // the catch then leaves the background unchanged.
                StateListDrawable baseStateDrawable = (StateListDrawable) ContextCompat.getDrawable(this.getContext(), 2131231075);
                DrawableContainer.DrawableContainerState state = null;
                if (baseStateDrawable != null) {
                    // Mutating first gives this view its own constant state, so the recoloring
                    // below does not change the same resource for other users.
                    baseStateDrawable = (StateListDrawable) baseStateDrawable.mutate();
                    state = (DrawableContainer.DrawableContainerState) baseStateDrawable.getConstantState();
                }
                if (state != null) {
                    // These children are the drawables actually drawn: by the casts here, index 0
                    // is the pressed ripple and index 1 the normal shape.
                    Drawable[] drawables = state.getChildren();

                    if (customDrawable) {
                        // 눌림 // android.graphics.drawable.RippleDrawable
                        RippleDrawable rippleDrawable = (RippleDrawable) drawables[0];
                        // Layer 0 is the ripple's content and layer 1 its mask; both get the
                        // pressed corner radius so the ripple is clipped to the same shape.
                        GradientDrawable rippleTarget = (GradientDrawable) rippleDrawable.getDrawable(0);
                        rippleTarget.setStroke(pressedStrokeWidth, pressedStrokeColor);
                        rippleTarget.setColor(fillColor);
                        rippleTarget.setCornerRadius(pressedCornerRadius);

                        GradientDrawable rippleMaskGradient = (GradientDrawable) rippleDrawable.getDrawable(1);
                        rippleMaskGradient.setCornerRadius(pressedCornerRadius);
                    }

                    // 안눌림 // android.graphics.drawable.GradientDrawable
                    GradientDrawable dualTarget = (GradientDrawable) drawables[1];
                    dualTarget.setStroke(strokeWidth, strokeColor);
                    dualTarget.setColor(fillColor);
                    dualTarget.setCornerRadius(cornerRadius);
                    this.setBackground(baseStateDrawable);
                }
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
        }
    }

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Only shrinks, never enlarges, and keeps each drawable's left and top. Already-scaled
     * drawables are within the limits, so running this again on them changes nothing.
     */
    public final void updateDrawableBounds() {
        Drawable[] relativeDrawables = this.getCompoundDrawablesRelative();
        boolean relative = true;
        // Absolute drawables are used only when all four relative slots are empty.
        if (Arrays.stream(relativeDrawables).allMatch(java.util.Objects::isNull)) {
            relativeDrawables = this.getCompoundDrawables();
            relative = false;
        }

        // 공통 사이즈 우선
        if (maxSize > 0) {
            maxHeight = maxSize;
            maxWidth = maxSize;
        }

        // 너비/높이 중 하나라도 설정된 경우에만 처리
        if (maxWidth > 0 || maxHeight > 0) {
            for (Drawable drawable : relativeDrawables) {
                if (drawable != null) {
                    Rect bounds = drawable.getBounds();

                    // Example: bounds 100x50 with maxWidth 40 and maxHeight 15 give aspect ratio
                    // 0.5. The width limit gives 40x20, then the height limit gives 15 and 15 /
                    // 0.5 = 30, so the result is 30x15.
                    float aspectRatio = (float) bounds.height() / bounds.width();
                    float newWidth = bounds.width();
                    float newHeight = bounds.height();

                    // 최대 너비 제한 적용
                    if (maxWidth > 0 && newWidth > maxWidth) {
                        newWidth = maxWidth;
                        newHeight = newWidth * aspectRatio;
                    }
                    // 최대 높이 제한 적용
                    if (maxHeight > 0 && newHeight > maxHeight) {
                        newHeight = maxHeight;
                        newWidth = newHeight / aspectRatio;
                    }

                    // Update bounds
                    bounds.right = bounds.left + Math.round(newWidth);
                    bounds.bottom = bounds.top + Math.round(newHeight);

                    drawable.setBounds(bounds);
                }
            }
        }
        // Relative drawables are set back through super and absolute ones through the
        // non-overridden setCompoundDrawables, so neither call re-enters updateDrawableBounds.
        if (relative) {
            super.setCompoundDrawablesRelative(relativeDrawables[0], relativeDrawables[1], relativeDrawables[2], relativeDrawables[3]);
        } else {
            this.setCompoundDrawables(relativeDrawables[0], relativeDrawables[1], relativeDrawables[2], relativeDrawables[3]);
        }
    }

    /**
     * Final, so every relative set from outside is followed by size capping, and subclasses cannot
     * skip it.
     */
    @Override
    public final void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        updateDrawableBounds();
    }
}
