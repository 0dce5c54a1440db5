package app.position;

import android.view.View;

import com.torrenex.batterychargealarm.flow.view.FloatingTimerView;

/**
 * Posted by FloatingTimerView.restorePosition (kind 13): moves the timer to its saved position
 * (savedX/savedY; -1 means the start edge or the top), kept inside the parent with the timer's
 * margin, and records it as lastX/lastY.
 */
public final class PositionRunnable implements Runnable {
    public final int kind;
    public final FloatingTimerView timer;
    public final View parent;

    public PositionRunnable(int kind, FloatingTimerView timer, View parent) {
        this.kind = kind;
        this.timer = timer;
        this.parent = parent;
    }

    @Override
    public final void run() {
        FloatingTimerView timer = this.timer;
        float maxX = parent.getWidth() - timer.getWidth() - timer.margin;
        float maxY = parent.getHeight() - timer.getHeight() - timer.margin;
        float x = Math.max(timer.margin, Math.min(timer.savedX, maxX));
        float y = timer.savedY < 0 ? timer.margin : Math.max(timer.margin, Math.min(timer.savedY, maxY));
        timer.setX(x);
        timer.setY(y);
        timer.lastX = timer.savedX;
        timer.lastY = timer.savedY;
    }
}
