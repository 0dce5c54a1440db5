/*
 * Builds one clickable row from an inflated child layout: a ripple area, an optional icon, up to
 * three lines of text and a MaterialCheckBox. The constructor configures it once from XML
 * attributes, and setters change it later. Each setter stores a value in a public field and then
 * calls the matching update method, which pushes all related fields to the child view, so fields
 * and views only stay in step when changes go through setters. Touches on the ripple area and on
 * the checkbox share one listener that presses both together and feeds a GestureDetector. A
 * pending click is resolved on finger-up, either by a registered callback or by toggling the
 * checkbox.
 */
package com.torrenex.batterychargealarm.flow.view;

import androidx.core.content.ContextCompat;


import app.styles.ExpandFabStyleable;

import app.callbacks.GestureListener;

import app.ui.CheckedChangeHandler;
import app.ui.ViewTouchListener;
import app.ui.ViewCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.torrenex.batterychargealarm.R;

/**
 * 전체 영역 클릭을 지원하는 복합 체크박스 뷰.
 *
 * <p>{@link #onTouch}에서 리플/체크박스 press 상태와 클릭 처리를 단일 경로로 처리한다.</p>
 */
public class CheckBoxFullView extends ConstraintLayout implements View.OnTouchListener {
    /**
     * Target of getRootView and therefore of updateRootBackground; setRootLayout can replace it,
     * but replacing it does not reapply the background.
     */
    public ConstraintLayout rootLayout;
    public final ConstraintLayout rippleView, textContainer;
    public final ImageView iconView;
    public final TextView primaryTextView, secondaryTextView, tertiaryTextView;
    public final MaterialCheckBox checkBoxView;
    /**
     * -1 means no background, so updateRootBackground returns at once; for the tint field, both -1
     * and null mean the drawable is drawn without a color filter.
     */
    public Integer rootBackgroundResId = -1;
    public Integer rootBackgroundTint = -1;
    public int ripplePadding = 0;
    public boolean iconVisible = true;
    /**
     * With iconResId at -1, updateIcon shows the icon view but keeps whatever drawable it already
     * has; a null iconTint leaves the view's current tint list untouched.
     */
    public Integer iconResId = -1;
    public Integer iconTint = -1;
    /**
     * In updateIcon, 1, 2 and 3 select CENTER, CENTER_CROP and CENTER_INSIDE, -1 keeps the current
     * scale type, and any other value gives FIT_CENTER.
     */
    public int iconScale = 0;
    /**
     * These size, padding and margin fields hold pixels once the constructor converts them from
     * dp, but they keep their raw defaults (36, 36, 0...) when the icon attribute hides the icon.
     */
    public int iconWidth = 36;
    public int iconHeight = 36;
    public int iconPadding = 0;
    public int iconMarginStart = 0;
    public int iconMarginEnd = 0;
    public int textMarginStart = 0;
    public int textMarginEnd = 0;
    public String primaryText = "Primary Text";
    public boolean primaryTextAllCaps = false;
    public int primaryTextColor = Color.RED;
    /**
     * Text sizes are sp values handed straight to setTextSize, unlike the padding setters, which
     * convert their dp argument to pixels.
     */
    public int primaryTextSize = 15;
    /**
     * Passed as the style argument of setTypeface(Typeface, int), for example Typeface.BOLD or
     * Typeface.NORMAL.
     */
    public int primaryTextStyle = 0;
    public boolean secondaryTextVisible = true;
    public String secondaryText = "Secondary Text";
    public int secondaryTextColor = Color.RED;
    public int secondaryTextSize = 14;
    public int secondaryTextStyle = 0;
    /**
     * Reflects only the constructor attribute and setCheckBoxStatus; a toggle made in onTouch
     * changes the checkbox but not this field.
     */
    public boolean checkBoxChecked = false;
    public boolean tertiaryTextVisible = false;
    public String tertiaryText = "Tertiary Text";
    public int tertiaryTextColor = Color.RED;
    public int tertiaryTextSize = 13;
    public int tertiaryTextStyle = 0;
    /**
     * Passed to setTextAlignment; 0 is View.TEXT_ALIGNMENT_INHERIT.
     */
    public int tertiaryTextAlignment = 0;
    public int tertiaryTextPadding = 0;
    /**
     * When non-null, a pending click on finger-up goes to this callback instead of toggling the
     * checkbox.
     */
    public ViewCallback checkBoxClickListener;
    /**
     * Consumed and reset on ACTION_UP; this class itself only ever clears it.
     */
    public boolean clickPending = false;
    public final View inflatedView;
    public final GestureDetector gestureDetector;

    /**
     * Wires the touch and checked-change listeners before reading attributes, so the final
     * setChecked already reaches the CheckedChangeHandler. Attributes are read group by group:
     * root background, ripple, icon, text, secondary, tertiary, checkbox. An exception in one
     * group skips every later group, leaving those views as the layout defines them. The
     * TypedArray is recycled in every case.
     */
    public CheckBoxFullView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(getContext(), new GestureListener(this, 1));

        // view
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the children to this view, so lookups through
        // inflatedView and through this view find the same children.
        inflatedView = layoutInflater.inflate(2131558510, this, true);

        // layout
        rootLayout = inflatedView.findViewById(R.id.layout_select_all_root);

        rippleView = findViewById(R.id.select_all_ripple_view);
        // The checkbox below gets this same listener, so a touch on either one presses both.
        rippleView.setOnTouchListener(this);

        iconView = inflatedView.findViewById(R.id.select_all_icon);

        checkBoxView = inflatedView.findViewById(R.id.select_all_check_box);
        checkBoxView.setOnTouchListener(this);
        checkBoxView.setOnCheckedChangeListener(new CheckedChangeHandler(0));

        textContainer = inflatedView.findViewById(R.id.select_all_text_container);
        primaryTextView = inflatedView.findViewById(R.id.select_all_primary_text);
        secondaryTextView = inflatedView.findViewById(R.id.select_all_secondary_text);
        tertiaryTextView = inflatedView.findViewById(R.id.select_all_tertiary_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ExpandFabStyleable.CHECK_BOX_FULL_ATTRS);
        Integer nullableInt;

        try {
            // root background
            if (typedArray.hasValue(28) || typedArray.hasValue(29)) {
                rootBackgroundResId = typedArray.getResourceId(28, -1);
                // The color is read only when present, so an absent tint becomes null rather than
                // -1.
                nullableInt = typedArray.hasValue(29) ? typedArray.getColor(29, -1) : null;
                rootBackgroundTint = nullableInt;
                updateRootBackground();
            }

            // ripple
            if (typedArray.hasValue(27) && typedArray.getInteger(27, 0) != 0) {
                Drawable drawable = ContextCompat.getDrawable(context, 2131231324);
                rippleView.setBackground(drawable);
            }

            // icon
            iconVisible = typedArray.getBoolean(11, true);
            if (iconVisible) {
                iconResId = typedArray.getResourceId(5, 2131230856);
                nullableInt = typedArray.hasValue(12) ? typedArray.getColor(12, -1) : null;
                iconTint = nullableInt;
                iconScale = typedArray.getInteger(10, 0);
                // Attribute values are integer dp converted to pixels; for example 36 at density
                // 2.0 gives 72 px.
                iconWidth = dpToPx(typedArray.getInteger(13, iconWidth));
                iconHeight = dpToPx(typedArray.getInteger(6, iconHeight));
                iconPadding = dpToPx(typedArray.getInteger(9, iconPadding));
                iconMarginStart = dpToPx(typedArray.getInteger(8, iconMarginStart));
                iconMarginEnd = dpToPx(typedArray.getInteger(7, iconMarginEnd));

                updateIcon();
                updateIconSize();
                // Padding and margins are applied here directly rather than through an update
                // method; setMargins changes the icon's own params object in place, so the change
                // takes effect when the view is laid out.
                getIconView().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                ((ConstraintLayout.LayoutParams) getIconView().getLayoutParams()).setMargins(iconMarginStart, 0, iconMarginEnd, 0);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // text
            textMarginStart = dpToPx(typedArray.getInteger(43, 5));
            textMarginEnd = dpToPx(typedArray.getInteger(42, 5));
            ConstraintLayout.MarginLayoutParams textContainerParams = (ConstraintLayout.MarginLayoutParams) getTextContainer().getLayoutParams();
            textContainerParams.leftMargin = textMarginStart;
            textContainerParams.rightMargin = textMarginEnd;

            if (typedArray.hasValue(14)) {
                primaryText = typedArray.getString(14);
            }
            primaryTextAllCaps = typedArray.getBoolean(15, false);
            primaryTextColor = typedArray.getColor(16, ContextCompat.getColor(context, 2131099729));
            primaryTextSize = typedArray.getInteger(17, 15);
            // When the attribute is absent, the primary line becomes bold, overriding the field's
            // initial 0.
            primaryTextStyle = typedArray.getInteger(18, Typeface.BOLD);
            updatePrimaryText();

            // secondary text
            secondaryTextVisible = typedArray.getBoolean(32, false);
            if (secondaryTextVisible) {
                if (typedArray.hasValue(30)) {
                    secondaryText = typedArray.getString(30);
                }
                secondaryTextColor = typedArray.getColor(31, ContextCompat.getColor(context, 2131099729));
                secondaryTextSize = typedArray.getInteger(33, 14);
                secondaryTextStyle = typedArray.getInteger(34, Typeface.NORMAL);
                updateSecondaryText();
            } else {
                secondaryTextView.setVisibility(View.GONE);
            }

            // tertiary text
            tertiaryTextVisible = typedArray.getBoolean(39, false);
            if (tertiaryTextVisible) {
                if (typedArray.hasValue(35)) {
                    tertiaryText = typedArray.getString(35);
                }
                tertiaryTextColor = typedArray.getColor(37, ContextCompat.getColor(context, 2131099729));
                tertiaryTextSize = typedArray.getInteger(40, 13);
                tertiaryTextStyle = typedArray.getInteger(41, Typeface.NORMAL);
                tertiaryTextAlignment = typedArray.getInteger(36, 0);
                tertiaryTextPadding = dpToPx(typedArray.getInteger(38, tertiaryTextPadding));
                updateTertiaryText();
                getTertiaryTextView().setPadding(tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding);
            } else {
                tertiaryTextView.setVisibility(View.GONE);
            }

            // checkbox
            checkBoxChecked = typedArray.getBoolean(3, false);
            // If this changes the checked state, the CheckedChangeHandler registered above is
            // called.
            getCheckBoxView().setChecked(checkBoxChecked);

        } catch (Exception ex) {
            ex.getLocalizedMessage();
        } finally {
            typedArray.recycle();
        }
        // A ViewGroup skips its own drawing by default; clearing the flag lets this layout draw
        // its own content.
        setWillNotDraw(false);
    }

    /**
     * Overrides View.getRootView, so callers get the inner root layout rather than the top of the
     * view hierarchy.
     */
    @Override
    public ConstraintLayout getRootView() {
        if (rootLayout != null) {
            return rootLayout;
        }
        return inflatedView.findViewById(R.id.layout_select_all_root);
    }

    private CheckBox getCheckBoxView() {
        if (checkBoxView != null) {
            return checkBoxView;
        }
        return findViewById(R.id.select_all_check_box);
    }

    /**
     * Uses the system display metrics rather than this view's resources, and the cast truncates: 5
     * dp at density 2.625 gives 13.125, which becomes 13 px.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Like the other child getters, this returns the cached field and falls back to a fresh lookup
     * only if the field is null.
     */
    public ImageView getIconView() {
        if (iconView != null) {
            return iconView;
        }
        return inflatedView.findViewById(R.id.select_all_icon);
    }

    public TextView getPrimaryTextView() {
        if (primaryTextView != null) {
            return primaryTextView;
        }
        return inflatedView.findViewById(R.id.select_all_primary_text);
    }

    public ConstraintLayout getRippleView() {
        if (rippleView != null) {
            return rippleView;
        }
        return inflatedView.findViewById(R.id.select_all_ripple_view);
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public TextView getSecondaryTextView() {
        if (secondaryTextView != null) {
            return secondaryTextView;
        }
        return inflatedView.findViewById(R.id.select_all_secondary_text);
    }

    public TextView getTertiaryTextView() {
        if (tertiaryTextView != null) {
            return tertiaryTextView;
        }
        return inflatedView.findViewById(R.id.select_all_tertiary_text);
    }

    public ConstraintLayout getTextContainer() {
        if (textContainer != null) {
            return textContainer;
        }
        return inflatedView.findViewById(R.id.select_all_text_container);
    }

    /**
     * Reapplies visibility, drawable, tint and scale type from the fields each time it runs. That
     * is why setIcon, setIconScale and setIconTint can all share it.
     */
    public final void updateIcon() {
        ImageView v = getIconView();
        if (!iconVisible) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        if (iconResId == -1) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(this.getContext(), iconResId);
        if (drawable != null) {
            v.setImageDrawable(drawable);
            if (iconTint != null) {
                v.setImageTintList(ColorStateList.valueOf(iconTint));
            }
            // For example, iconScale 2 gives CENTER_CROP, and the constructor default 0 gives
            // FIT_CENTER.
            if (iconScale != -1) {
                v.setScaleType(switch (iconScale) {
                    case 1 -> ImageView.ScaleType.CENTER;
                    case 2 -> ImageView.ScaleType.CENTER_CROP;
                    case 3 -> ImageView.ScaleType.CENTER_INSIDE;
                    default -> ImageView.ScaleType.FIT_CENTER;
                });
            }
        }
    }

    /**
     * Writes the pixel sizes already held in the fields; setLayoutParams requests a new layout.
     */
    public final void updateIconSize() {
        ImageView v = getIconView();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        v.setLayoutParams(params);
    }

    /**
     * Applies all five primary fields on every call, so any single primary setter rewrites text,
     * caps, color, size and style together.
     */
    public final void updatePrimaryText() {
        TextView v = getPrimaryTextView();
        v.setText(primaryText);
        v.setAllCaps(primaryTextAllCaps);
        v.setTextColor(primaryTextColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryTextSize);
        // The current typeface is the base, and the style is applied on top of it.
        v.setTypeface(v.getTypeface(), primaryTextStyle);
    }

    public final void updateRootBackground() {
        if (rootBackgroundResId == -1) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), rootBackgroundResId);
        if (drawable != null) {
            if (rootBackgroundTint != null && rootBackgroundTint != -1) {
                // mutate keeps the filter on this drawable instead of on state shared with other
                // drawables from the same resource; SRC_IN paints the tint over the drawable's
                // shape, keeping its alpha.
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(rootBackgroundTint, PorterDuff.Mode.SRC_IN));
            }
            getRootView().setBackground(drawable);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getActionMasked();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN -> {
                // 다운 시점에 리플과 체크박스를 동시에 눌림 상태로 전환한다.
                rippleView.setPressed(true);
                checkBoxView.setPressed(true);
            }
            case MotionEvent.ACTION_UP -> {
                // 업 시점에 눌림 상태를 해제하고, 대기 중인 클릭이 있으면 처리한다.
                rippleView.setPressed(false);
                checkBoxView.setPressed(false);
                // This check runs before the GestureDetector receives the same UP event.
                if (clickPending) {
                    // 리스너가 있으면 리스너에 전달하고, 없으면 체크 상태를 직접 토글한다.
                    clickPending = false;
                    if (checkBoxClickListener != null) {
                        checkBoxClickListener.onAnchorReady(this);
                    } else {
                        checkBoxView.setChecked(!checkBoxView.isChecked());
                    }
                }
            }
            case MotionEvent.ACTION_CANCEL -> {
                // 터치가 취소된 경우 눌림 상태를 해제한다.
                rippleView.setPressed(false);
                checkBoxView.setPressed(false);
            }
        }
        // 모든 터치 이벤트를 GestureDetector에도 전달한다.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * No setter changes secondaryTextVisible, so while the line is hidden, the secondary setters
     * only store their values.
     */
    public final void updateSecondaryText() {
        TextView v = getSecondaryTextView();
        if (!secondaryTextVisible) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        v.setText(secondaryText);
        v.setTextColor(secondaryTextColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondaryTextSize);
        v.setTypeface(v.getTypeface(), secondaryTextStyle);
    }

    /**
     * Hidden in the same way as the secondary line; setTertiaryTextPadding bypasses this method
     * and pads the view even while it is hidden.
     */
    public final void updateTertiaryText() {
        TextView v = getTertiaryTextView();
        if (!tertiaryTextVisible) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        v.setText(tertiaryText);
        v.setTextColor(tertiaryTextColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, tertiaryTextSize);
        v.setTypeface(v.getTypeface(), tertiaryTextStyle);
        v.setTextAlignment(tertiaryTextAlignment);
    }

    public void setCheckBoxCheckedTint(@ColorInt int tint) {

    }

    /**
     * Keeps the field and the checkbox in step and fires the CheckedChangeHandler if the state
     * changes; it does not touch clickPending.
     */
    public void setCheckBoxStatus(boolean check) {
        checkBoxChecked = check;
        getCheckBoxView().setChecked(check);
    }

    public void setCheckBoxUnCheckedTint(@ColorInt int tint) {

    }

    //ANCHOR - init callback
    public void setOnCheckBoxClickedListener(@NonNull ViewCallback listener) {
        checkBoxClickListener = listener;
    }

    public void setOnViewTouched(@NonNull ViewTouchListener eventListener) {

    }

    /**
     * If the icon was hidden by its attribute, updateIcon keeps it hidden; passing -1 keeps the
     * current drawable.
     */
    public void setIcon(@DrawableRes int resId) {
        iconResId = resId;
        updateIcon();
    }

    /**
     * The argument is dp, converted and applied to all four sides; updateIcon does not touch
     * padding.
     */
    public void setIconPadding(int padding) {
        iconPadding = dpToPx(padding);
        View v = getIconView();
        v.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    }

    public void setIconScale(int scale) {
        iconScale = scale;
        updateIcon();
    }

    public void setIconTint(@ColorInt int tint) {
        iconTint = tint;
        updateIcon();
    }

    public void setPrimaryText(String value) {
        primaryText = value;
        updatePrimaryText();
    }

    public void setPrimaryTextAllCaps(boolean allCaps) {
        primaryTextAllCaps = allCaps;
        updatePrimaryText();
    }

    public void setPrimaryTextColor(@ColorInt int colorInt) {
        primaryTextColor = colorInt;
        updatePrimaryText();
    }

    public void setPrimaryTextSize(int size) {
        primaryTextSize = size;
        updatePrimaryText();
    }

    public void setPrimaryTextStyle(int style) {
        primaryTextStyle = style;
        updatePrimaryText();
    }

    public void setRippleCornerSize(int radius) {
        dpToPx(radius);
    }

    /**
     * The argument is dp, converted and applied to all four sides of the ripple view.
     */
    public void setRipplePadding(int padding) {
        ripplePadding = dpToPx(padding);
        if (ripplePadding == 0) {
            getRippleView().setPadding(0, 0, 0, 0);
        } else {
            View v = getRippleView();
            v.setPadding(ripplePadding, ripplePadding, ripplePadding, ripplePadding);
        }
    }

    /**
     * With -1, updateRootBackground returns early and the existing background stays.
     */
    public void setRootBackground(@DrawableRes int resId) {
        rootBackgroundResId = resId;
        updateRootBackground();
    }

    /**
     * Takes effect only when a root background resource is set; with resource id -1, the value is
     * just stored.
     */
    public void setRootBackgroundTint(@ColorInt int tint) {
        rootBackgroundTint = tint;
        updateRootBackground();
    }

    public void setRootLayout(ConstraintLayout layout) {
        rootLayout = layout;
    }

    public void setSecondaryText(String value) {
        secondaryText = value;
        updateSecondaryText();
    }

    public void setSecondaryTextColor(@ColorInt int colorInt) {
        secondaryTextColor = colorInt;
        updateSecondaryText();
    }

    public void setSecondaryTextSize(int size) {
        secondaryTextSize = size;
        updateSecondaryText();
    }

    public void setSecondaryTextStyle(int style) {
        secondaryTextStyle = style;
        updateSecondaryText();
    }

    public void setTertiaryText(String value) {
        tertiaryText = value;
        updateTertiaryText();
    }

    public void setTertiaryTextAlignment(int alignment) {
        tertiaryTextAlignment = alignment;
        updateTertiaryText();
    }

    public void setTertiaryTextColor(@ColorInt int colorInt) {
        tertiaryTextColor = colorInt;
        updateTertiaryText();
    }

    /**
     * The argument is dp, converted to pixels and applied on all sides directly.
     */
    public void setTertiaryTextPadding(int padding) {
        tertiaryTextPadding = dpToPx(padding);
        TextView v = getTertiaryTextView();
        v.setPadding(tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding);
    }

    public void setTertiaryTextSize(int size) {
        tertiaryTextSize = size;
        updateTertiaryText();
    }

    public void setTertiaryTextStyle(int style) {
        tertiaryTextStyle = style;
        updateTertiaryText();
    }
}
