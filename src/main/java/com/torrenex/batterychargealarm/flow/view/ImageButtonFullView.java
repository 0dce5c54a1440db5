/*
 * Builds a reusable row button: it inflates a layout with a ripple area, a leading icon, up to
 * three lines of text and a trailing image button inside its own background container. The
 * constructor reads the XML attributes once into public fields and pushes them to the child views
 * through the update methods. Each setter stores one value and then reruns the matching update
 * method, so the fields are what every update reads. Size, padding and margin attributes are read
 * as dp integers and converted with toPx, while text sizes stay in sp. Touches on the ripple area
 * or the trailing button press both views together and can notify the OnImageButtonClickedListener
 * on release.
 */
package com.torrenex.batterychargealarm.flow.view;

import androidx.core.content.ContextCompat;

import app.styles.ExpandFabStyleable;

import app.callbacks.GestureListener;

import app.billing.EmptyClickListener;

import app.ui.OnImageButtonClickedListener;
import app.ui.ViewTouchListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrenex.batterychargealarm.R;

/**
 * Acts as the touch listener for both rippleView and iconSelfView, so a press on either one shows
 * the pressed state on both.
 */
public class ImageButtonFullView extends ConstraintLayout implements View.OnTouchListener {

    public ConstraintLayout rootLayout;
    /**
     * Result of inflating with attachToRoot set to true, which LayoutInflater returns as the root
     * itself, so contentView is this view and contentView.findViewById searches the same tree as
     * findViewById.
     */
    public final View contentView;
    public int ripplePadding;
    public final ConstraintLayout rippleView;
    public boolean iconEnabled;
    public final ImageView iconView;
    public int iconRes;
    /**
     * Boxed so that null can mean "no tint": updateIcon calls setImageTintList only when this is
     * non-null, and otherwise the drawable keeps its own colors.
     */
    public Integer iconTint;
    /**
     * Chooses the scale type in updateIcon: 1 gives CENTER, 2 CENTER_CROP, 3 CENTER_INSIDE, -1
     * leaves the current type, and any other value, including the default 0, gives FIT_CENTER.
     */
    public int iconScale;
    /**
     * Holds pixels once the constructor has read the attribute through toPx; the initial 36 is an
     * unconverted number and stays that way when the icon is disabled.
     */
    public int iconWidth;
    public int iconHeight;
    public int iconPadding;
    public int iconMarginStart;
    public int iconMarginEnd;
    public final ConstraintLayout textContainer;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public int rootBackgroundRes;
    public Integer rootBackgroundTint;
    public int textMarginStart;
    public int textMarginEnd;
    public String primaryText;
    public boolean primaryTextAllCaps;
    public int primaryTextColor;
    public int primaryTextSize;
    public int primaryTextStyle;
    public boolean secondaryTextEnabled;
    public String secondaryText;
    public int secondaryTextColor;
    public int secondaryTextSize;
    public int secondaryTextStyle;
    public int iconSelfBgRes;
    public Integer iconSelfBgTint;
    public int iconSelfBgPadding;
    public int iconSelfBgMarginStart;
    public int iconSelfBgMarginEnd;
    public int iconSelfRes;
    public Integer iconSelfTint;
    public int iconSelfScale;
    public int iconSelfWidth;
    public int iconSelfHeight;
    public int iconSelfPadding;
    public int iconSelfBackgroundRes;
    public Integer iconSelfBackgroundTint;
    /**
     * When non-null it is applied after the background drawable, and setBackgroundColor replaces
     * that drawable with a plain color.
     */
    public Integer iconSelfBackgroundColor;
    public OnImageButtonClickedListener onImageButtonClickedListener;
    public final ImageButton iconSelfView;
    public boolean tertiaryTextEnabled;
    public String tertiaryText;
    public int tertiaryTextColor;
    public int tertiaryTextSize;
    public int tertiaryTextStyle;
    public int tertiaryTextAlignment;
    public int tertiaryTextPadding;
    public final TextView tertiaryTextView;
    /**
     * onTouch reads and clears this on ACTION_UP, and the listener is called only when it is true
     * at that moment; the field is public, so code outside this class can set it.
     */
    public boolean clickPending;
    /**
     * Receives every touch event after onTouch has handled the pressed state; its callbacks come
     * from a GestureListener built with this view.
     */
    public final GestureDetector gestureDetector;

    /**
     * Overrides View.getRootView, which would otherwise return the top of the window's hierarchy,
     * so every caller of getRootView on this view gets the inner root layout, or the one passed to
     * setRootLayout. updateRootBackground depends on this to paint the row rather than the window.
     */
    @Override
    public ConstraintLayout getRootView() {
        return rootLayout != null ? rootLayout : contentView.findViewById(R.id.root_view);
    }

    public ImageButtonFullView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Starting values before the attributes are read. For the Res fields, -1 means "no
        // resource" and the update methods return early on it. The Integer tint fields start at
        // -1, not null; the attribute reads below replace them with null when an attribute is
        // absent.
        rootBackgroundRes = -1;
        rootBackgroundTint = -1;

        ripplePadding = 0;
        iconEnabled = true;

        iconRes = -1;
        iconTint = -1;
        iconScale = 0;
        iconWidth = 36;
        iconHeight = 36;
        iconPadding = 0;

        iconMarginStart = 0;
        iconMarginEnd = 0;

        textMarginStart = 0;
        textMarginEnd = 0;

        primaryText = "Primary Text";
        primaryTextAllCaps = false;
        primaryTextColor = -65536;
        primaryTextSize = 15;
        primaryTextStyle = Typeface.NORMAL;

        secondaryTextEnabled = true;
        secondaryText = "Secondary Text";
        secondaryTextColor = -65536;
        secondaryTextSize = 14;
        secondaryTextStyle = Typeface.NORMAL;

        iconSelfBgRes = -1;
        iconSelfBgTint = -1;

        iconSelfBgPadding = 0;
        iconSelfBgMarginStart = 0;
        iconSelfBgMarginEnd = 0;

        iconSelfRes = -1;
        iconSelfTint = -1;
        iconSelfScale = 0;
        iconSelfWidth = 36;
        iconSelfHeight = 36;
        iconSelfPadding = 0;

        iconSelfBackgroundRes = -1;
        iconSelfBackgroundTint = -1;
        iconSelfBackgroundColor = -1;

        tertiaryTextEnabled = false;
        tertiaryText = "Tertiary Text";
        tertiaryTextColor = -65536;
        tertiaryTextSize = 13;

        tertiaryTextStyle = Typeface.NORMAL;
        tertiaryTextAlignment = 0;
        tertiaryTextPadding = 0;

        clickPending = false;

        // Built before inflation. The listener is given this view, so its callbacks can reach the
        // public fields.
        gestureDetector = new GestureDetector(getContext(), new GestureListener(this, 4));

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_image_button_full, this, true);
        rootLayout = findViewById(R.id.root_view);

        rippleView = findViewById(R.id.ripple);
        // The ripple area and the trailing button both send touches to onTouch, which is what
        // keeps their pressed states in step.
        rippleView.setOnTouchListener(this);

        iconView = findViewById(R.id.icon);
        iconSelfView = findViewById(R.id.icon_self);

        textContainer = findViewById(R.id.text_container);
        primaryTextView = contentView.findViewById(R.id.primary_text);
        secondaryTextView = contentView.findViewById(R.id.secondary_text);
        tertiaryTextView = contentView.findViewById(R.id.tertiary_text);

        iconSelfView.setOnTouchListener(this);
        // setOnClickListener also marks the ImageButton as clickable.
        iconSelfView.setOnClickListener(new EmptyClickListener(1));

        // The numeric indices passed to the TypedArray below are positions in
        // ExpandFabStyleable.ImageButtonFullView, not attribute ids.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ExpandFabStyleable.ImageButtonFullView);

        try {
            // The root background is touched only when one of the two attributes is present. A
            // tint given without a resource is stored, but updateRootBackground returns while
            // rootBackgroundRes is -1, so the tint takes effect only after setRootBackground.
            if (typedArray.hasValue(42) || typedArray.hasValue(43)) {
                rootBackgroundRes = typedArray.getResourceId(42, -1);
                rootBackgroundTint = typedArray.hasValue(43) ? typedArray.getColor(43, -1) : null;
                updateRootBackground();
            }

            // The ripple drawable is set only when the attribute is present and non-zero;
            // otherwise the ripple area keeps whatever background the layout gives it.
            if (typedArray.hasValue(41) && typedArray.getInteger(41, 0) != 0) {
                rippleView.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple));
            }

            iconEnabled = typedArray.getBoolean(25, true);

            // When the icon is disabled, the view is hidden and every icon field keeps its
            // constructor default.
            if (iconEnabled) {
                // If no resource attribute is given, the icon falls back to
                // ic_play_arrow_accent_24dp, so an enabled icon always shows a drawable when that
                // resource loads.
                iconRes = typedArray.getResourceId(0, R.drawable.ic_play_arrow_accent_24dp);
                iconTint = typedArray.hasValue(26) ? typedArray.getColor(26, -1) : null;
                iconScale = typedArray.getInteger(5, 0);
                // Example: a width attribute of 24 on a density-2.0 screen becomes 48 px, and the
                // 36 dp default becomes 72 px.
                iconWidth = toPx(typedArray.getInteger(27, 36));
                iconHeight = toPx(typedArray.getInteger(1, 36));
                iconPadding = toPx(typedArray.getInteger(4, 0));
                iconMarginStart = toPx(typedArray.getInteger(3, 0));
                iconMarginEnd = toPx(typedArray.getInteger(2, 0));
                updateIcon();
                updateIconSize();
                // setMargins changes the existing params in place without setLayoutParams; the
                // constructor runs before the first layout pass, so the new margins still take
                // effect.
                getIconView().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                ((ConstraintLayout.LayoutParams)getIconView().getLayoutParams()).setMargins(
                        iconMarginStart, 0, iconMarginEnd, 0);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Defaults to 5 dp on each side, which is 10 px at density 2.0. The values are written
            // to leftMargin and rightMargin, so in right-to-left layouts they stay on the physical
            // left and right.
            textMarginStart = toPx(typedArray.getInteger(57, 5));
            textMarginEnd = toPx(typedArray.getInteger(56, 5));

            MarginLayoutParams params = (MarginLayoutParams)getTextContainer().getLayoutParams();

            params.leftMargin = textMarginStart;
            params.rightMargin = textMarginEnd;

            if (typedArray.hasValue(28)) {
                primaryText = typedArray.getString(28);
            }

            // The style attribute defaults to BOLD, unlike the NORMAL field initializer, so the
            // primary text is bold whenever the attribute is absent.
            primaryTextAllCaps = typedArray.getBoolean(29, false);
            primaryTextColor = typedArray.getColor(30, ContextCompat.getColor(context, R.color.color_text_primary));
            primaryTextSize = typedArray.getInteger(31, 15);
            primaryTextStyle = typedArray.getInteger(32, Typeface.BOLD);
            updatePrimaryText();


            // The attribute defaults to false while the field starts true, so the secondary line
            // stays hidden unless the attribute turns it on.
            secondaryTextEnabled = typedArray.getBoolean(46, false);

            if (secondaryTextEnabled) {
                if (typedArray.hasValue(44)) {
                    secondaryText = typedArray.getString(44);
                }

                secondaryTextColor = typedArray.getColor(45, ContextCompat.getColor(context, R.color.color_text_primary));
                secondaryTextSize = typedArray.getInteger(47, 14);
                secondaryTextStyle = typedArray.getInteger(48, Typeface.NORMAL);
                updateSecondaryText();
            } else {
                secondaryTextView.setVisibility(View.GONE);
            }

            // Works like the secondary line: hidden unless the attribute enables it, and when it
            // is hidden none of its other attributes are read.
            tertiaryTextEnabled = typedArray.getBoolean(53, false);

            if (tertiaryTextEnabled) {
                if (typedArray.hasValue(49)) {
                    tertiaryText = typedArray.getString(49);
                }

                if (typedArray.hasValue(49)) {
                    tertiaryText = typedArray.getString(49);
                }

                tertiaryTextColor = typedArray.getColor(51, ContextCompat.getColor(context, R.color.color_text_primary));
                tertiaryTextSize = typedArray.getInteger(54, 13);
                tertiaryTextStyle = typedArray.getInteger(55, Typeface.NORMAL);
                // Passed straight to setTextAlignment, where 0 is View.TEXT_ALIGNMENT_INHERIT.
                tertiaryTextAlignment = typedArray.getInteger(50, 0);
                tertiaryTextPadding = toPx(typedArray.getInteger(52, 0));
                updateTertiaryText();
                getTertiaryTextView().setPadding(tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding);
            } else {
                tertiaryTextView.setVisibility(View.GONE);
            }

            // Sets up the container behind the trailing button in this order: background drawable,
            // padding (default 2 dp), then margins.
            iconSelfBgRes = typedArray.getResourceId(10, -1);
            iconSelfBgTint = typedArray.hasValue(18) ? typedArray.getColor(18, -1) : null;
            iconSelfBgPadding = toPx(typedArray.getInteger(13, 2));
            iconSelfBgMarginStart = toPx(typedArray.getInteger(12, 0));
            iconSelfBgMarginEnd = toPx(typedArray.getInteger(11, 0));
            updateIconSelfBgBackground();
            getIconSelfBgView().setPadding(iconSelfBgPadding, iconSelfBgPadding, iconSelfBgPadding, iconSelfBgPadding);
            updateIconSelfBgMargins();
            iconSelfRes = typedArray.getResourceId(6, -1);
            iconSelfTint = typedArray.hasValue(23) ? typedArray.getColor(23, -1) : null;
            iconSelfScale = typedArray.getInteger(22, 0);
            iconSelfWidth = toPx(typedArray.getInteger(24, 36));
            iconSelfHeight = toPx(typedArray.getInteger(19, 36));
            iconSelfPadding = toPx(typedArray.getInteger(21, 0));
            toPx(typedArray.getInteger(20, 0));
            iconSelfBackgroundRes = typedArray.getResourceId(7, -1);
            iconSelfBackgroundTint = typedArray.hasValue(9) ? typedArray.getColor(9, -1) : null;
            iconSelfBackgroundColor = typedArray.hasValue(8) ? typedArray.getColor(8, -1) : null;
            // The trailing button is set up in this order: drawable and tint, size, padding,
            // background drawable, and finally the optional plain color.
            updateIconSelf();
            updateIconSelfSize();
            getIconSelfView().setPadding(iconSelfPadding, iconSelfPadding, iconSelfPadding, iconSelfPadding);
            updateIconSelfBackground();

            // Runs after updateIconSelfBackground, so when both attributes are set the plain color
            // replaces the background drawable.
            if (iconSelfBackgroundColor != null) {
                getIconSelfView().setBackgroundColor(iconSelfBackgroundColor);
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * There is no cached field for this container, so it is looked up by id on every call.
     */
    private ConstraintLayout getIconSelfBgView() {
        return findViewById(R.id.icon_self_bg);
    }

    /**
     * The fields are final and assigned early in the constructor, so the id lookup runs only if
     * one of these getters is called while its field is still null.
     */
    private ImageButton getIconSelfView() {
        return iconSelfView != null ? iconSelfView : findViewById(R.id.icon_self);
    }

    // Converts dp to pixels.
    public static int toPx(int i) {
        // Unit 1 is COMPLEX_UNIT_DIP and the system display metrics are used rather than the
        // context's. The cast truncates, so 5 dp at density 1.5 gives 7.5, which becomes 7 px.
        return (int)TypedValue.applyDimension(1, (float)i, Resources.getSystem().getDisplayMetrics());
    }

    public ImageView getIconView() {
        return iconView != null ? iconView : contentView.findViewById(R.id.icon);
    }

    public TextView getPrimaryTextView() {
        return primaryTextView != null ? primaryTextView : contentView.findViewById(R.id.primary_text);
    }

    public ConstraintLayout getRippleView() {
        return rippleView != null ? rippleView : (ConstraintLayout)contentView.findViewById(R.id.ripple);
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public TextView getSecondaryTextView() {
        return secondaryTextView != null ? secondaryTextView : contentView.findViewById(R.id.secondary_text);
    }

    public TextView getTertiaryTextView() {
        return tertiaryTextView != null ? tertiaryTextView : contentView.findViewById(R.id.tertiary_text);
    }

    public ConstraintLayout getTextContainer() {
        return textContainer != null ? textContainer : (ConstraintLayout)contentView.findViewById(R.id.text_container);
    }

    public final void updateIcon() {
        ImageView iconView = getIconView();
        // Visibility is settled first, so re-enabling the icon makes the view visible again even
        // when there is no resource to load.
        if (!iconEnabled) {
            iconView.setVisibility(View.GONE);
            return;
        }

        iconView.setVisibility(View.VISIBLE);

        // With no resource set, the view keeps its current drawable, tint and scale type.
        if (iconRes == -1) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
            // A tint applied earlier stays on the view when iconTint later becomes null, because
            // nothing here resets the tint list.
            if (iconTint != null) {
                iconView.setImageTintList(ColorStateList.valueOf(iconTint));
            }

            if (iconScale != -1) {
                // Example: iconScale 2 gives CENTER_CROP, and 7 falls through to FIT_CENTER.
                iconView.setScaleType(iconScale != 1 ? (iconScale != 2 ? (iconScale != 3 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE) : ImageView.ScaleType.CENTER_CROP) : ImageView.ScaleType.CENTER);
            }
        }
    }

    /**
     * Unlike updateIcon, there is no enabled flag here and the button's visibility is never
     * changed.
     */
    public final void updateIconSelf() {
        ImageButton selfView = getIconSelfView();
        if (iconSelfRes == -1) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), iconSelfRes);
        if (drawable != null) {
            selfView.setImageDrawable(drawable);
            if (iconSelfTint != null) {
                selfView.setImageTintList(ColorStateList.valueOf(iconSelfTint));
            }

            if (iconSelfScale != -1) {
                selfView.setScaleType(iconSelfScale != 1 ? (iconSelfScale != 2 ? (iconSelfScale != 3 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE) : ImageView.ScaleType.CENTER_CROP) : ImageView.ScaleType.CENTER);
            }
        }
    }

    public final void updateIconSelfBackground() {
        if (iconSelfBackgroundRes == -1) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), iconSelfBackgroundRes);
        if (drawable != null) {
            if (iconSelfBackgroundTint != null) {
                // ContextCompat.getDrawable can return drawables that share state with other
                // drawables from the same resource; mutate gives this one its own state, so the
                // filter does not recolor them. SRC_IN keeps the drawable's alpha and replaces its
                // color with the tint.
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(
                        iconSelfBackgroundTint, PorterDuff.Mode.SRC_IN));
            }

            getIconSelfView().setBackground(drawable);
        }
    }

    /**
     * Paints the container behind the trailing button, not the button itself, which
     * updateIconSelfBackground handles.
     */
    public final void updateIconSelfBgBackground() {
        if (iconSelfBgRes == -1) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), iconSelfBgRes);
        if (drawable != null) {
            if (iconSelfBgTint != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(
                        iconSelfBgTint, PorterDuff.Mode.SRC_IN));
            }

            getIconSelfBgView().setBackground(drawable);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action codes 0, 1, 2 and 3 are MotionEvent DOWN, UP, MOVE and CANCEL.
        switch (event.getActionMasked()) {
            case 0:
                rippleView.setPressed(true);
                iconSelfView.setPressed(true);
                break;
            case 1:
                rippleView.setPressed(false);
                iconSelfView.setPressed(false);
                if (clickPending) {
                    // The flag is cleared before the listener runs, so a single release reports at
                    // most one click even if the listener triggers more touch handling.
                    clickPending = false;
                    OnImageButtonClickedListener listener = onImageButtonClickedListener;
                    if (listener != null) {
                        listener.onImageButtonClicked();
                    }
                }
                break;
            case 2:
            default:
                break;
            // A cancelled gesture clears the pressed state without calling the listener, and
            // clickPending keeps its value.
            case 3:
                rippleView.setPressed(false);
                iconSelfView.setPressed(false);
        }

        // The detector sees each event only after the switch above, so at ACTION_UP the flag is
        // checked before the detector processes that release. Returning true consumes the event,
        // so the views' own touch handling does not run and the rest of the gesture keeps arriving
        // here.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public final void updateIconSelfBgMargins() {
        ConstraintLayout bgView = getIconSelfBgView();
        // The cast requires the container's parent to be a ConstraintLayout. Only the left and
        // right margins are set; top and bottom are forced to 0.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)bgView.getLayoutParams();
        params.setMargins(iconSelfBgMarginStart, 0, iconSelfBgMarginEnd, 0);
        bgView.setLayoutParams(params);
        bgView.requestLayout();
    }

    public final void updateIconSelfSize() {
        View view = getIconSelfView();
        // Width and height are already in pixels. The cast requires the parent to be a
        // ConstraintLayout.
        MarginLayoutParams params = (ConstraintLayout.LayoutParams)view.getLayoutParams();
        params.width = iconSelfWidth;
        params.height = iconSelfHeight;
        view.setLayoutParams(params);
    }

    public final void updateIconSize() {
        View view = getIconView();
        MarginLayoutParams params = (ConstraintLayout.LayoutParams)view.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        view.setLayoutParams(params);
    }

    /**
     * Every primary-text setter reapplies all five properties, so they cannot drift apart from
     * their fields.
     */
    public final void updatePrimaryText() {
        TextView view = getPrimaryTextView();
        view.setText(primaryText);
        view.setAllCaps(primaryTextAllCaps);
        view.setTextColor(primaryTextColor);
        // Unit 2 is COMPLEX_UNIT_SP, so the size scales with the user's font setting.
        view.setTextSize(2, (float)primaryTextSize);
        // Passing the current typeface keeps the font family and applies only the Typeface style
        // constant.
        view.setTypeface(view.getTypeface(), primaryTextStyle);
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
        updateIcon();
    }

    public void setIconBackground(int resId) {
        iconSelfBackgroundRes = resId;
        updateIconSelfBackground();
    }

    public void setIconBackgroundTint(int color) {
        iconSelfBackgroundTint = color;
        updateIconSelfBackground();
    }

    /**
     * Takes dp and stores pixels, the same as the constructor does.
     */
    public void setIconPadding(int padding) {
        iconPadding = toPx(padding);
        View view = getIconView();
        view.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    }

    public void setIconScale(int scale) {
        iconScale = scale;
        updateIcon();
    }

    public void setIconSelf(int iconRes) {
        iconSelfRes = iconRes;
        updateIconSelf();
    }

    /**
     * setBackgroundColor replaces any drawable set through setIconBackground, and a later
     * setIconBackground replaces the color in turn, so whichever is called last wins.
     */
    public void setIconSelfBackgroundColor(int color) {
        iconSelfBackgroundColor = color;
        getIconSelfView().setBackgroundColor(iconSelfBackgroundColor);
    }

    public void setIconSelfBgBackground(int resId) {
        iconSelfBgRes = resId;
        updateIconSelfBgBackground();
    }

    public void setIconSelfBgPadding(int padding) {
        iconSelfBgPadding = toPx(padding);
        View view = getIconSelfBgView();
        view.setPadding(iconSelfBgPadding, iconSelfBgPadding, iconSelfBgPadding, iconSelfBgPadding);
    }

    public void setIconSelfBgTint(int color) {
        iconSelfBgTint = color;
        updateIconSelfBgBackground();
    }

    public void setIconSelfPadding(int padding) {
        iconSelfPadding = toPx(padding);
        View view = getIconSelfView();
        view.setPadding(iconSelfPadding, iconSelfPadding, iconSelfPadding, iconSelfPadding);
    }

    public void setIconSelfScale(int scale) {
        iconSelfScale = scale;
        updateIconSelf();
    }

    public void setIconSelfTint(int color) {
        iconSelfTint = color;
        updateIconSelf();
    }

    public void setIconTint(int color) {
        iconTint = color;
        updateIcon();
    }

    /**
     * May be null; onTouch checks for null before calling the listener.
     */
    public void setOnImageButtonClickedListener(OnImageButtonClickedListener listener) {
        onImageButtonClickedListener = listener;
    }

    public void setOnViewTouched(ViewTouchListener listener) {}

    public void setPrimaryText(String text) {
        primaryText = text;
        updatePrimaryText();
    }

    public void setPrimaryTextAllCaps(boolean value) {
        primaryTextAllCaps = value;
        updatePrimaryText();
    }

    public void setPrimaryTextColor(int color) {
        primaryTextColor = color;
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

    public void setRippleCornerSize(int size) {
        toPx(size);
    }

    /**
     * Takes dp and applies it equally to all four sides, for example 8 dp at density 3.0 becomes
     * 24 px.
     */
    public void setRipplePadding(int padding) {
        ripplePadding = toPx(padding);
        if (ripplePadding != 0) {
            View view = getRippleView();
            view.setPadding(ripplePadding, ripplePadding, ripplePadding, ripplePadding);
        } else {
            View view = getRippleView();
            view.setPadding(0, 0, 0, 0);
        }
    }

    public void setRootBackground(int rootBackgroundRes) {
        this.rootBackgroundRes = rootBackgroundRes;
        updateRootBackground();
    }

    /**
     * Has no visible effect until a root background resource is set, because updateRootBackground
     * returns while rootBackgroundRes is -1.
     */
    public void setRootBackgroundTint(int color) {
        rootBackgroundTint = color;
        updateRootBackground();
    }

    /**
     * Changes the target of getRootView, and so of updateRootBackground, but does not move an
     * existing background to the new layout.
     */
    public void setRootLayout(ConstraintLayout layout) {
        rootLayout = layout;
    }

    /**
     * While secondaryTextEnabled is false, the secondary setters store their values but leave the
     * line hidden. No setter changes that flag.
     */
    public void setSecondaryText(String text) {
        secondaryText = text;
        updateSecondaryText();
    }

    public void setSecondaryTextColor(int color) {
        secondaryTextColor = color;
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

    public void setState(boolean enabled) {}

    public void setTertiaryText(String text) {
        this.tertiaryText = text;
        updateTertiaryText();
    }

    public void setTertiaryTextAlignment(int alignment) {
        this.tertiaryTextAlignment = alignment;
        updateTertiaryText();
    }

    public void setTertiaryTextColor(int color) {
        this.tertiaryTextColor = color;
        updateTertiaryText();
    }

    /**
     * Takes dp and stores pixels, then applies them to all four sides.
     */
    public void setTertiaryTextPadding(int padding) {
        this.tertiaryTextPadding = toPx(padding);
        TextView view = getTertiaryTextView();
        view.setPadding(tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding);
    }

    public void setTertiaryTextSize(int size) {
        this.tertiaryTextSize = size;
        updateTertiaryText();
    }

    public void setTertiaryTextStyle(int style) {
        this.tertiaryTextStyle = style;
        updateTertiaryText();
    }

    public final void updateRootBackground() {
        if (rootBackgroundRes == -1) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), rootBackgroundRes);
        if (drawable != null) {
            if (rootBackgroundTint != null) {
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(
                        rootBackgroundTint, PorterDuff.Mode.SRC_IN));
            }

            // Goes through the overridden getRootView, so the background lands on the inner root
            // layout.
            getRootView().setBackground(drawable);
        }
    }

    public final void updateSecondaryText() {
        TextView view = getSecondaryTextView();
        // The enabled flag decides visibility before anything else, so a hidden line ignores new
        // text, color, size and style until the flag is set and an update runs again.
        if (!secondaryTextEnabled) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        view.setText(secondaryText);
        view.setTextColor(secondaryTextColor);
        view.setTextSize(2, (float)secondaryTextSize);
        view.setTypeface(view.getTypeface(), secondaryTextStyle);
    }

    public final void updateTertiaryText() {
        TextView view = getTertiaryTextView();
        if (!tertiaryTextEnabled) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setText(tertiaryText);
        view.setTextColor(tertiaryTextColor);
        view.setTextSize(2, (float)tertiaryTextSize);
        view.setTypeface(view.getTypeface(), tertiaryTextStyle);
        // Alignment is applied last. It only shows an effect when the text view's width is larger
        // than its text.
        view.setTextAlignment(tertiaryTextAlignment);
    }
}
