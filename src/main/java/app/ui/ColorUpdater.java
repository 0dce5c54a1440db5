package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.runner.TaskRunnable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The app's loading dialog: a full-window popup over the activity with a spinner, a title and an
 * optional hint line. It is set up with a type, title and hint, shown, and dismissed by code, after
 * a delay (dismissAfter / showFor: the finishing step is TaskRunnable kind 12, which shows the
 * success mark and then finishes), or by the activity going away.
 */
public final class ColorUpdater {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupWindow dialog;
    /** The same window as dialog (MultiTypeHandler reads it under this name). */
    public PopupWindow popup;
    public FrameLayout contentView;
    public ProgressBar progressView;
    public TextView titleView;
    public TextView messageView;
    public ImageView successView;
    public String type = "loading";
    public String title;
    public String message;
    public boolean showMessage = false;
    public boolean isDone = false;
    public boolean changed = false;
    public boolean finishPending = false;
    public String status = "";

    public ColorUpdater(Activity activity) {
        this.activity = activity;
        synchronized (ColorUpdaterRegistry.class) {
            Collection registered = (Collection) ColorUpdaterRegistry.updaters.get(activity);
            if (registered == null) {
                registered = new ArrayList();
                ColorUpdaterRegistry.updaters.put(activity, registered);
            }
            registered.add(this);
        }
        build();
    }

    /** Stores what the next show displays: type, title, hint text and whether the hint shows. */
    public void setup(String type, String title, String message, boolean showMessage) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.showMessage = showMessage;
        if (dialog != null) {
            update();
        }
    }

    public void show(String type, String title, String message, boolean showMessage) {
        setup(type, title, message, showMessage);
        show(0L);
    }

    /** Shows the dialog after delayMs, once the activity's window is attached. */
    public void show(long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View anchor = activity.getWindow().getDecorView();
                anchor.post(new Runnable() {
                    @Override
                    public void run() {
                        showNow(anchor);
                    }
                });
            }
        }, delayMs);
    }

    /** Shows now and finishes after durationMs unless dismissed earlier. */
    public void showFor(long durationMs) {
        show(0L);
        dismissAfter(durationMs);
    }

    /** Runs the finishing step (TaskRunnable kind 12) after delayMs. */
    public void dismissAfter(long delayMs) {
        finishPending = true;
        handler.postDelayed(new TaskRunnable(this, 12), delayMs);
    }

    public void showNow(View anchor) {
        if (activity.isFinishing() || activity.isDestroyed() || anchor.getWindowToken() == null) {
            return;
        }
        if (dialog == null) {
            build();
        }
        update();
        if (!dialog.isShowing()) {
            try {
                dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    public void build() {
        contentView = new FrameLayout(activity);
        contentView.setBackgroundColor(Color.parseColor("#99000000"));
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        card.setBackground(background);
        progressView = new ProgressBar(activity);
        card.addView(progressView);
        successView = new ImageView(activity);
        successView.setImageResource(android.R.drawable.checkbox_on_background);
        successView.setVisibility(View.GONE);
        card.addView(successView);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        card.addView(titleView);
        messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        card.addView(messageView);
        contentView.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup = dialog;
        dialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setFocusable(false);
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                unregister();
            }
        });
    }

    /** Re-applies the texts and the popup's layout. */
    public void update() {
        if (dialog == null) {
            return;
        }
        titleView.setText(title);
        messageView.setText(message);
        messageView.setVisibility(showMessage && message != null ? View.VISIBLE : View.GONE);
        progressView.setVisibility(isDone ? View.GONE : View.VISIBLE);
        if (dialog.isShowing()) {
            dialog.update();
        }
    }

    /** Records the finishing state ("success") shown by the finishing step. */
    public void report(String status) {
        this.status = status;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /** Closes the dialog shortly after the success mark appeared. */
    public void finish() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 600L);
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        unregister();
    }

    public void hide() {
        dismiss();
    }

    public void unregister() {
        synchronized (ColorUpdaterRegistry.class) {
            Collection registered = (Collection) ColorUpdaterRegistry.updaters.get(activity);
            if (registered != null) {
                registered.remove(this);
            }
        }
    }
}
