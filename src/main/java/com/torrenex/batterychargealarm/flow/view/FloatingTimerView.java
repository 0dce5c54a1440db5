/*
 * Draws a draggable pair of progress rings with a text label over an activity, showing either a
 * countdown to the next ad or the current ad status. The constructor inflates the layout, reads
 * XML attributes, sizes the view and leaves it hidden at alpha 0. Unless the app reports
 * isAppAdsSub1, it also registers for activity lifecycle callbacks when the activity has no
 * fragments. Window focus and lifecycle events drive startTimer and stopTimer. startTimer
 * registers one shared receiver for several actions, posts FloatingTimerRunnable, then lets
 * refreshTimer choose between the handler-driven updateTask, a full ring with an ad label, or the
 * visibility-only mode. stopTimer undoes the receiver and task work. onTouch drags the view inside
 * its parent, snaps it to a side on release and saves the spot in FatX/FatY.
 */
package com.torrenex.batterychargealarm.flow.view;

import app.battery.BatteryEventReceiver;

import app.runner.TaskRunnable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.styles.ExpandFabStyleable;

import app.callbacks.GestureListener;

import app.ads.dialog.InterstitialAdController;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.util.GreenCode;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.runnables.ViewAlignRunnable;

import app.position.PositionRunnable;

import app.ui.FloatingTimerRunnable;

public class FloatingTimerView extends ConstraintLayout implements View.OnTouchListener, Application.ActivityLifecycleCallbacks {
    /**
     * Inflated with attachToRoot true, so inflate returns this view itself rather than the
     * layout's own root.
     */
    public final View rootView;
    /**
     * Replaced by updateMaxProgress with the ad dialog delay in whole seconds, which also becomes
     * the inner ring's max.
     */
    public int adDurationSeconds = 100;
    public CircularProgressIndicator outerRing, innerRing;
    public TextViewOutline label;
    /**
     * offsetX/offsetY are the distance from the view's position to the finger's raw position at
     * ACTION_DOWN, so a drag keeps the point that was grabbed; downRaw* are used to measure total
     * movement.
     */
    public float offsetX, offsetY, downRawX, downRawY;
    public int margin;
    /**
     * "NA" until the constructor fills them in; topScreenName becomes "Null" when the fragment
     * list was empty, and onWindowFocusChanged tests for that exact string.
     */
    public String activityName = "NA", topScreenName = "NA";
    /**
     * Set from isAppAdsSub1 at construction; when true the view is GONE and navHost is never
     * assigned.
     */
    public Boolean disabled = false;
    public final int maxProgress = 100;
    public ConstraintLayout container;
    public int progress = 0;
    public final SettingsPrefs prefs;
    public GreenCode app;
    /**
     * From attribute 2. When true, size comes from attribute 9 instead of prefs, text size stays
     * 16, and MOVE/UP events go only to gestureDetector, so the view is not dragged.
     */
    public boolean fatFixed = false;
    public boolean hasFragments = false;
    public final Boolean initiallyPaused = false;
    /**
     * applySize returns early while the prefs timer size equals this value.
     */
    public int lastSize = 0;
    public Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on handler by refreshTimer in view mode 1; removed again by stopTimer, and by
     * refreshTimer for isAppAdsSub1 users.
     */
    public final TaskRunnable updateTask = new TaskRunnable(this, 10);
    public boolean isClick = false;
    public GestureDetector gestureDetector;
    /**
     * Filters already passed to registerFilter. A filter with the same actions is registered at
     * most once; stopTimer clears the list.
     */
    public final ArrayList registeredFilters = new ArrayList<>();
    public FragmentManager navHost;
    /**
     * Only set from attribute 9 (default 50 dp) and used for the fatFixed size; applySize uses its
     * own local value.
     */
    public int sizePx;
    public boolean isResumed = false;
    public Boolean paused = initiallyPaused;
    /**
     * Being true, it makes onWindowFocusChanged return before the top-fragment comparison.
     */
    public final boolean skipTaskCheck = true;
    /**
     * Compared with GreenCode.appStartTime in startTimer; a difference triggers re-reading max
     * progress, style and size.
     */
    public long lastTimestamp = 0;
    public boolean timerRunning = false;
    public static final int zeroValue = 0;
    public boolean excludedScreen = false;
    /**
     * One receiver shared by all seven actions that startTimer registers, so one unregister in
     * stopTimer removes them all.
     */
    public final BatteryEventReceiver invalidateReceiver = new BatteryEventReceiver(this, 2);

    /**
     * All setup after inflation and prefs needs non-null attrs; without them the rings, label and
     * gestureDetector stay null.
     */
    public FloatingTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.flow_floating_timer_view, this, true);

        prefs = new SettingsPrefs(context.getApplicationContext(), 0);
        if (attrs != null) {
            // Attributes are read by index into ExpandFabStyleable.floatingTimerAttrs, so these
            // numbers must match that array's order.
            TypedArray ta = context.obtainStyledAttributes(attrs, ExpandFabStyleable.floatingTimerAttrs);
            try {
                ta.getColor(5, Color.parseColor("#F44336")); // default red
                ta.getColor(7, Color.parseColor("#ffea00")); // default yellow
                ta.getColor(11, Color.WHITE);
                ta.getColor(13, Color.RED);
                ta.getDimension(14, 16f);
                ta.getDimension(8, 5f);
                ta.getInteger(3, 100);
                ta.getBoolean(12, true);
                ta.getInt(10, 0);
                // Attribute 4 (default 50) is the inner ring's progress. It survives only in the
                // layout editor, because the runtime branch below resets the ring to 0.
                progress = ta.getInteger(4, 50);
                ta.getDimension(6, 0f);
                // margin is 6 dp in pixels; it is used for layout margins and for the gap left
                // when the view snaps to a side in onTouch.
                margin = (int) FlowUtil.dpToPx(getContext(), 6);
                try {
                    Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.digital);
                } catch (Exception e) {

                }
                if (ta.hasValue(15))
                    try {

                        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), ta.getString(15));
                    } catch (Exception e) {

                    }

                fatFixed = ta.getBoolean(2, false);
                int sizeDp = ta.getInteger(9, 50);
                sizePx = (int) FlowUtil.dpToPx(context, sizeDp);
            } catch (Exception ex) {
                String e = ex.getMessage();
            } finally {
                ta.recycle();
            }

            container = findViewById(R.id.container);
            container.setLayerType(LAYER_TYPE_SOFTWARE, null);
            outerRing = findViewById(R.id.outerRing);
            innerRing = findViewById(R.id.innerRing);
            label = findViewById(R.id.label);
            outerRing.setMin(zeroValue);
            innerRing.setMin(zeroValue);
            outerRing.setMax(maxProgress);
            innerRing.setMax(maxProgress);
            outerRing.setProgress(maxProgress);
            innerRing.setProgress(progress);

            // false leaves alpha alone, so the setAlpha(0f) below keeps the view hidden.
            applyStyle(false);

            try {
                label.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
            } catch (Exception ignored) {
            }
            gestureDetector = new GestureDetector(context, new GestureListener(this, 3));
            setOnTouchListener(this);
            // A fixed size comes from attribute 9; otherwise applySize takes the size from prefs.
            if (fatFixed) {
                try {
                    ViewGroup.LayoutParams params = container.getLayoutParams();
                    params.width = sizePx;
                    params.height = sizePx;
                    container.setLayoutParams(params);
                } catch (Exception e) {
                    String s = e.getMessage();
                }
            } else applySize();

            // Runtime-only setup; the layout editor preview skips it and shows the
            // attribute-driven progress.
            if (!isInEditMode()) {
                innerRing.setProgress(0);
                label.setText("");
                // Seeding with appStartTime means startTimer re-applies style and size only after
                // appStartTime changes.
                lastTimestamp = GreenCode.appStartTime;

                setAlpha(0f); // start hidden

                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else activity = (Activity) ((ContextWrapper) context).getBaseContext();
                var shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadii(new float[]{16, 16, 16, 16, 0, 0, 0, 0});
                shape.setColor(FlowUtil.getThemeColor(activity));

                app = (GreenCode) context.getApplicationContext();
                disabled = app.isAppAdsSub1();
                if (disabled) setVisibility(GONE);
                else {
                    // The activity must be a FragmentActivity for this cast to succeed.
                    navHost = ((FragmentActivity) activity).getSupportFragmentManager();
                    try {
                        if (activity instanceof AppCompatActivity) {
                            activityName = ((Activity) activity).getLocalClassName();
                            List<Fragment> list = navHost.getFragments();
                            hasFragments = !list.isEmpty();
                            // Records the simple class name of the last fragment in the list, or
                            // "Null" when there are none.
                            topScreenName = list.isEmpty() ? "Null" : list.get(list.size() - 1).getClass().getSimpleName();
                        }
                    } catch (Exception ex) {
                        var e = ex.getLocalizedMessage();
                    }

                    // Callbacks are registered only when the activity had no fragments at
                    // construction. They set paused/isResumed and stop the timer on stop and
                    // destroy.
                    if (!hasFragments) activity.registerActivityLifecycleCallbacks(this);
                    updateMaxProgress();
                }
            }
        }
    }


    /**
     * Shows the interstitial session count as superscript digits after "AD" for counts 1 to 98.
     * For example, 12 splits into "1","2" and gives "AD¹²", while 7 gives "AD⁷". A count of 0, a
     * negative count or 99 and above returns the fixed fallback label.
     */
    private String getAdCount() {
        var adCount = InterstitialAdController.sessionCount;
        var isNormalCount = adCount > zeroValue && adCount < 99;
        if (isNormalCount) {
            String adStr = String.valueOf(adCount);
            String[] digits = new String[adStr.length()];
            for (int i = 0; i < adStr.length(); i++) digits[i] = Character.toString(adStr.charAt(i));
            if (digits.length == 2) {
                adStr = toSuperscript(Integer.parseInt(digits[0])) + toSuperscript(Integer.parseInt(digits[1]));
            } else adStr = toSuperscript(Integer.parseInt(digits[0]));
            return "AD" + adStr;
        } else return "AD\u2034";
    }

    /**
     * Maps 0–9 to Unicode superscript digits; any other int returns "¤".
     */
    public static String toSuperscript(int num) {
        String res = "¤";
        switch (num) {
            case 1:
                res = "¹";
                break;
            case 2:
                res = "²";
                break;
            case 3:
                res = "³";
                break;
            case 4:
                res = "⁴";
                break;
            case 5:
                res = "⁵";
                break;
            case 6:
                res = "⁶";
                break;
            case 7:
                res = "⁷";
                break;
            case 8:
                res = "⁸";
                break;
            case 9:
                res = "⁹";
                break;
            case 0:
                res = "⁰";
                break;
        }

        return res;
    }

    /**
     * Only stores the flag; nothing is resized or restyled until code that reads fatFixed runs
     * again.
     */
    public void setFatFixed(boolean fatFixed) {
        this.fatFixed = fatFixed;
    }

    /**
     * lastX/lastY start at -2, which differs from the -1 sentinel restorePosition writes, so a
     * first call that stores -1 posts a PositionRunnable.
     */
    public float savedX = 0f, savedY = 0f, lastX = -2f, lastY = -2f;
    public boolean alignRight = false;

    /**
     * With the FatPos pref on, it restores the dragged FatX/FatY. Otherwise, if the activity is
     * resumed and alignRight already equals getFatPosStart, it only re-aligns, and only when the
     * parent contains Adimg. On a changed side it records the side and sets savedX to -1 for start
     * or to the parent's measured width, with savedY -1. A PositionRunnable is posted only when
     * the target differs from lastX/lastY.
     */
    public final void restorePosition() {
        View parent = (View) getParent();
        if (prefs.preferences.getBoolean("FatPos", false)) {
            savedX = prefs.preferences.getFloat("FatX", 0f);
            savedY = prefs.preferences.getFloat("FatY", 0f);
        } else {
            if (isResumed && alignRight == prefs.getFatPosStart()) {
                if (parent.findViewById(R.id.Adimg) != null)
                    post(new ViewAlignRunnable(this, this, parent, 2));
                return;
            } else {
                alignRight = prefs.getFatPosStart();
                savedX = prefs.getFatPosStart() ? -1 : ((View) getParent()).getMeasuredWidth();
                savedY = -1;
            }
        }

        if (savedX != lastX || savedY != lastY) {
            int layDito = 13;
            post(new PositionRunnable(layDito, this, parent));
        }
    }

    /**
     * Ring colors come from pref hex strings passed to Color.parseColor, which throws on a
     * malformed string. With isRefresh, alpha is taken from FlowUtil.alphaSteps at the
     * getFatTransparency index, so that index must lie inside the array.
     */
    public final void applyStyle(boolean isRefresh) {
        outerRing.setIndicatorColor(Color.parseColor(prefs.getOutCirColor()));
        outerRing.setTrackColor(Color.parseColor(prefs.getInCirColor()));
        label.setPaintTextSize(!fatFixed ? prefs.preferences.getInt("TxtCirSize", 16) : 16);
        if (isRefresh) setAlpha(FlowUtil.alphaSteps[prefs.getFatTransparency()]);
    }

    /**
     * Without FatPos, it resizes the container's existing params and sets margins on them. With
     * FatPos, it replaces them with RelativeLayout params pinned to the top and to the start or
     * end, depending on getFatPosStart.
     */
    public final void applySize() {
        if (lastSize == prefs.getTimerCirSize()) return;

        int sizePx = (int) FlowUtil.dpToPx(getContext(), prefs.getTimerCirSize());
        lastSize = prefs.getTimerCirSize();
        if (!prefs.preferences.getBoolean("FatPos", false)) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = sizePx;
            params.height = sizePx;
            container.setLayoutParams(params);
            ViewGroup.MarginLayoutParams layParam = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            layParam.setMargins(margin, margin, margin, margin);
        } else {
            RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(sizePx, sizePx);
            layParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int layDito = prefs.getFatPosStart() ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END;
            layParam.addRule(layDito);
            layParam.setMargins(margin, margin, margin, margin);
            container.setLayoutParams(layParam);
        }
    }

    /**
     * getAdsTime 0 picks the short dialog delay, any other value the long one. Integer division
     * drops milliseconds, so 90500 ms gives adDurationSeconds 90 and an inner ring max of 90.
     */
    public final void updateMaxProgress() {
        long delay;
        if (prefs.getAdsTime() == 0) {
            delay = InterstitialAdController.dialogDelayMs;
        } else delay = InterstitialAdController.dialogDelayLongMs;
        adDurationSeconds = (int) (delay / 1000);
        innerRing.setMax(adDurationSeconds);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Also unregisters these callbacks, so no further lifecycle events reach this view.
        stopTimer();
        ((Activity) activity).unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // paused is read by onWindowFocusChanged, and isResumed by restorePosition.
        paused = true;
        isResumed = false;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        paused = false;
        isResumed = true;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The timer starts again only from onWindowFocusChanged.
        stopTimer();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * On DOWN it records the grab point. On MOVE it follows the finger, clamped to the parent.
     * Example: parent 1080 px wide, view 150 px, raw x 1100 with offsetX -40 gives 1060, which is
     * clamped to 930.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isClick = true;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                offsetX = v.getX() - downRawX;
                offsetY = v.getY() - downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (fatFixed) return gestureDetector.onTouchEvent(event);
                int dx = Math.round(event.getRawX() - downRawX);
                int dy = Math.round(event.getRawY() - downRawY);
                // Movement under 5 px on both axes counts as a click and leaves the view in place.
                // isClick is reset on DOWN, so an UP without any MOVE counts as a click.
                isClick = Math.abs(dx) < 5 && Math.abs(dy) < 5;
                if (!isClick) {
                    int fabWidth = v.getWidth();
                    int fabHeight = v.getHeight();
                    View parent = (View) v.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();
                    float newX = event.getRawX() + offsetX;
                    // Raw position plus the DOWN offset keeps the finger over the same spot on the
                    // view.
                    float newY = event.getRawY() + offsetY;
                    newX = Math.max(0, newX);
                    newX = Math.min(parentWidth - fabWidth, newX);
                    newY = Math.max(0, newY);
                    newY = Math.min(parentHeight - fabHeight, newY);
                    v.setX(newX);
                    v.setY(newY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release after a drag, the view snaps to whichever side its x is nearer,
                // measured from the middle of the free width. Example: parent 1080, view 150,
                // margin 18: the threshold is 465, so x 600 goes to 912 and x 300 goes to 18.
                if (fatFixed) return gestureDetector.onTouchEvent(event);
                if (!isClick) {
                    View parent = (View) v.getParent();
                    float x = v.getX();
                    float y = v.getY();

                    // snap to the nearer side and keep inside the parent's vertical bounds
                    float ghiya = v.getX() > (parent.getWidth() - v.getWidth()) / 2f ? parent.getWidth() - v.getWidth() - margin : margin;
                    // A view at or above the top, or at or past the bottom limit, is moved a
                    // margin inside that edge.
                    if (y <= 0) y = Math.max(0, y) + margin;
                    if (y >= parent.getHeight() - v.getHeight())
                        y = Math.min(parent.getHeight() - v.getHeight(), parent.getBottom() - v.getHeight()) - margin;
                    float finalY = y;
                    v.animate().x(ghiya).y(finalY).setDuration(400).start();
                    // These saved values are used by restorePosition only when the FatPos pref is
                    // on.
                    SharedPreferences.Editor editor = prefs.preferences.edit();
                    editor.putFloat("FatX", ghiya);
                    editor.apply();
                    SharedPreferences.Editor editor2 = prefs.preferences.edit();
                    editor2.putFloat("FatY", finalY);
                    editor2.apply();
                }
                break;
        }

        // Every event that did not return earlier also goes to gestureDetector, whose result
        // becomes the touch result, so taps still reach GestureListener.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // This early return also keeps navHost, unassigned for disabled views, from being
        // dereferenced.
        if (disabled) return;
        var list = navHost.getFragments();
        // Only for activities that had no fragments at construction. If the list is still empty,
        // focus gain starts the timer and focus loss stops it only when paused. If fragments have
        // appeared since, gain starts it and loss always stops it.
        if (activityName != null && Objects.equals(topScreenName, "Null")) {
            if (list.isEmpty()) {
                if (hasWindowFocus) startTimer();
                else if (paused) stopTimer();
            } else if (hasWindowFocus) startTimer();
            else stopTimer();
        }

        if (skipTaskCheck) return;
        if (activityName != null && !Objects.equals(topScreenName, "Null")) {

            if (topScreenName.equals(list.get(list.size() - 1).getClass().getSimpleName())) {
                if (hasWindowFocus) startTimer();
                else if (initiallyPaused) stopTimer();
            } else stopTimer();
        }
    }

    /**
     * Registers on the application context as not exported, skipping any filter whose actions
     * match one already recorded, so repeated startTimer calls without stopTimer add no
     * duplicates.
     */
    public final void registerFilter(BroadcastReceiver receiver, IntentFilter filter) {
        if (!isFilterRegistered(filter)) {
            registeredFilters.add(filter);
            getContext().getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * A match is the same instance, or a filter with the same action count that contains every
     * action of the new one. Example: recorded {A} and new {A} match, while new {A,B} is skipped
     * on count. Categories and data are not compared.
     */
    private boolean isFilterRegistered(IntentFilter filter) {
        for (Object o : registeredFilters) {
            IntentFilter f = (IntentFilter) o;
            if (f == filter) return true;
            if (f.countActions() != filter.countActions()) continue;
            boolean same = true;
            for (int i = 0; i < filter.countActions(); i++) {
                if (!f.hasAction(filter.getAction(i))) {
                    same = false;
                    break;
                }
            }
            if (same) return true;
        }
        return false;
    }

    /**
     * Unregistering a receiver that is not registered throws, and that is swallowed here. Clearing
     * the list afterwards lets the next startTimer register every action again.
     */
    public final void stopTimer() {
        timerRunning = false;
        try {
            handler.removeCallbacks(updateTask);
        } catch (Exception e) {
            var j = e.getLocalizedMessage();
        }
        try {
            getContext().getApplicationContext().unregisterReceiver(invalidateReceiver);
        } catch (Exception ignored) {
            var i = ignored.getMessage();
        }
        registeredFilters.clear();
    }

    /**
     * Marks two listed activity class names as excluded screens, registers the seven actions and
     * posts FloatingTimerRunnable mode 0 after 500 ms. In view mode 2 it runs updateVisibility,
     * and refreshTimer then returns at once. Position is restored only when the view is not
     * fatFixed.
     */
    public final void startTimer() {
        var currentActivityClass = ((GreenCode) getContext().getApplicationContext()).currentActivityClass;
        excludedScreen = Arrays.asList(new String[]{"activity.Activity","activity.PinActivity"}).contains(currentActivityClass);
        registerFilter(invalidateReceiver, new IntentFilter("Ft_Receiver_Invalidate_Pos"));
        registerFilter(invalidateReceiver, new IntentFilter("Ft_Receiver_Invalidate"));
        registerFilter(invalidateReceiver, new IntentFilter("Ft_Receiver_ActionUp"));
        registerFilter(invalidateReceiver, new IntentFilter("Ft_Receiver_Invalidate_Paras"));
        registerFilter(invalidateReceiver, new IntentFilter("Ft_Receiver_Restart"));
        registerFilter(invalidateReceiver, new IntentFilter("Ft_Receiver_UnReg"));
        registerFilter(invalidateReceiver, new IntentFilter("Ft_Receiver_AD_Loaded"));
        postDelayed(new FloatingTimerRunnable(this, 0), 500);

        if (lastTimestamp != GreenCode.appStartTime) {
            lastTimestamp = GreenCode.appStartTime;
            updateMaxProgress();
            applyStyle(true);
            if (!fatFixed) applySize();
        }

        if (prefs.getAdsTimerView() == 2) updateVisibility();
        if (fatFixed) refreshTimer();
        else {
            refreshTimer();
            restorePosition();
        }
    }

    /**
     * In mode 1 the inner ring turns the outer color once progress reaches max; in other modes it
     * is always the outer color. The label is the session count in test mode, "AD" when an ad is
     * loaded, and otherwise a fallback, with mode 0 recoloring the inner ring.
     */
    public final void updateAdLabel() {
        if (prefs.getAdsTimerView() == 1) {
            innerRing.setIndicatorColor(innerRing.getProgress() >= innerRing.getMax() ? Color.parseColor(prefs.getOutCirColor()) : Color.parseColor(prefs.getInCirColor()));
        } else innerRing.setIndicatorColor(Color.parseColor(prefs.getOutCirColor()));

        if (InterstitialAdController.testMode) label.setText(getAdCount());
        else if (((GreenCode) getContext().getApplicationContext()).adManager.isAdLoaded())
            label.setText("AD");
        else {
            if (prefs.getAdsTimerView() == 0)
                innerRing.setIndicatorColor(Color.parseColor(prefs.getInCirColor()));
            label.setText("AD\u00b0");
        }

    }

    /**
     * Excluded screens stay visible with both rings full and a fixed symbol label. Otherwise the
     * view shows only once getAppTimeUse reaches the ad delay in seconds. For example, 60000 ms
     * gives 60, so a use time of 45 hides it. FloatingTimerRunnable mode 2 is then posted.
     */
    public final void updateVisibility() {
        fillProgress();
        if (excludedScreen) {
            setVisibility(VISIBLE);
            innerRing.setIndicatorColor(Color.parseColor(prefs.getInCirColor()));
            outerRing.setIndicatorColor(Color.parseColor(prefs.getOutCirColor()));
            label.setText("\uD83D\uDEAB");
            return;
        }
        long delay;
        if (prefs.getAdsTime() == 0) {
            delay = InterstitialAdController.dialogDelayMs;
        } else delay = InterstitialAdController.dialogDelayLongMs;
        long allowedwait = TimeUnit.MILLISECONDS.toSeconds(delay);
        if (prefs.getAppTimeUse() >= allowedwait) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        post(new FloatingTimerRunnable(this, 2));
    }

    /**
     * Resets both maxima to 100, overriding the adDurationSeconds max, and fills both rings.
     */
    public final void fillProgress() {
        outerRing.setMax(100);
        innerRing.setMax(100);
        outerRing.setProgress(outerRing.getMax());
        innerRing.setProgress(innerRing.getMax());
    }

    /**
     * Mode 2 leaves timerRunning false and does nothing. isAppAdsSub1 users also stop here and
     * have updateTask removed. Mode 1 posts updateTask unless the screen is excluded. Every other
     * mode shows full rings with the ad label, or the excluded symbol.
     */
    public final void refreshTimer() {
        timerRunning = true;
        if (prefs.getAdsTimerView() == 2) {
            timerRunning = false;
            return;
        }
        if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
        innerRing.setIndicatorColor(Color.parseColor(prefs.getInCirColor()));
        boolean isProAccount = app.isAppAdsSub1();
        if (isProAccount) {
            timerRunning = false;
            try {
                handler.removeCallbacks(updateTask);
            } catch (Exception e) {
                var i = e.getLocalizedMessage();
            }
            return;
        }
        if (prefs.getAdsTimerView() == 1) {
            if (excludedScreen) {
                fillProgress();
                label.setText("\uD83D\uDEAB");
            } else handler.post(updateTask);
        } else {
            fillProgress();
            if (excludedScreen) label.setText("\uD83D\uDEAB");
            else updateAdLabel();
        }
    }
}
