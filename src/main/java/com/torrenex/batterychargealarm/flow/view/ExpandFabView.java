/*
 * A floating-action-button menu built as a custom CoordinatorLayout: it inflates a layout holding
 * five mini buttons, four label rows and an overlay, then configures them from a list of FabItem
 * entries. The constructor looks up the views, hides the label rows and calls setData with a
 * default list before adding the inflated layout to itself. It then loads the show and hide
 * animations and gives each button a click listener that carries its position. collapse slides the
 * label rows back and plays the hide animation, and it reads the same list that setData stored, so
 * setData must have run first. The expanded flag, clickListener, container and animations are
 * public so the ExpandFab listener objects, which each receive this view, can reach them.
 */
package com.torrenex.batterychargealarm.flow.view;

import androidx.core.content.ContextCompat;

import app.styles.ExpandFabStyleable;

import fab.FabItem;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import app.ui.ExpandFabClickListener;
import app.ui.ExpandFabAnimationListener;
import app.ui.ExpandFabAnimatorListener;
import app.ui.OnClickFabListener;

import com.google.android.gms.internal.ads.a_2;

import com.torrenex.batterychargealarm.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class ExpandFabView extends CoordinatorLayout {

    // tint value that selects the theme colour instead of a fixed one
    public final int defaultTint = 404;
    /**
     * Cleared by the constructor and by collapse; no code in this class ever sets it to true.
     */
    public boolean expanded;
    public final View overlay;
    public final FloatingActionButton miniFab1;
    public final FloatingActionButton miniFab2;
    public final FloatingActionButton miniFab3;
    public final FloatingActionButton miniFab4;
    public final FloatingActionButton miniFab5;
    public final ConstraintLayout labelLayout1;
    public final ConstraintLayout labelLayout2;
    public final ConstraintLayout labelLayout3;
    public final ConstraintLayout labelLayout4;
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    /**
     * Root of the inflated layout; every child view is found under it rather than under this view.
     */
    public final CoordinatorLayout fabContainer;
    /** The same layout as fabContainer, under the name the ExpandFab listeners use. */
    public final CoordinatorLayout container;
    /**
     * Raw list holding whatever setData last received; collapse uses its size to decide how many
     * label rows to animate.
     */
    public List items;
    /**
     * Stays null until setOnClickFabListener is called.
     */
    public OnClickFabListener clickListener;
    /**
     * Loaded from fab_open; its duration is forced to 300 ms and it keeps its end state once
     * finished.
     */
    public final Animation showAnimation;
    public final Animation hideAnimation;

    /**
     * Builds the whole widget eagerly, so every view field is non-null once construction returns.
     */
    public ExpandFabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        clickListener = null;
        expanded = false;
        new SettingsPrefs(context, 0);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ExpandFabStyleable.styleable);
            typedArray.getColor(0, 0xFFCC0000);
            typedArray.recycle();
        }
        // The view is inflated with this as parent but not attached, so it gets this layout's
        // parameters; it is added only after setData has configured its buttons.
        fabContainer = (CoordinatorLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_anim_btn, this, false);
        container = fabContainer;

        overlay = fabContainer.findViewById(R.id.opacity);
        miniFab1 = (FloatingActionButton) fabContainer.findViewById(R.id.exp_fab_1);
        ConstraintLayout layout = fabContainer.findViewById(R.id.exp_fab_layout_1);
        miniFab2 = (FloatingActionButton) fabContainer.findViewById(R.id.exp_fab_2);
        // Label ids are offset by one from the button ids: row exp_fab_layout_2 with label 1
        // belongs to miniFab2, and so on, so miniFab1 has no label row.
        labelLayout1 = fabContainer.findViewById(R.id.exp_fab_layout_2);
        labelText1 = fabContainer.findViewById(R.id.exp_fab_label_1);
        miniFab3 = (FloatingActionButton) fabContainer.findViewById(R.id.exp_fab_3);
        labelLayout2 = fabContainer.findViewById(R.id.exp_fab_layout_3);
        labelText2 = fabContainer.findViewById(R.id.exp_fab_label_2);
        miniFab4 = (FloatingActionButton) fabContainer.findViewById(R.id.exp_fab_4);
        labelLayout3 = fabContainer.findViewById(R.id.exp_fab_layout_4);
        labelText3 = fabContainer.findViewById(R.id.exp_fab_label_3);
        miniFab5 = (FloatingActionButton) fabContainer.findViewById(R.id.exp_fab_5);
        labelLayout4 = fabContainer.findViewById(R.id.exp_fab_layout_5);
        labelText4 = fabContainer.findViewById(R.id.exp_fab_label_4);
        // All four label rows start hidden; only miniFab1 is visible in the collapsed state.
        labelLayout1.setVisibility(View.INVISIBLE);
        labelLayout2.setVisibility(View.INVISIBLE);
        labelLayout3.setVisibility(View.INVISIBLE);
        labelLayout4.setVisibility(View.INVISIBLE);

        // Default content: an arrow icon for the first button and three titled entries. With four
        // items, miniFab5 and labelText4 keep their layout defaults.
        List<FabItem> items = new ArrayList<>();
        FabItem item1 = new FabItem();
        item1.iconId = R.drawable.baseline_keyboard_arrow_up_24;
        items.add(item1);
        FabItem item2 = new FabItem();
        item2.iconId = R.drawable.baseline_add_24;
        item2.text = "Title 1";
        items.add(item2);
        FabItem item3 = new FabItem();
        item3.iconId = R.drawable.baseline_add_24;
        item3.text = "Title 2";
        items.add(item3);
        FabItem item4 = new FabItem();
        item4.iconId = R.drawable.baseline_add_24;
        item4.text = "Title 3";
        items.add(item4);
        // Runs before addView, so the buttons are already configured when the layout first
        // appears.
        setData(items);

        addView(fabContainer);

        showAnimation = AnimationUtils.loadAnimation(
                context, R.anim.fab_open
        );
        // Fill-after keeps the final transform after the animation ends instead of snapping back
        // to the start state.
        showAnimation.setFillAfter(true);
        showAnimation.setDuration(300);
        // The show listener gets mode 0 and the hide listener mode 1, so one listener class serves
        // both animations.
        showAnimation.setAnimationListener(new ExpandFabAnimationListener(this, 0));
        hideAnimation = AnimationUtils.loadAnimation(
                context, R.anim.fab_close
        );
        hideAnimation.setFillAfter(true);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(new ExpandFabAnimationListener(this, 1));
        // Each index matches the button's position in items, so index 0 is the first entry and 4
        // the fifth.
        miniFab1.setOnClickListener(new ExpandFabClickListener(this, 0));
        miniFab2.setOnClickListener(new ExpandFabClickListener(this, 1));
        miniFab3.setOnClickListener(new ExpandFabClickListener(this, 2));
        miniFab4.setOnClickListener(new ExpandFabClickListener(this, 3));
        miniFab5.setOnClickListener(new ExpandFabClickListener(this, 4));
    }

    /**
     * Stores the list, then maps position 0 to miniFab1 and positions 1 to 4 to miniFab2 to
     * miniFab5 with labelText1 to labelText4. The switch has no default, so entries past the fifth
     * are ignored, and an empty list changes nothing. A zero size, zero icon or empty text leaves
     * that property as it was, so calling again only overrides the fields that are set.
     */
    public void setData(List<FabItem> items) {
        this.items = items;
        // Read once per call and used only for items whose tint equals defaultTint.
        int colorPrimary = FlowUtil.getThemeColorFromContext(getContext());
        for (int i = 0; i < items.size(); i++) {
            switch (i) {
                case 0:
                    // Zero means leave the size alone. Non-zero sizes are treated as dp, converted
                    // to pixels and truncated to int. A relayout is requested only when at least
                    // one size changed.
                    if (items.get(i).miniFabSize != 0 || items.get(i).maxImageSize != 0) {
                        if (items.get(i).miniFabSize != 0) {
                            miniFab1.setCustomSize((int) FlowUtil.dpToPx(this.getContext(), items.get(i).miniFabSize));
                        }
                        if (items.get(i).maxImageSize != 0) {
                            miniFab1.setMaxImageSize((int) FlowUtil.dpToPx(getContext(), items.get(i).maxImageSize));
                        }
                        miniFab1.requestLayout();
                    }
                    // Tint is applied only together with a new icon, so an item with a tint but no
                    // iconId leaves the button untouched.
                    if (items.get(i).iconId != 0) {
                        miniFab1.setImageDrawable(ContextCompat.getDrawable(this.getContext(), items.get(i).iconId));
                        // Three cases: 0 removes tinting so the drawable shows its own colours;
                        // defaultTint uses the theme colour; any other value is used as an ARGB
                        // colour, e.g. 0xFF00FF00 tints green. An integer colour equal to 404
                        // therefore cannot be used as a fixed tint.
                        if (items.get(i).tint == 0) {
                            miniFab1.setImageTintList(null);
                        } else if (items.get(i).tint != defaultTint) {
                            miniFab1.setImageTintList(ColorStateList.valueOf(items.get(i).tint));
                        } else {
                            miniFab1.setImageTintList(ColorStateList.valueOf(colorPrimary));
                        }
                    }
                    break;
                case 1:
                    if (items.get(i).miniFabSize != 0 || items.get(i).maxImageSize != 0) {
                        if (items.get(i).miniFabSize != 0) {
                            miniFab2.setCustomSize((int) FlowUtil.dpToPx(this.getContext(), items.get(i).miniFabSize));
                        }
                        if (items.get(i).maxImageSize != 0) {
                            miniFab2.setMaxImageSize((int) FlowUtil.dpToPx(getContext(), items.get(i).maxImageSize));
                        }
                        miniFab2.requestLayout();
                    }
                    if (items.get(i).iconId != 0) {
                        miniFab2.setImageDrawable(ContextCompat.getDrawable(this.getContext(), items.get(i).iconId));
                        if (items.get(i).tint == 0) {
                            miniFab2.setImageTintList(null);
                        } else if (items.get(i).tint != defaultTint) {
                            miniFab2.setImageTintList(ColorStateList.valueOf(items.get(i).tint));
                        } else {
                            miniFab2.setImageTintList(ColorStateList.valueOf(colorPrimary));
                        }
                    }
                    // An empty or null title keeps the label's previous text instead of clearing
                    // it.
                    if (items.get(i).text != null && !items.get(i).text.isEmpty()) {
                        labelText1.setText(items.get(i).text);
                    }
                    // Scale drops by 0.05 for each position: 0.95 here, then 0.9, 0.85 and 0.8, so
                    // the fifth button is drawn at 80% of its laid-out size. miniFab1 is not
                    // scaled.
                    miniFab2.setScaleX(0.95F);
                    miniFab2.setScaleY(0.95F);
                    break;
                case 2:
                    if (items.get(i).miniFabSize != 0 || items.get(i).maxImageSize != 0) {
                        if (items.get(i).miniFabSize != 0) {
                            miniFab3.setCustomSize((int) FlowUtil.dpToPx(this.getContext(), items.get(i).miniFabSize));
                        }
                        if (items.get(i).maxImageSize != 0) {
                            miniFab3.setMaxImageSize((int) FlowUtil.dpToPx(getContext(), items.get(i).maxImageSize));
                        }
                        miniFab3.requestLayout();
                    }
                    if (items.get(i).iconId != 0) {
                        miniFab3.setImageDrawable(ContextCompat.getDrawable(this.getContext(), items.get(i).iconId));
                        if (items.get(i).tint == 0) {
                            miniFab3.setImageTintList(null);
                        } else if (items.get(i).tint != defaultTint) {
                            miniFab3.setImageTintList(ColorStateList.valueOf(items.get(i).tint));
                        } else {
                            miniFab3.setImageTintList(ColorStateList.valueOf(colorPrimary));
                        }
                    }
                    if (items.get(i).text != null && !items.get(i).text.isEmpty()) {
                        labelText2.setText(items.get(i).text);
                    }
                    miniFab3.setScaleX(0.9F);
                    miniFab3.setScaleY(0.9F);
                    break;
                case 3:
                    if (items.get(i).miniFabSize != 0 || items.get(i).maxImageSize != 0) {
                        if (items.get(i).miniFabSize != 0) {
                            miniFab4.setCustomSize((int) FlowUtil.dpToPx(this.getContext(), items.get(i).miniFabSize));
                        }
                        if (items.get(i).maxImageSize != 0) {
                            miniFab4.setMaxImageSize((int) FlowUtil.dpToPx(getContext(), items.get(i).maxImageSize));
                        }
                        miniFab4.requestLayout();
                    }
                    if (items.get(i).iconId != 0) {
                        miniFab4.setImageDrawable(ContextCompat.getDrawable(this.getContext(), items.get(i).iconId));
                        if (items.get(i).tint == 0) {
                            miniFab4.setImageTintList(null);
                        } else if (items.get(i).tint != defaultTint) {
                            miniFab4.setImageTintList(ColorStateList.valueOf(items.get(i).tint));
                        } else {
                            miniFab4.setImageTintList(ColorStateList.valueOf(colorPrimary));
                        }
                    }
                    if (items.get(i).text != null && !items.get(i).text.isEmpty()) {
                        labelText3.setText(items.get(i).text);
                    }
                    miniFab4.setScaleX(0.85F);
                    miniFab4.setScaleY(0.85F);
                    break;
                case 4:
                    if (items.get(i).miniFabSize != 0 || items.get(i).maxImageSize != 0) {
                        if (items.get(i).miniFabSize != 0) {
                            miniFab5.setCustomSize((int) FlowUtil.dpToPx(this.getContext(), items.get(i).miniFabSize));
                        }
                        if (items.get(i).maxImageSize != 0) {
                            miniFab5.setMaxImageSize((int) FlowUtil.dpToPx(getContext(), items.get(i).maxImageSize));
                        }
                        miniFab5.requestLayout();
                    }
                    if (items.get(i).iconId != 0) {
                        miniFab5.setImageDrawable(ContextCompat.getDrawable(this.getContext(), items.get(i).iconId));
                        if (items.get(i).tint == 0) {
                            miniFab5.setImageTintList(null);
                        } else if (items.get(i).tint != defaultTint) {
                            miniFab5.setImageTintList(ColorStateList.valueOf(items.get(i).tint));
                        } else {
                            miniFab5.setImageTintList(ColorStateList.valueOf(colorPrimary));
                        }
                    }
                    if (items.get(i).text != null && !items.get(i).text.isEmpty()) {
                        labelText4.setText(items.get(i).text);
                    }
                    miniFab5.setScaleX(0.8F);
                    miniFab5.setScaleY(0.8F);
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnClickFabListener(OnClickFabListener listener) {
        this.clickListener = listener;
    }

    /**
     * Marks the menu collapsed and moves each label row from index 1 to size minus 1 back to
     * translationY 0 over 300 ms, while the first button's hide animation starts at once rather
     * than waiting. Each row is found by a tag built from its index, so the layout must tag every
     * row that the item count reaches.
     */
    public final void collapse() {
        expanded = false;
        for (int i = 1; i < items.size(); i++) {
            String tag = a_2.g(i, "exp_fab_layout_");
            View view = (ConstraintLayout) fabContainer.findViewWithTag(tag);
            // Only the last row's animation gets the end listener, so its callback fires once,
            // when the final row finishes. With four items the rows for i = 1, 2 and 3 animate and
            // the listener goes on i = 3; with a single item the loop body never runs and no end
            // listener is attached.
            if (i == items.size() - 1) {
                view.animate()
                        .translationY(0)
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new ExpandFabAnimatorListener(this, 1));
            } else {
                view.animate()
                        .translationY(0)
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
        // Uses the fill-after hide animation, so miniFab1 keeps its hidden-state transform until
        // the show animation replaces it.
        miniFab1.startAnimation(hideAnimation);
    }
}
