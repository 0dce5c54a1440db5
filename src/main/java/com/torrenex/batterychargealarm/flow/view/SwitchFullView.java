/*
 * Builds a settings row from an inflated layout holding an icon, up to three lines of text and a
 * switch, each set up from styled attributes. Every property has a field and a setter that stores
 * the value and calls the matching update method, which pushes the fields onto the child view; the
 * constructor fills the same fields and calls the same update methods. Touches on the switch and
 * its container go to onTouch, which keeps their pressed states in step and, on release with a
 * click pending, either calls the listener or flips the switch. Each event also goes to a
 * GestureDetector built with a GestureListener of kind 7.
 */
package com.torrenex.batterychargealarm.flow.view;


import androidx.core.content.ContextCompat;

import app.styles.ExpandFabStyleable;

import app.callbacks.GestureListener;

import app.ui.AnnoClickListener;
import app.ui.CheckedChangeHandler;
import app.ui.ViewTouchListener;

import app.settings.listeners.AnnoToggleListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SwitchFullView extends ConstraintLayout implements View.OnTouchListener {
    /**
     * Uses the system display metrics and truncates, e.g. 36 dp at density 2.0 gives 72 px.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Inflated with attachToRoot true, so inflate returns this view itself and lookups on
     * contentView search this view's own tree.
     */
    public final View contentView;
    // ===== Setup Subviews =====
    // View references (initialized via findViewById)
    public final ImageView iconView;
    public final ConstraintLayout switchContainer;
    public final SwitchCompat switchView;
    public final ConstraintLayout textContainer;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final TextView tertiaryTextView;
    public final GestureDetector gestureDetector;
    /**
     * Cleared on every press; at release the switch is handled only if it is true.
     */
    public boolean clickPending;
    // Root layout reference
    public ConstraintLayout rootLayout;
    // ===== Root Layout Properties =====
    public int rootBackgroundRes = -1;
    public Integer rootBackgroundTint = null;
    // ===== Icon Properties =====
    public boolean iconVisible = true;
    public int iconRes = -1;
    /**
     * A non-null tint is applied by updateIcon; the constructor replaces this default with null
     * when the icon is visible and no tint attribute is given, so the drawable keeps its own
     * colors.
     */
    public Integer iconTint = -1;
    public int iconScale = 0;
    public int iconWidth = 36;
    public int iconHeight = 36;
    public int iconPadding = 0;
    public int iconMarginStart = 0;
    public int iconMarginEnd = 0;
    public int textMarginLeft = 5;
    public int textMarginRight = 5;
    // ===== Primary Text Properties =====
    public String primaryText = "Primary Text";
    public boolean primaryTextAllCaps = false;
    public int primaryTextColor = -65536;
    public int primaryTextSize = 15;
    public int primaryTextStyle = 0;
    // ===== Secondary Text Properties =====
    public boolean secondaryTextVisible = true;
    public String secondaryText = "Secondary Text";
    public int secondaryTextColor = -65536;
    public int secondaryTextSize = 14;
    public int secondaryTextStyle = 0;
    /**
     * Holds the last value from attributes or setSwitchStatus; a toggle made in onTouch does not
     * update it, so read the switch itself for its current state.
     */
    public boolean switchStatus = false;
    // ===== Tertiary Text Properties =====
    public boolean tertiaryTextVisible = false;
    public String tertiaryText = "Tertiary Text";
    public int tertiaryTextColor = -65536;
    public int tertiaryTextSize = 13;
    public int tertiaryTextStyle = 0;
    public int tertiaryTextAlignment = 0;
    public int tertiaryTextPadding = 0;
    public AnnoClickListener switchClickedListener;

    /**
     * Overrides View.getRootView, so callers get the layout from setRootLayout, or the root found
     * in the inflated content, not the top of the window's hierarchy.
     */
    @Override
    public ConstraintLayout getRootView() {
        ConstraintLayout root = this.rootLayout;
        if (root == null) {
            root = (ConstraintLayout) this.contentView.findViewById(2131362981);
        }

        return root;
    }

    public SwitchFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fed every event that onTouch receives.
        this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener(this, 7));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.contentView = inflater.inflate(2131558513, (ViewGroup) this, true);
        this.switchContainer = (ConstraintLayout) this.findViewById(2131362979);
        // Container and switch share one handler, so pressing either shows both as pressed.
        this.switchContainer.setOnTouchListener((OnTouchListener) this);
        this.iconView = (ImageView) this.findViewById(2131362980);
        this.switchView = (SwitchCompat) this.findViewById(2131362982);
        this.switchView.setOnTouchListener((OnTouchListener) this);
        this.switchView.setOnCheckedChangeListener(new CheckedChangeHandler(2));
        this.textContainer = (ConstraintLayout) this.findViewById(2131362983);
        this.primaryTextView = (TextView) this.contentView.findViewById(2131362984);
        this.secondaryTextView = (TextView) this.contentView.findViewById(2131362985);
        this.tertiaryTextView = (TextView) this.contentView.findViewById(2131362986);
        TypedArray a = context.obtainStyledAttributes(attrs, ExpandFabStyleable.SwitchFullView);

        try {
            // A tint given without a resource leaves rootBackgroundRes at -1, and
            // updateRootBackground then changes nothing.
            if (a.hasValue(23) || a.hasValue(24)) {
                this.rootBackgroundRes = a.getResourceId(23, -1);
                this.rootBackgroundTint = a.hasValue(24) ? a.getColor(24, -1) : null;
                this.updateRootBackground();
            }

            // Any non-zero value swaps the container's background; zero or absent keeps the one
            // from the layout.
            if (a.hasValue(22) && a.getInteger(22, 0) != 0) {
                this.switchContainer.setBackground(ContextCompat.getDrawable(context, 2131231324));
            }

            // When the icon is hidden, the size, padding and margin fields keep their defaults,
            // and iconWidth and iconHeight stay raw numbers, not pixels.
            this.iconVisible = a.getBoolean(6, true);
            if (this.iconVisible) {
                this.iconRes = a.getResourceId(0, 2131230856);
                this.iconTint = a.hasValue(7) ? a.getColor(7, -1) : null;
                this.iconScale = a.getInteger(5, 0);
                // Sizes are given as whole dp numbers and stored as pixels, e.g. 36 becomes 72 at
                // density 2.0.
                this.iconWidth = dpToPx(a.getInteger(8, 36));
                this.iconHeight = dpToPx(a.getInteger(1, 36));
                this.iconPadding = dpToPx(a.getInteger(4, 0));
                this.iconMarginStart = dpToPx(a.getInteger(3, 0));
                this.iconMarginEnd = dpToPx(a.getInteger(2, 0));
                this.updateIcon();
                this.updateIconLayout();
                this.getIconView().setPadding(this.iconPadding, this.iconPadding, this.iconPadding, this.iconPadding);
                ((ConstraintLayout.LayoutParams) this.getIconView().getLayoutParams()).setMargins(this.iconMarginStart, 0, this.iconMarginEnd, 0);
            } else {
                this.iconView.setVisibility(8);
            }

            // Read as dp with the field value as the default, so with no attribute the margins are
            // 5 dp each.
            this.textMarginLeft = dpToPx(a.getInteger(41, this.textMarginLeft));
            this.textMarginRight = dpToPx(a.getInteger(40, this.textMarginRight));
            ((MarginLayoutParams) this.getTextContainer().getLayoutParams()).leftMargin = this.textMarginLeft;
            ((MarginLayoutParams) this.getTextContainer().getLayoutParams()).rightMargin = this.textMarginRight;

            // ===== Set Primary Text Properties =====
            if (a.hasValue(9)) {
                this.primaryText = a.getString(9);
            }

            this.primaryTextAllCaps = a.getBoolean(10, false);
            this.primaryTextColor = a.getColor(11, ContextCompat.getColor(context, 2131099729));
            this.primaryTextSize = a.getInteger(12, 15);
            // Passed to setTypeface as a Typeface style, so the default 1 makes the primary line
            // bold, unlike the field's initial 0.
            this.primaryTextStyle = a.getInteger(13, 1);
            this.updatePrimaryText();

            // ===== Set Secondary Text Properties =====

            this.secondaryTextVisible = a.getBoolean(27, false);
            if (this.secondaryTextVisible) {
                if (a.hasValue(25)) {
                    this.secondaryText = a.getString(25);
                }

                this.secondaryTextColor = a.getColor(26, ContextCompat.getColor(context, 2131099729));
                this.secondaryTextSize = a.getInteger(28, 14);
                this.secondaryTextStyle = a.getInteger(29, 0);
                this.updateSecondaryText();
            } else {
                this.secondaryTextView.setVisibility(8);
            }

            // ===== Set Tertiary Text Properties =====

            this.tertiaryTextVisible = a.getBoolean(37, false);
            if (this.tertiaryTextVisible) {
                if (a.hasValue(33)) {
                    this.tertiaryText = a.getString(33);
                }

                this.tertiaryTextColor = a.getColor(35, ContextCompat.getColor(context, 2131099729));
                this.tertiaryTextSize = a.getInteger(38, 13);
                this.tertiaryTextStyle = a.getInteger(39, 0);
                this.tertiaryTextAlignment = a.getInteger(34, 0);
                this.tertiaryTextPadding = dpToPx(a.getInteger(36, 0));
                this.updateTertiaryText();
                this.getTertiaryTextView().setPadding(this.tertiaryTextPadding, this.tertiaryTextPadding, this.tertiaryTextPadding, this.tertiaryTextPadding);
            } else {
                this.tertiaryTextView.setVisibility(8);
            }

            // setChecked calls the CheckedChangeHandler registered above only if the state
            // actually changes.
            this.switchStatus = a.getBoolean(32, false);
            this.getSwitchView().setChecked(this.switchStatus);
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            a.recycle();
        }

        // ViewGroups skip onDraw by default, so drawing must be enabled explicitly.
        this.setWillNotDraw(false);
    }

    /**
     * Each getter returns the cached child, falling back to a lookup by id in the inflated content
     * when the reference is null.
     */
    public ImageView getIconView() {
        ImageView view = this.iconView;
        if (view == null) {
            view = (ImageView) this.contentView.findViewById(2131362980);
        }

        return view;
    }

    public TextView getPrimaryTextView() {
        TextView view = this.primaryTextView;
        if (view == null) {
            view = (TextView) this.contentView.findViewById(2131362984);
        }

        return view;
    }

    /**
     * Stays null until setRootLayout is called; getRootView handles that case with a lookup.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public TextView getSecondaryTextView() {
        TextView view = this.secondaryTextView;
        if (view == null) {
            view = (TextView) this.contentView.findViewById(2131362985);
        }

        return view;
    }

    public void setRootLayout(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public SwitchCompat getSwitchView() {
        SwitchCompat view = this.switchView;
        if (view == null) {
            view = (SwitchCompat) this.contentView.findViewById(2131362982);
        }

        return view;
    }

    public TextView getTertiaryTextView() {
        TextView view = this.tertiaryTextView;
        if (view == null) {
            view = (TextView) this.contentView.findViewById(2131362986);
        }

        return view;
    }

    public ConstraintLayout getTextContainer() {
        ConstraintLayout view = this.textContainer;
        if (view == null) {
            view = (ConstraintLayout) this.contentView.findViewById(2131362983);
        }

        return view;
    }

    public void setOnViewTouched(ViewTouchListener listener) {
    }

    /**
     * Showing the icon happens before the resource check, so with iconRes -1 the view becomes
     * visible but keeps whatever image it already has.
     */
    public final void updateIcon() {
        ImageView icon = this.getIconView();
        if (!this.iconVisible) {
            icon.setVisibility(8);

        } else {
            icon.setVisibility(0);
            if (this.iconRes == -1) {
                return;
            }

            Drawable drawable = ContextCompat.getDrawable(this.getContext(), this.iconRes);
            if (drawable != null) {
                icon.setImageDrawable(drawable);
                // A null tint leaves any tint list already on the view in place.
                if (this.iconTint != null) {
                    ColorStateList tint = ColorStateList.valueOf(this.iconTint);
                    icon.setImageTintList(tint);
                }

                // -1 leaves the scale type untouched; 0, 1, 2 and 3 pick a type, and any other
                // value falls back to FIT_CENTER.
                if (this.iconScale != -1) {
                    switch (this.iconScale) {
                        case 0:
                            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                        case 1:
                            icon.setScaleType(ImageView.ScaleType.CENTER);
                            break;
                        case 2:
                            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            break;
                        case 3:
                            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            break;
                        default:
                            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                }
            }
        }
    }

    /**
     * iconWidth and iconHeight must already be pixels; the public setters do not change them.
     */
    public final void updateIconLayout() {
        ImageView icon = this.getIconView();
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.width = this.iconWidth;
        layoutParams.height = this.iconHeight;
        icon.setLayoutParams(layoutParams);
    }

    public final void updatePrimaryText() {
        TextView textView = this.getPrimaryTextView();
        textView.setText((CharSequence) this.primaryText);
        textView.setAllCaps(this.primaryTextAllCaps);
        textView.setTextColor(this.primaryTextColor);
        // Unit 2 is scaled pixels, so a size of 15 means 15 sp.
        textView.setTextSize(2, (float) this.primaryTextSize);
        // Passing the current typeface keeps its family and changes only the style.
        textView.setTypeface(textView.getTypeface(), this.primaryTextStyle);
    }

    /**
     * -1 means no background resource, so nothing is changed.
     */
    public final void updateRootBackground() {
        if (this.rootBackgroundRes == -1) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(this.getContext(), this.rootBackgroundRes);
        if (drawable != null) {
            if (this.rootBackgroundTint != null) {
                // mutate keeps the tint from reaching other users of the same drawable; SRC_IN
                // keeps the drawable's alpha shape and replaces its colors with the tint.
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(this.rootBackgroundTint, PorterDuff.Mode.SRC_IN));
            }

            this.getRootView().setBackground(drawable);
        }
    }

    public final void updateSecondaryText() {
        TextView textView = this.getSecondaryTextView();
        if (!this.secondaryTextVisible) {
            textView.setVisibility(8);

        } else {
            textView.setVisibility(0);
            textView.setText((CharSequence) this.secondaryText);
            textView.setTextColor(this.secondaryTextColor);
            textView.setTextSize(2, (float) this.secondaryTextSize);
            textView.setTypeface(textView.getTypeface(), this.secondaryTextStyle);
        }
    }

    /**
     * Like the other update methods, fields are only pushed while the line is visible; a hidden
     * line keeps its old text and style until shown again.
     */
    public final void updateTertiaryText() {
        TextView textView = this.getTertiaryTextView();
        if (!this.tertiaryTextVisible) {
            textView.setVisibility(8);

        } else {
            textView.setVisibility(0);
            textView.setText((CharSequence) this.tertiaryText);
            textView.setTextColor(this.tertiaryTextColor);
            textView.setTextSize(2, (float) this.tertiaryTextSize);
            textView.setTypeface(textView.getTypeface(), this.tertiaryTextStyle);
            // Takes a View text alignment constant, where 0 means inherit from the parent.
            textView.setTextAlignment(this.tertiaryTextAlignment);
        }
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
        this.updateIcon();
    }

    /**
     * Takes dp and applies the same value to all four sides.
     */
    public void setIconPadding(int padding) {
        this.iconPadding = dpToPx(padding);
        this.getIconView().setPadding(this.iconPadding, this.iconPadding, this.iconPadding, this.iconPadding);
    }

    public void setIconScale(int scale) {
        this.iconScale = scale;
        this.updateIcon();
    }

    /**
     * Always sets a non-null tint; this setter cannot restore the drawable's own colors.
     */
    public void setIconTint(int tint) {
        this.iconTint = tint;
        this.updateIcon();
    }

    /**
     * onTouch casts this listener to AnnoToggleListener, so it must implement that type.
     */
    public void setOnSwitchClickedListener(AnnoClickListener annoClickListener) {
        this.switchClickedListener = annoClickListener;
    }

    public void setPrimaryText(String text) {
        this.primaryText = text;
        this.updatePrimaryText();
    }

    public void setPrimaryTextAllCaps(boolean allCaps) {
        this.primaryTextAllCaps = allCaps;
        this.updatePrimaryText();
    }

    public void setPrimaryTextColor(int color) {
        this.primaryTextColor = color;
        this.updatePrimaryText();
    }

    public void setPrimaryTextSize(int size) {
        this.primaryTextSize = size;
        this.updatePrimaryText();
    }

    public void setPrimaryTextStyle(int style) {
        this.primaryTextStyle = style;
        this.updatePrimaryText();
    }

    public void setRootBackground(int backgroundRes) {
        this.rootBackgroundRes = backgroundRes;
        this.updateRootBackground();
    }

    public void setRootBackgroundTint(int tint) {
        this.rootBackgroundTint = tint;
        this.updateRootBackground();
    }

    public void setSecondaryText(String text) {
        this.secondaryText = text;
        this.updateSecondaryText();
    }

    public void setSecondaryTextColor(int color) {
        this.secondaryTextColor = color;
        this.updateSecondaryText();
    }

    public void setSecondaryTextSize(int size) {
        this.secondaryTextSize = size;
        this.updateSecondaryText();
    }

    public void setSecondaryTextStyle(int style) {
        this.secondaryTextStyle = style;
        this.updateSecondaryText();
    }

    /**
     * Checking the switch here also fires the CheckedChangeHandler if the state changes.
     */
    public void setSwitchStatus(boolean status) {
        this.switchStatus = status;
        this.getSwitchView().setChecked(this.switchStatus);
    }

    public void setTertiaryText(String text) {
        this.tertiaryText = text;
        this.updateTertiaryText();
    }

    public void setTertiaryTextAlignment(int alignment) {
        this.tertiaryTextAlignment = alignment;
        this.updateTertiaryText();
    }

    public void setTertiaryTextColor(int color) {
        this.tertiaryTextColor = color;
        this.updateTertiaryText();
    }

    public void setTertiaryTextPadding(int padding) {
        this.tertiaryTextPadding = dpToPx(padding);
        this.getTertiaryTextView().setPadding(this.tertiaryTextPadding, this.tertiaryTextPadding, this.tertiaryTextPadding, this.tertiaryTextPadding);
    }

    public void setTertiaryTextSize(int size) {
        this.tertiaryTextSize = size;
        this.updateTertiaryText();
    }

    public void setTertiaryTextStyle(int style) {
        this.tertiaryTextStyle = style;
        this.updateTertiaryText();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();

        // A press resets the pending click, so only a click marked between this press and the
        // release counts.
        if (action == MotionEvent.ACTION_DOWN) {
            event.getEventTime();
            this.clickPending = false;
            this.switchContainer.setPressed(true);
            this.switchView.setPressed(true);
        } else if (action == MotionEvent.ACTION_UP) {
            this.switchContainer.setPressed(false);
            this.switchView.setPressed(false);
            // With a listener set, the listener decides what happens and the switch is not flipped
            // here.
            if (this.clickPending) {
                this.clickPending = false;
                if (this.switchClickedListener != null) {
                    AnnoClickListener listener = this.switchClickedListener;
                    ((AnnoToggleListener) listener).onAnnoToggled(this, this.switchView);
                } else {
                    // Toggle the switch
                    this.switchView.setChecked(!this.switchView.isChecked());
                }

            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            this.switchContainer.setPressed(false);
            this.switchView.setPressed(false);
        }

        // Pass the touch event to the gesture detector.
        this.gestureDetector.onTouchEvent(event);
        // Returning true consumes every event, so the switch's own touch handling never runs and
        // toggling happens only through the code above.
        return true;
    }
}
