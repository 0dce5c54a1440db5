/*
 * Compound view that inflates R.layout.image_full_view into itself and builds a row from styled
 * attributes read once in the constructor: an optional ripple background, a main icon, up to three
 * text lines, and a second "self" icon with its own background view. Each part keeps its settings
 * in public fields. Most setters store a value and then call the part's update method, which
 * pushes all of that part's fields to the child view, so a field changed directly shows only after
 * its update call. Touches on the ripple area and on the self icon both go through one onTouch
 * handler, which sets pressed states, may report a click, and feeds a shared gesture detector.
 * Sizes, margins and paddings are converted from dp to pixels before they are stored, while text
 * sizes stay in sp.
 */
package com.torrenex.batterychargealarm.flow.view;

import app.styles.ExpandFabStyleable;

import app.callbacks.GestureListener;

import app.billing.EmptyClickListener;

import app.ui.SettingClickListener;
import app.ui.ViewTouchListener;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torrenex.batterychargealarm.R;

public class ImageFullView extends ConstraintLayout implements View.OnTouchListener {

    /**
     * Created before inflation. Every event that reaches onTouch is passed to it after the pressed
     * states are updated, and its listener is given this view.
     */
    public final GestureDetector gestureDetector;
    /**
     * When this is true at ACTION_UP, onTouch resets it before notifying imageClickListener, so
     * one set flag produces one click.
     */
    public boolean clickPending = false;

    public ImageFullView(Context context,
                         AttributeSet attrs) {
        // Java runs the field initializers declared below the constructor right after this super
        // call. Their defaults (-1 resources, size 36, text margin 5) are therefore in place
        // before the attribute reads that follow, and they do not overwrite those reads.
        super(context, attrs);

        gestureDetector = new GestureDetector(getContext(), new GestureListener(this, 5));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view itself. inflatedView.findViewById therefore searches the same tree as findViewById.
        inflatedView = inflater.inflate(R.layout.image_full_view, (ViewGroup) this, true);
        rootLayout = findViewById(R.id.root_layout);
        rippleView = findViewById(R.id.ripple_view);
        // The ripple area and the self icon share this listener, so touching either one changes
        // the pressed state of both.
        rippleView.setOnTouchListener(this);
        iconView = findViewById(R.id.icon_view);
        iconSelfView = findViewById(R.id.icon_self);
        textContainer = findViewById(R.id.text_container);
        primaryTextView = inflatedView.findViewById(R.id.primary_text);
        secondaryTextView = inflatedView.findViewById(R.id.secondary_text);
        tertiaryTextView = inflatedView.findViewById(R.id.tertiary_text);

        iconSelfView.setOnTouchListener(this);
        iconSelfView.setOnClickListener(new EmptyClickListener(2));

        // Indices below refer to the attributes of the ImageFullView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ExpandFabStyleable.IMAGE_FULL_VIEW);
        // All array reads sit in one try so that recycle in finally always runs. An exception
        // stops the remaining setup where it is thrown, and the later fields keep their initial
        // values.
        try {
            // The background is applied when either the drawable or the tint attribute is present.
            // With only a tint, rootBackground stays -1 and updateRootBackground returns without
            // changing anything.
            if (typedArray.hasValue(35) || typedArray.hasValue(36)) {
                rootBackground = typedArray.getResourceId(35, -1);
                // A missing tint becomes null, not -1. As an ARGB value, -1 is opaque white, and
                // the update methods test for null to skip tinting.
                rootBackgroundTint = typedArray.hasValue(36) ? typedArray.getColor(36, -1) : null;
                updateRootBackground();
            }
            // Any nonzero integer swaps in the ripple drawable. Zero or a missing value leaves the
            // ripple view's background from the layout.
            if (typedArray.hasValue(34) && typedArray.getInteger(34, 0) != 0) {
                rippleView.setBackground(ContextCompat.getDrawable(context, R.drawable.ripple_background));
            }
            iconVisible = typedArray.getBoolean(18, true);
            if (iconVisible) {
                iconRes = typedArray.getResourceId(0, R.drawable.round_glass_24);
                iconTint = typedArray.hasValue(19) ? typedArray.getColor(19, -1) : null;
                iconScale = typedArray.getInteger(5, 0);
                // Size attributes are plain integers in dp, converted here. For example, the
                // default 36 at density 2.0 is stored as 72 px.
                iconWidth = dpToPx(typedArray.getInteger(20, 36));
                iconHeight = dpToPx(typedArray.getInteger(1, 36));
                iconPadding = dpToPx(typedArray.getInteger(4, 0));
                iconMarginStart = dpToPx(typedArray.getInteger(3, 0));
                iconMarginEnd = dpToPx(typedArray.getInteger(2, 0));
                updateIcon();
                updateIconSize();
                getIconView().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                // The margins are written into the icon's existing params object. Only start and
                // end are set (as left and right), and top and bottom become 0.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getIconView().getLayoutParams();
                layoutParams.setMargins(iconMarginStart, 0, iconMarginEnd, 0);
            } else {
                iconView.setVisibility(View.GONE);
            }
            // The fallback is the field's own initial value, 5, so a missing attribute still gives
            // 5 dp in pixels. From here on the field holds pixels, not dp.
            textMarginStart = dpToPx(typedArray.getInteger(50, textMarginStart));
            textMarginEnd = dpToPx(typedArray.getInteger(49, textMarginEnd));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getTextContainer().getLayoutParams();
            // leftMargin and rightMargin are set here, not the start and end margins.
            layoutParams.leftMargin = textMarginStart;
            layoutParams.rightMargin = textMarginEnd;
            // Without this attribute the text keeps the field's initial string.
            if (typedArray.hasValue(21)) {
                primaryText = typedArray.getString(21);
            }
            primaryTextAllCaps = typedArray.getBoolean(22, false);
            primaryTextColor = typedArray.getColor(23, ContextCompat.getColor(context, R.color.white));
            // Text sizes stay in sp because updatePrimaryText passes them with COMPLEX_UNIT_SP.
            // The style default 1 is Typeface.BOLD, while the secondary and tertiary styles
            // default to 0 (NORMAL).
            primaryTextSize = typedArray.getInteger(24, 15);
            primaryTextStyle = typedArray.getInteger(25, 1);
            updatePrimaryText();
            // The attribute defaults to hidden even though the field starts as true. When hidden,
            // the other secondary attributes are not read, so color, size and style keep their
            // initial values, including Color.RED.
            secondaryTextVisible = typedArray.getBoolean(39, false);
            if (secondaryTextVisible) {
                if (typedArray.hasValue(37)) {
                    secondaryText = typedArray.getString(37);
                }
                secondaryTextColor = typedArray.getColor(38, ContextCompat.getColor(context, R.color.white));
                secondaryTextSize = typedArray.getInteger(40, 14);
                secondaryTextStyle = typedArray.getInteger(41, 0);
                updateSecondaryText();
            } else {
                secondaryTextView.setVisibility(View.GONE);
            }
            tertiaryTextVisible = typedArray.getBoolean(46, false);
            if (tertiaryTextVisible) {
                if (typedArray.hasValue(42)) {
                    tertiaryText = typedArray.getString(42);
                }
                tertiaryTextColor = typedArray.getColor(44, ContextCompat.getColor(context, R.color.white));
                tertiaryTextSize = typedArray.getInteger(47, 13);
                tertiaryTextStyle = typedArray.getInteger(48, 0);
                // The integer is passed straight to setTextAlignment, so the default 0 is
                // View.TEXT_ALIGNMENT_INHERIT.
                tertiaryTextAlignment = typedArray.getInteger(43, 0);
                tertiaryTextPadding = dpToPx(typedArray.getInteger(45, 0));
                updateTertiaryText();
                // Padding is applied only inside the visible branch, so a hidden tertiary line
                // keeps its layout padding.
                getTertiaryTextView().setPadding(tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding, tertiaryTextPadding);
            } else {
                tertiaryTextView.setVisibility(View.GONE);
            }
            // The self icon and its background are set up whether or not any attribute is present.
            // With no background attribute, iconSelfBgRes stays -1 and updateIconSelfBg leaves the
            // layout's background alone.
            iconSelfBgRes = typedArray.getResourceId(7, -1);
            iconSelfBgTint = typedArray.hasValue(11) ? typedArray.getColor(11, -1) : null;
            // The self icon background gets 2 dp of padding by default, unlike the 0 dp default of
            // the other paddings.
            iconSelfBgPadding = dpToPx(typedArray.getInteger(10, 2));
            iconSelfBgMarginStart = dpToPx(typedArray.getInteger(9, 0));
            iconSelfBgMarginEnd = dpToPx(typedArray.getInteger(8, 0));
            updateIconSelfBg();
            getIconSelfBgView().setPadding(iconSelfBgPadding, iconSelfBgPadding, iconSelfBgPadding, iconSelfBgPadding);
            updateIconSelfBgMargins();
            // When no resource is given, the self icon falls back to R.drawable.outline_close_24,
            // so it shows a drawable even with no attributes.
            iconSelfRes = typedArray.getResourceId(6, R.drawable.outline_close_24);
            iconSelfTint = typedArray.hasValue(16) ? typedArray.getColor(16, -1) : null;
            iconSelfScale = typedArray.getInteger(15, 0);
            iconSelfWidth = dpToPx(typedArray.getInteger(17, 36));
            iconSelfHeight = dpToPx(typedArray.getInteger(12, 36));
            iconSelfPadding = dpToPx(typedArray.getInteger(14, 0));
            dpToPx(typedArray.getInteger(13, 0));
            updateIconSelf();
            updateIconSelfSize();
            getIconSelfView().setPadding(iconSelfPadding, iconSelfPadding, iconSelfPadding, iconSelfPadding);
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            typedArray.recycle();
        }

    }

    public final View inflatedView;

    /**
     * Drawable resource id for the inner root layout's background. The value -1 means none and
     * makes updateRootBackground do nothing.
     */
    public int rootBackground = -1;

    /**
     * Color drawn over the root background with SRC_IN. Null keeps the drawable's own colors.
     */
    public Integer rootBackgroundTint = null;

    public ConstraintLayout rootLayout;

    public final ConstraintLayout rippleView;

    /**
     * Stored in pixels by setRipplePadding.
     */
    public int ripplePadding = 0;

    public final ImageView iconView;

    public boolean iconVisible = true;

    /**
     * The value -1 skips loading a drawable, but updateIcon still makes the icon view visible.
     */
    public int iconRes = -1;

    /**
     * Boxed so that null can mean "no tint". The constructor replaces the initial -1 with null
     * only when the icon is visible and no tint attribute is set. The int setter can only store a
     * color.
     */
    public Integer iconTint = -1;

    /**
     * Scale code used by updateIcon: -1 keeps the current scale type, 1 is CENTER, 2 is
     * CENTER_CROP, 3 is CENTER_INSIDE, and any other value is FIT_CENTER.
     */
    public int iconScale = 0;

    /**
     * The constructor converts these to pixels only when the icon is visible. Otherwise they keep
     * the raw 36.
     */
    public int iconWidth = 36;
    public int iconHeight = 36;

    public int iconPadding = 0;
    public int iconMarginStart = 0;
    public int iconMarginEnd = 0;

    public final ConstraintLayout textContainer;

    /**
     * Read by the constructor as the dp fallback for the text margin attributes, then overwritten
     * with the pixel result.
     */
    public int textMarginStart = 5;
    public int textMarginEnd = 5;

    public final TextView primaryTextView;

    public String primaryText = "Primary Text";
    public boolean primaryTextAllCaps = false;
    /**
     * The constructor always overwrites this with the attribute or with R.color.white.
     */
    public int primaryTextColor = Color.RED;
    public int primaryTextSize = 15;
    public int primaryTextStyle = Typeface.NORMAL;

    public final TextView secondaryTextView;

    /**
     * Gates updateSecondaryText. When false, the view is set to GONE and the text fields are not
     * applied.
     */
    public boolean secondaryTextVisible = true;

    public String secondaryText = "Secondary Text";
    public int secondaryTextColor = Color.RED;
    public int secondaryTextSize = 14;
    public int secondaryTextStyle = Typeface.NORMAL;

    public final ImageView iconSelfView;

    /**
     * The value -1 leaves the self icon background untouched.
     */
    public int iconSelfBgRes = -1;

    public int iconSelfBgPadding = 0;
    /**
     * Boxed like iconTint: null skips the SRC_IN color filter.
     */
    public Integer iconSelfBgTint = -1;

    public int iconSelfBgMarginStart = 0;
    public int iconSelfBgMarginEnd = 0;

    public int iconSelfRes = -1;

    public Integer iconSelfTint = -1;

    public int iconSelfScale = 0;

    public int iconSelfWidth = 36;
    public int iconSelfHeight = 36;

    public int iconSelfPadding = 0;

    /**
     * There is no cached field for this view, so each call runs a new findViewById.
     */
    private ConstraintLayout getIconSelfBgView() {
        return findViewById(R.id.icon_self_bg);
    }

    /**
     * Returns the cached self icon, and looks it up again only when the field is null.
     */
    private ImageView getIconSelfView() {
        if (iconSelfView == null) {
            return findViewById(R.id.icon_self);
        }
        return iconSelfView;
    }

    public final TextView tertiaryTextView;

    /**
     * Gates updateTertiaryText in the same way secondaryTextVisible gates the secondary line.
     */
    public boolean tertiaryTextVisible = false;

    public String tertiaryText = "Tertiary Text";
    public int tertiaryTextColor = Color.RED;
    public int tertiaryTextSize = 13;
    public int tertiaryTextStyle = Typeface.NORMAL;
    /**
     * Passed unchanged to View.setTextAlignment.
     */
    public int tertiaryTextAlignment = 0;

    public int tertiaryTextPadding = 0;

    /**
     * Overrides View.getRootView, which normally returns the top of the window's hierarchy, and
     * returns the inner root_layout instead. Any caller of getRootView on this view receives that
     * layout, and updateRootBackground paints it.
     */
    @Override
    public ConstraintLayout getRootView() {
        if (rootLayout == null) {
            return inflatedView.findViewById(R.id.root_layout);
        }
        return rootLayout;
    }

    /**
     * Like the getters after it, this returns the cached field and searches the inflated tree
     * again only when the field is null, for example when the layout had no view with that id at
     * construction.
     */
    public ConstraintLayout getRippleView() {
        if (rippleView == null) {
            return inflatedView.findViewById(R.id.ripple_view);
        }
        return rippleView;
    }

    public ImageView getIconView() {
        if (iconView == null) {
            return inflatedView.findViewById(R.id.icon_view);
        }
        return iconView;
    }

    public ConstraintLayout getTextContainer() {
        if (textContainer == null) {
            return inflatedView.findViewById(R.id.text_container);
        }
        return textContainer;
    }

    public TextView getPrimaryTextView() {
        if (primaryTextView == null) {
            return inflatedView.findViewById(R.id.primary_text);
        }
        return primaryTextView;
    }

    public TextView getSecondaryTextView() {
        if (secondaryTextView == null) {
            return inflatedView.findViewById(R.id.secondary_text);
        }
        return secondaryTextView;
    }

    public TextView getTertiaryTextView() {
        if (tertiaryTextView == null) {
            return inflatedView.findViewById(R.id.tertiary_text);
        }
        return tertiaryTextView;
    }

    /**
     * Returns the raw field, which may be null. getRootView, by contrast, falls back to a lookup.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Replacing the field redirects getRootView, and with it later updateRootBackground calls. The
     * current background is not reapplied here.
     */
    public void setRootLayout(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * Applies, in order, visibility, drawable, tint and scale. A hidden icon returns right after
     * GONE. A resource of -1, or a drawable that fails to load, returns after VISIBLE without
     * touching the image, tint or scale type.
     */
    public final void updateIcon() {
        ImageView iconView = getIconView();

        if (!iconVisible) {
            iconView.setVisibility(View.GONE);
            return;
        }
        iconView.setVisibility(View.VISIBLE);

        // Returning here means setIconTint and setIconScale have no visible effect until a
        // resource id is set.
        if (iconRes == -1) {
            return;
        }

        Context context = getContext();

        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable == null) {
            return;
        }
        iconView.setImageDrawable(drawable);

        // Sets the tint as a single-color ColorStateList, so every drawable state shows the same
        // color.
        if (iconTint != null) {
            iconView.setImageTintList(ColorStateList.valueOf(iconTint));
        }

        if (iconScale != -1) {
            ImageView.ScaleType scaleType;

            // For example, iconScale 0, the attribute default, falls through to FIT_CENTER.
            switch (iconScale) {
                case 1:
                    scaleType = ImageView.ScaleType.CENTER;

                    break;
                case 2:
                    scaleType = ImageView.ScaleType.CENTER_CROP;

                    break;
                case 3:
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;

                    break;
                default:
                    scaleType = ImageView.ScaleType.FIT_CENTER;

            }

            iconView.setScaleType(scaleType);
        }
    }

    /**
     * Stores the resource id and repaints at once. Passing -1 leaves the old background on screen,
     * because the update returns early.
     */
    public void setRootBackground(int rootBackground) {
        this.rootBackground = rootBackground;

        updateRootBackground();
    }

    /**
     * Autoboxing stores a non-null tint, so every later background update applies the filter.
     */
    public void setRootBackgroundTint(int rootBackgroundTint) {
        this.rootBackgroundTint = rootBackgroundTint;

        updateRootBackground();
    }

    /**
     * Loads a new drawable on each call, so the tint is never stacked on an earlier filtered
     * drawable.
     */
    public final void updateRootBackground() {
        if (rootBackground == -1) {
            return;
        }

        Context context = getContext();

        Drawable drawable = ContextCompat.getDrawable(context, rootBackground);
        if (drawable == null) {
            return;
        }

        if (rootBackgroundTint != null) {
            // mutate gives this drawable its own state, so the filter does not spread to other
            // drawables loaded from the same resource. SRC_IN keeps the drawable's alpha shape and
            // replaces its colors with the tint.
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(rootBackgroundTint, PorterDuff.Mode.SRC_IN));
        }

        getRootView().setBackground(drawable);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only DOWN, UP and CANCEL change the pressed states. Other actions, such as MOVE, only
        // reach the gesture detector below.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both views are pressed whichever one was touched, so the ripple and the self
                // icon highlight together.
                rippleView.setPressed(true);
                iconSelfView.setPressed(true);

                break;
            case MotionEvent.ACTION_UP:
                rippleView.setPressed(false);
                iconSelfView.setPressed(false);

                // The flag is cleared before the callback, so a listener that throws or re-enters
                // does not see the same click again.
                if (clickPending) {
                    clickPending = false;
                    if (imageClickListener != null) {
                        imageClickListener.onClick(iconSelfView);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                rippleView.setPressed(false);
                iconSelfView.setPressed(false);

                break;
        }

        // Runs after the switch for every action, so the detector sees the full gesture, with the
        // pressed states already updated.
        gestureDetector.onTouchEvent(event);

        // Returning true consumes every event, so the touched view's own onTouchEvent does not
        // run.
        return true;
    }

    /**
     * The argument is in dp. For example, 4 at density 2.0 gives 8 px on all four sides.
     */
    public void setIconPadding(int iconPadding) {
        this.iconPadding = dpToPx(iconPadding);
        getIconView().setPadding(this.iconPadding, this.iconPadding, this.iconPadding, this.iconPadding);
    }

    public void setPrimaryTextAllCaps(boolean primaryTextAllCaps) {
        this.primaryTextAllCaps = primaryTextAllCaps;

        updatePrimaryText();
    }

    public void setPrimaryTextSize(int primaryTextSize) {
        this.primaryTextSize = primaryTextSize;

        updatePrimaryText();
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;

        updatePrimaryText();
    }

    public void setRippleCornerSize(int rippleCornerSize) {
        dpToPx(rippleCornerSize);
    }

    /**
     * The argument is in dp. For example, 8 at density 2.0 pads the ripple view by 16 px on all
     * sides.
     */
    public void setRipplePadding(int ripplePadding) {
        this.ripplePadding = dpToPx(ripplePadding);

        if (this.ripplePadding != 0) {
            getRippleView().setPadding(this.ripplePadding, this.ripplePadding, this.ripplePadding, this.ripplePadding);
        } else {
            getRippleView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * After this call iconTint is non-null, so every later updateIcon applies a tint.
     */
    public void setIconTint(int iconTint) {
        this.iconTint = iconTint;

        updateIcon();
    }

    public void setIconScale(int iconScale) {
        this.iconScale = iconScale;

        updateIcon();
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;

        updateIcon();
    }

    /**
     * Called from onTouch with the self icon view when a pending click is released. When it is
     * null, the click is dropped.
     */
    public SettingClickListener imageClickListener;
    public void setOnImageClickedListener(SettingClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Same flow as updateRootBackground, but it paints the icon_self_bg view, which is fetched on
     * each call.
     */
    public final void updateIconSelfBg() {
        if (iconSelfBgRes == -1) {
            return;
        }

        Context context = getContext();

        Drawable drawable = ContextCompat.getDrawable(context, iconSelfBgRes);
        if (drawable == null) {
            return;
        }

        if (iconSelfBgTint != null) {
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(iconSelfBgTint, PorterDuff.Mode.SRC_IN));
        }
        getIconSelfBgView().setBackground(drawable);
    }

    /**
     * Reassigns the params and requests a layout so the margin change is measured on the next
     * pass. Top and bottom are set to 0.
     */
    public final void updateIconSelfBgMargins() {
        ConstraintLayout iconSelfBgView = getIconSelfBgView();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iconSelfBgView.getLayoutParams();
        params.setMargins(iconSelfBgMarginStart, 0, iconSelfBgMarginEnd, 0);
        iconSelfBgView.setLayoutParams(params);
        iconSelfBgView.requestLayout();
    }

    /**
     * Unlike updateIcon, this never changes visibility. A resource of -1, or a drawable that fails
     * to load, leaves the current image, tint and scale type unchanged.
     */
    public final void updateIconSelf() {
        ImageView iconView = getIconSelfView();

        if (iconSelfRes == -1) {
            return;
        }

        Context context = getContext();

        Drawable drawable = ContextCompat.getDrawable(context, iconSelfRes);
        if (drawable == null) {
            return;
        }
        iconView.setImageDrawable(drawable);

        if (iconSelfTint != null) {
            iconView.setImageTintList(ColorStateList.valueOf(iconSelfTint));
        }

        if (iconSelfScale != -1) {
            ImageView.ScaleType scaleType;

            // Uses the same codes as updateIcon: 1 CENTER, 2 CENTER_CROP, 3 CENTER_INSIDE, any
            // other value FIT_CENTER.
            switch (iconSelfScale) {
                case 1:
                    scaleType = ImageView.ScaleType.CENTER;

                    break;
                case 2:
                    scaleType = ImageView.ScaleType.CENTER_CROP;

                    break;
                case 3:
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;

                    break;
                default:
                    scaleType = ImageView.ScaleType.FIT_CENTER;

            }

            iconView.setScaleType(scaleType);
        }
    }

    /**
     * These three setters store their value and rerun updateIconSelf, which reapplies drawable,
     * tint and scale together.
     */
    public void setIconSelf(int iconSelfRes) {
        this.iconSelfRes = iconSelfRes;
        updateIconSelf();
    }
    public void setIconSelfTint(int iconSelfTint) {
        this.iconSelfTint = iconSelfTint;
        updateIconSelf();
    }
    public void setIconSelfScale(int iconSelfScale) {
        this.iconSelfScale = iconSelfScale;
        updateIconSelf();
    }
    /**
     * The argument is in dp and stored in pixels.
     */
    public void setIconSelfPadding(int iconSelfPadding) {
        this.iconSelfPadding = dpToPx(iconSelfPadding);
        getIconSelfView().setPadding(this.iconSelfPadding, this.iconSelfPadding, this.iconSelfPadding, this.iconSelfPadding);
    }

    /**
     * Stores the resource id and repaints the self icon background. Passing -1 keeps the old
     * background.
     */
    public void setIconSelfBgBackground(int iconSelfBgBackground) {
        this.iconSelfBgRes = iconSelfBgBackground;
        updateIconSelfBg();
    }

    public void setIconSelfBgTint(int iconSelfBgTint) {
        this.iconSelfBgTint = iconSelfBgTint;
        updateIconSelfBg();
    }

    /**
     * The argument is in dp. The background view is looked up again for this call.
     */
    public void setIconSelfBgPadding(int iconSelfBgPadding) {
        this.iconSelfBgPadding = dpToPx(iconSelfBgPadding);
        getIconSelfBgView().setPadding(this.iconSelfBgPadding, this.iconSelfBgPadding, this.iconSelfBgPadding, this.iconSelfBgPadding);
    }

    /**
     * The width and height are already in pixels. Setting the params back triggers a new layout.
     */
    public final void updateIconSize() {
        View iconView = getIconView();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        iconView.setLayoutParams(params);
    }

    public final void updateIconSelfSize() {
        View iconSelfView = getIconSelfView();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iconSelfView.getLayoutParams();
        params.width = iconSelfWidth;
        params.height = iconSelfHeight;
        iconSelfView.setLayoutParams(params);
    }

    /**
     * Uses the system display metrics rather than this view's context. The cast truncates the
     * float result: for example, 5 dp at density 1.5 is 7.5, which returns 7.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Rewrites text, caps, color, size and style on every call, so changing any single primary
     * field only needs this one method.
     */
    public final void updatePrimaryText() {
        TextView titleTextView = getPrimaryTextView();
        titleTextView.setText(primaryText);
        titleTextView.setAllCaps(primaryTextAllCaps);
        titleTextView.setTextColor(primaryTextColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryTextSize);
        // The style is applied on top of the TextView's current typeface, so the font family from
        // the layout is kept.
        titleTextView.setTypeface(titleTextView.getTypeface(), primaryTextStyle);
    }

    public void setPrimaryTextColor(int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;

        updatePrimaryText();
    }

    public void setPrimaryTextStyle(int primaryTextStyle) {
        this.primaryTextStyle = primaryTextStyle;

        updatePrimaryText();
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;

        updateSecondaryText();
    }

    public void setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;

        updateSecondaryText();
    }

    public void setSecondaryTextSize(int secondaryTextSize) {
        this.secondaryTextSize = secondaryTextSize;

        updateSecondaryText();
    }

    public void setSecondaryTextStyle(int secondaryTextStyle) {
        this.secondaryTextStyle = secondaryTextStyle;

        updateSecondaryText();
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;

        updateTertiaryText();
    }

    public void setTertiaryTextColor(int tertiaryTextColor) {
        this.tertiaryTextColor = tertiaryTextColor;

        updateTertiaryText();
    }

    public void setTertiaryTextSize(int tertiaryTextSize) {
        this.tertiaryTextSize = tertiaryTextSize;

        updateTertiaryText();
    }

    public void setTertiaryTextStyle(int tertiaryTextStyle) {
        this.tertiaryTextStyle = tertiaryTextStyle;

        updateTertiaryText();
    }

    public void setTertiaryTextAlignment(int tertiaryTextAlignment) {
        this.tertiaryTextAlignment = tertiaryTextAlignment;

        updateTertiaryText();
    }

    public void setTertiaryTextPadding(int tertiaryTextPadding) {
        this.tertiaryTextPadding = dpToPx(tertiaryTextPadding);
        getTertiaryTextView().setPadding(this.tertiaryTextPadding, this.tertiaryTextPadding, this.tertiaryTextPadding, this.tertiaryTextPadding);
    }

    /**
     * A hidden line returns after GONE, before any text or style is written. A visible line is set
     * back to VISIBLE first.
     */
    public final void updateSecondaryText() {
        TextView summaryTextView = getSecondaryTextView();
        if (!secondaryTextVisible) {
            summaryTextView.setVisibility(View.GONE);
            return;
        }
        summaryTextView.setVisibility(View.VISIBLE);
        summaryTextView.setText(secondaryText);
        summaryTextView.setTextColor(secondaryTextColor);
        summaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondaryTextSize);
        summaryTextView.setTypeface(summaryTextView.getTypeface(), secondaryTextStyle);
    }

    /**
     * Same flow as updateSecondaryText, plus the alignment, which only the tertiary line has.
     */
    public final void updateTertiaryText() {
        TextView summaryTextView = getTertiaryTextView();
        if (!tertiaryTextVisible) {
            summaryTextView.setVisibility(View.GONE);
            return;
        }

        summaryTextView.setVisibility(View.VISIBLE);
        summaryTextView.setText(tertiaryText);
        summaryTextView.setTextColor(tertiaryTextColor);
        summaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tertiaryTextSize);
        summaryTextView.setTypeface(summaryTextView.getTypeface(), tertiaryTextStyle);
        summaryTextView.setTextAlignment(tertiaryTextAlignment);
    }

    public void setOnViewTouched(ViewTouchListener onViewTouched) {
    }

}
