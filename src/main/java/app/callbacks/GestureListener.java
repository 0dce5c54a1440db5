/*
 * Routes GestureDetector events to MainActivity or one of several custom views, held as a
 * KeyEvent.Callback and cast by mode: 0 MainActivity, 1 CheckBoxFullView, 2 ExpandableView, 3
 * FloatingTimerView, 4 ImageButtonFullView, 5 ImageFullView, 6 MovableFloatingActionButton, 7
 * SwitchFullView. A handler casts only for the modes it handles, and the mode must match the
 * callback's class or that cast throws ClassCastException. Long presses on modes 1, 4, 5 and 7 set
 * clickPending. Single taps on those modes call the view's listener, and modes 1 and 7 fall back
 * to toggling their own control. Mode 3 opens other screens from single and double taps.
 */
package app.callbacks;

import app.billing.SettingsFragment;
import app.settings.listeners.AnnoToggleListener;
import app.ui.AnnoClickListener;
import app.ui.OnImageButtonClickedListener;
import app.ui.SettingClickListener;
import app.ui.ViewCallback;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.activity.SwitchForActivity;
import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;
import com.torrenex.batterychargealarm.flow.view.CheckBoxFullView;
import com.torrenex.batterychargealarm.flow.view.ExpandableView;
import com.torrenex.batterychargealarm.flow.view.FloatingTimerView;
import com.torrenex.batterychargealarm.flow.view.ImageButtonFullView;
import com.torrenex.batterychargealarm.flow.view.ImageFullView;
import com.torrenex.batterychargealarm.flow.view.MovableFloatingActionButton;
import com.torrenex.batterychargealarm.flow.view.SwitchFullView;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.List;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Typed as KeyEvent.Callback so both views and MainActivity fit one field; each handler casts
     * it to the class its mode expects.
     */
    public final KeyEvent.Callback callback;
    public final int mode;

    public GestureListener(KeyEvent.Callback listener, int number) {
        this.mode = number;
        this.callback = listener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        switch (this.mode) {
            // Mode 3 opens AdPersonalizationActivity on a double tap unless
            // GreenCode.lastScreenName equals activity.AdSettingsActivity. A null lastScreenName
            // throws inside the try and is caught, so nothing opens.
            case 3:
                FloatingTimerView view = (FloatingTimerView) this.callback;
                try {
                    if (!GreenCode.lastScreenName.equals("activity.AdSettingsActivity")) {
                        Intent intent = new Intent(view.getContext(), AdPersonalizationActivity.class);
                        intent.setFlags(268435456);
                        // The activity starts from the view's context with a fade-in and fade-out
                        // animation bundle, the same pattern the mode 3 single tap uses.
                        Bundle b = ActivityOptions.makeCustomAnimation(view.getContext(), R.anim.fadein, R.anim.fadeout).toBundle();
                        view.getContext().startActivity(intent, b);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    int zeroValue = FloatingTimerView.zeroValue;
                    view.getClass();
                }
                // Every mode reports the double tap as unhandled, whether or not a screen was
                // opened.
                return super.onDoubleTap(event);
            default:
                return super.onDoubleTap(event);
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Modes 2, 3 and 6 report the down event as handled. Other modes, including 0 and 1 whose
        // cases only repeat the default, return the SimpleOnGestureListener value, false.
        switch (this.mode) {
            case 0:
                return super.onDown(event);
            case 1:
                return super.onDown(event);
            case 2:
            case 3:
            case 6:
                return true;
            default:
                return super.onDown(event);
        }
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float x, float y) {
        switch (this.mode) {
            case 0:
                return super.onFling(event1, event2, x, y);
            case 1:
                return super.onFling(event1, event2, x, y);
            // Modes 2, 3 and 6 report flings as handled without taking any action.
            case 2:
            case 3:
            case 6:
                return true;
            default:
                return super.onFling(event1, event2, x, y);
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        KeyEvent.Callback listener = this.callback;
        switch (this.mode) {
            // For modes 1, 4, 5 and 7 a long press only sets the view's clickPending flag; no
            // handler in this listener reads it back.
            case 1:
                ((CheckBoxFullView) listener).clickPending = true;
                super.onLongPress(event);
                break;
            // Mode 2 turns the gesture into a regular long click, so the ExpandableView's own
            // long-click listener handles it.
            case 2:
                ((ExpandableView) listener).performLongClick();
                super.onLongPress(event);
                break;
            case 4:
                ((ImageButtonFullView) listener).clickPending = true;
                super.onLongPress(event);
                break;
            case 5:
                ((ImageFullView) listener).clickPending = true;
                super.onLongPress(event);
                break;
            // Mode 6 treats a long press like a confirmed tap: the button is clicked unless
            // wasDragged is set.
            case 6:
                MovableFloatingActionButton view0 = (MovableFloatingActionButton) listener;
                if (!view0.wasDragged) {
                    view0.performClick();
                }
                super.onLongPress(event);
                break;
            case 7:
                ((SwitchFullView) listener).clickPending = true;
                super.onLongPress(event);
                break;
            default:
                super.onLongPress(event);
        }
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float x, float y) {
        switch (this.mode) {
            case 0:
                return super.onScroll(event1, event2, x, y);
            case 1:
                return super.onScroll(event1, event2, x, y);
            // Modes 2, 3 and 6 report scrolls as not handled, the opposite of their onDown and
            // onFling results.
            case 2:
            case 3:
            case 6:
                return false;
            default:
                return super.onScroll(event1, event2, x, y);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        KeyEvent.Callback listener = this.callback;
        switch (this.mode) {
            // Modes 0, 1, 4, 5 and 7 do their work in onSingleTapUp and only report the confirmed
            // tap as handled here.
            case 0:
                return true;
            case 1:
                return true;
            // Mode 3 acts on the confirmed tap rather than on tap-up, so a tap that becomes a
            // double tap opens only the double-tap screen, not this one as well.
            case 3:
                FloatingTimerView view = (FloatingTimerView) listener;
                try {
                    // Only the first entry of navHost's fragment list is compared, by simple class
                    // name; an empty list skips the check and the screen opens.
                    List<androidx.fragment.app.Fragment> f = view.navHost.getFragments();
                    // Skip opening the screen when it is already shown on top.
                    if (!f.isEmpty() && f.get(0).getClass().getSimpleName().equals(SettingsFragment.class.getSimpleName())) {
                        return super.onSingleTapConfirmed(event);
                    }
                    Intent intent = new Intent(view.getContext(), SwitchForActivity.class);
                    // The switchAction extra carries personal to SwitchForActivity.
                    intent.putExtra("switchAction", "personal");
                    intent.setFlags(268435456);
                    Bundle b = ActivityOptions.makeCustomAnimation(view.getContext(), R.anim.fadein, R.anim.fadeout).toBundle();
                    view.getContext().startActivity(intent, b);
                } catch (Exception e) {
                    e.getMessage();
                    int zeroValue = FloatingTimerView.zeroValue;
                    view.getClass();
                }
                return super.onSingleTapConfirmed(event);
            case 4:
            case 5:
                return true;
            case 6:
                MovableFloatingActionButton view0 = (MovableFloatingActionButton) listener;
                if (!view0.wasDragged) {
                    view0.performClick();
                }
                return super.onSingleTapConfirmed(event);
            case 7:
                return true;
            default:
                return super.onSingleTapConfirmed(event);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        KeyEvent.Callback listener = this.callback;
        switch (this.mode) {
            // Mode 0 always sets infoType to Status. It refreshes the detail card and moves
            // detailSheet to state 3 only when status detail is enabled, and the card is updated
            // before the sheet moves.
            case 0:
                MainActivity mainActivity = (MainActivity) this.callback;
                mainActivity.infoType = "Status";
                if (mainActivity.settings.isStatusDetailEnabled()) {
                    MainActivity activity = (MainActivity) listener;
                    activity.updateDetailCard();
                    mainActivity.detailSheet.setState(3);
                    break;
                }
                break;
            case 1:
                CheckBoxFullView view2 = (CheckBoxFullView) listener;
                ViewCallback checkBoxClickListener = view2.checkBoxClickListener;
                // A set checkBoxClickListener replaces the default: it receives the whole view and
                // the checkbox is left as is. With no listener, the checkbox flips its own checked
                // state.
                if (checkBoxClickListener != null) {
                    checkBoxClickListener.onAnchorReady(view2);
                } else {
                    MaterialCheckBox materialCheckBox = view2.checkBoxView;
                    materialCheckBox.setChecked(!materialCheckBox.isChecked());
                }
                break;
            case 4:
                ImageButtonFullView view1 = (ImageButtonFullView) listener;
                OnImageButtonClickedListener imageButtonClickedListener = view1.onImageButtonClickedListener;
                // Modes 4 and 5 do nothing without a listener, since unlike modes 1 and 7 they
                // have no built-in toggle to fall back on.
                if (imageButtonClickedListener != null) {
                    imageButtonClickedListener.onImageButtonClicked();
                    break;
                }
                break;
            case 5:
                ImageFullView view3 = (ImageFullView) listener;
                SettingClickListener imageClickListener = view3.imageClickListener;
                if (imageClickListener != null) {
                    // The image listener receives iconSelfView, not the ImageFullView itself.
                    imageClickListener.onSettingClicked(view3.iconSelfView);
                    break;
                }
                break;
            case 7:
                SwitchFullView view4 = (SwitchFullView) listener;
                AnnoClickListener switchClickListener = view4.switchClickedListener;
                // The switch listener is cast to AnnoToggleListener, so it must be one. It gets
                // both the row view and its SwitchCompat, and the switch is not flipped here.
                if (switchClickListener != null) {
                    AnnoToggleListener annoToggleListener = (AnnoToggleListener) switchClickListener;
                    SwitchCompat switchCompat = view4.switchView;
                    annoToggleListener.onAnnoToggled(view4, switchCompat);
                } else {
                    SwitchCompat switchCompatView = view4.switchView;
                    switchCompatView.setChecked(!switchCompatView.isChecked());
                }
                break;
        }
        // Every mode returns the default result for tap-up, so none of these actions mark it as
        // handled.
        return super.onSingleTapUp(event);
    }
}
