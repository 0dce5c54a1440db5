/*
 * Shows one icon inside an inflated frame, with its drawable, tint, scale type, padding, margins
 * and an optional tinted background taken from XML attributes or setters. The constructor reads
 * the attributes into fields, and initView inflates the layout and applies them once. Each setter
 * updates its field and re-applies only the part it affects. Clicks on the inflated background
 * frame go to an ActivityClickListener; setOnClickListener here only stores an
 * OnFieldActionListener in clickListener.
 */
package com.torrenex.batterychargealarm.flow.view;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.styles.ExpandFabStyleable;

import app.callbacks.ActivityClickListener;

import app.ui.OnFieldActionListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrenex.batterychargealarm.R;

public class IconImageView extends FrameLayout {
    public OnFieldActionListener clickListener;
    /**
     * -1 in iconTint, iconBackGroundRes and iconBackGroundTint means none. iconScale 0 selects
     * FIT_CENTER, and -1 leaves the scale type untouched.
     */
    public int iconRes = -1;
    public int iconTint = -1;
    public int iconScale = 0;
    public int iconBackGroundRes = -1;
    public int iconBackGroundTint = -1;
    /**
     * Attribute fallbacks are in dp; after construction iconPadding and iconMargin hold pixels.
     */
    public int iconPadding = 5;
    public int iconMargin = 0;
    public ImageView iconView;
    /**
     * Falls back to a lookup while iconView is still unassigned.
     */
    private ImageView getIconView() {
        return iconView == null ? findViewById(R.id.imgView) : iconView;
    }

    public IconImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, ExpandFabStyleable.iconImageAttrs);
        try {
            iconRes = ta.getResourceId(0, R.drawable.flow_ic_profile_edit_regular);
            iconScale = ta.getInteger(5, 0);
            iconTint = ta.getColor(6, iconTint);
            iconBackGroundRes = ta.getResourceId(1, iconBackGroundRes);
            iconBackGroundTint = ta.getColor(2, iconBackGroundTint);
            iconPadding = dpToPx(ta.getInteger(4, iconPadding));
            iconMargin = dpToPx(ta.getInteger(3, iconMargin));

            // initView runs inside the try, so an exception while reading attributes leaves the
            // layout uninflated and only logs.
            initView(context);
        } catch (Exception e) {
            Log.d("TAG", "try e1 " + e.getMessage());
        } finally {
            ta.recycle();
        }
    }

    /**
     * A missing drawable leaves the view unchanged, tint and scale included. Scale codes map
     * 1→CENTER, 2→CENTER_CROP, 3→CENTER_INSIDE and anything else except -1 to FIT_CENTER.
     */
    public final void applyIcon() {
        var img = ContextCompat.getDrawable(getContext(), iconRes);
        if (img != null) {
            getIconView().setImageDrawable(img);
            if (iconTint != -1)
                getIconView().setImageTintList(ColorStateList.valueOf(iconTint));
            if (iconScale != -1) {
                var scaleType = switch (iconScale) {
                    case 1 -> ImageView.ScaleType.CENTER;
                    case 2 -> ImageView.ScaleType.CENTER_CROP;
                    case 3 -> ImageView.ScaleType.CENTER_INSIDE;
                    default -> ImageView.ScaleType.FIT_CENTER;
                };
                getIconView().setScaleType(scaleType);
            }
        }
    }

    public final void applyBackground() {
        if (iconBackGroundRes == -1) return;

        var bg = ContextCompat.getDrawable(getContext(), iconBackGroundRes);
        if (bg != null) {
            if (iconBackGroundTint != -1)
                bg.mutate().setColorFilter(new PorterDuffColorFilter(iconBackGroundTint, PorterDuff.Mode.SRC_IN));
            getIconView().setBackground(bg);
        }
    }

    /**
     * Uses system display metrics and truncates: 5 dp at density 2.75 gives 13.75, so 13 px.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics()
        );
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.flow_image_icon_layout, this, true);
        FrameLayout all = rootView.findViewById(R.id.bg);
        iconView = rootView.findViewById(R.id.imgView);
        try {
            applyIcon();
            getIconView().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            // Margins are set on the existing params object before the first layout pass.
            LayoutParams layParam = (FrameLayout.LayoutParams) getIconView().getLayoutParams();
            layParam.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
            applyBackground();
        } catch (Exception e) {
            Log.d("TAG", "try e " + e.getMessage());
        }
        all.setOnClickListener(new ActivityClickListener(this, 6));
    }

    public void setIcon(int resourceId) {
        this.iconRes = resourceId;
        applyIcon();
    }

    public void setIconBackGround(int resourceId) {
        this.iconBackGroundRes = resourceId;
        applyBackground();
    }

    /**
     * The value is used as a color filter color, with -1 meaning no tint.
     */
    public void setIconBackGroundTint(int resourceId) {
        this.iconBackGroundTint = resourceId;
        applyBackground();
    }

    public void setIconMargin(int margin) {
        // Takes dp, stores pixels, and reassigns the params so the new margins are laid out.
        this.iconMargin = dpToPx(margin);
        LayoutParams layParam = (FrameLayout.LayoutParams) getIconView().getLayoutParams();
        layParam.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        getIconView().setLayoutParams(layParam);
    }

    public void setIconPadding(int padding) {
        this.iconPadding = dpToPx(padding);
        getIconView().setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    }

    public void setIconScale(int scale) {
        this.iconScale = scale;
        applyIcon();
    }

    public void setIconTint(int tint) {
        this.iconTint = tint;
        applyIcon();
    }

    public void setOnClickListener(OnFieldActionListener listener) {
        this.clickListener = listener;
    }
}
