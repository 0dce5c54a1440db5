package com.torrenex.batterychargealarm.flow.view;

import app.runner.TaskRunnable;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrenex.batterychargealarm.R;

import java.util.Objects;

/**
 * Six animated indicators. The animation runs only while the view is attached, itself visible, and
 * the root's ad_container visible. It will not restart once elapsedMillis reaches 25000.
 */
public class AppRunningView extends LinearLayout {
    public final Drawable indicator1Drawable, indicator2Drawable, indicator3Drawable;
    public final Drawable indicator4Drawable, indicator5Drawable, indicator6Drawable;

    public int count = 0;
    public long elapsedMillis = 0L;
    public Handler handler;
    public Activity activity = null;
    public boolean animating = false;
    public Boolean attached = false;
    public int visibility = -1;
    public int rootVisibility = -1;

    public final TaskRunnable animRunnable = new TaskRunnable(this, 9);

    public AppRunningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_running, this);
        ImageView indicator1 = findViewById(R.id.indicator1);
        ImageView indicator2 = findViewById(R.id.indicator2);
        ImageView indicator3 = findViewById(R.id.indicator3);
        ImageView indicator4 = findViewById(R.id.indicator4);
        ImageView indicator5 = findViewById(R.id.indicator5);
        ImageView indicator6 = findViewById(R.id.indicator6);
        Drawable drawable1 = ContextCompat.getDrawable(getContext(), R.drawable.gl_anim_dialog);
        // mutate() gives each indicator its own drawable state, so tinting one does not change
        // other users of the same resource. A missing resource throws here.
        this.indicator1Drawable = Objects.requireNonNull(drawable1).mutate();
        Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.gl_anim_dialog_2);
        this.indicator2Drawable = Objects.requireNonNull(drawable2).mutate();
        Drawable drawable3 = ContextCompat.getDrawable(getContext(), R.drawable.gl_anim_dialog_3);
        this.indicator3Drawable = Objects.requireNonNull(drawable3).mutate();
        Drawable drawable4 = ContextCompat.getDrawable(getContext(), R.drawable.gl_anim_dialog_4);
        this.indicator4Drawable = Objects.requireNonNull(drawable4).mutate();
        Drawable drawable5 = ContextCompat.getDrawable(getContext(), R.drawable.gl_anim_dialog_5);
        this.indicator5Drawable = Objects.requireNonNull(drawable5).mutate();
        Drawable drawable6 = ContextCompat.getDrawable(getContext(), R.drawable.gl_anim_dialog_6);
        this.indicator6Drawable = Objects.requireNonNull(drawable6).mutate();

        indicator1.setImageDrawable(indicator1Drawable);
        indicator2.setImageDrawable(indicator2Drawable);
        indicator3.setImageDrawable(indicator3Drawable);
        indicator4.setImageDrawable(indicator4Drawable);
        indicator5.setImageDrawable(indicator5Drawable);
        indicator6.setImageDrawable(indicator6Drawable);
        // In the layout editor the view stops here, leaving activity null.
        if (isInEditMode()) {
            return;
        }
        try {
            // Unwraps only one ContextWrapper level. A base that is not an Activity throws a
            // ClassCastException, which is swallowed, so activity stays null.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = (Activity) ((ContextWrapper) context).getBaseContext();
            }
            if (activity != null) {
                activity.getLocalClassName();
            }
        } catch (Exception e) {
        }
    }

    public final void startAnimation() {
        animating = true;
        // After 25000 ms the animation will not start again, and no handler is created.
        if (elapsedMillis >= 25000) {
            animating = false;
            return;
        }
        // Each start creates a fresh main-looper handler, and the first step runs synchronously on
        // the calling thread.
        handler = new Handler(Looper.getMainLooper());
        animRunnable.run();
    }

    public final void stopAnimation() {
        try {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(animRunnable);
            }
            // Once the cap is reached, all six indicators get a fixed green tint as their finished
            // state.
            if (elapsedMillis >= 25000) {
                int green = Color.parseColor("#AFE9AF");
                DrawableCompat.setTint(indicator1Drawable, green);
                DrawableCompat.setTint(indicator2Drawable, green);
                DrawableCompat.setTint(indicator3Drawable, green);
                DrawableCompat.setTint(indicator4Drawable, green);
                DrawableCompat.setTint(indicator5Drawable, green);
                DrawableCompat.setTint(indicator6Drawable, green);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            // Runs in finally so a failed tint still clears the flag and a later start is not
            // blocked.
            animating = false;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        stopAnimation();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reads this view's own visibility; the argument may describe an ancestor instead.
        this.visibility = getVisibility();
        // When there is no ad_container in the root, this is -1, which keeps the animation
        // stopped.
        if (changedView.getRootView().findViewById(R.id.ad_container) != null) {
            rootVisibility = changedView.getRootView().findViewById(R.id.ad_container).getVisibility();
        } else {
            rootVisibility = -1;
        }
        // 0 is View.VISIBLE; all three conditions must hold.
        boolean visible = Boolean.TRUE.equals(attached) && this.visibility == 0 && rootVisibility == 0;
        if (visible) {
            // The guard keeps a second runnable chain from starting on top of a running one.
            if (!animating)
                startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Uses the values cached by onVisibilityChanged. Until that first runs they are -1, so
        // focus alone never starts the animation.
        boolean visible = attached && hasFocus && visibility == 0 && rootVisibility == 0;
        if (visible) {
            if (!animating)
                startAnimation();
        } else {
            stopAnimation();
        }
    }
}
