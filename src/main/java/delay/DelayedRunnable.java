package delay;

import com.torrenex.batterychargealarm.util.GreenCode;

/**
 * GreenCode posts kind 3 2500 ms after a resume on an ad-allowed screen. It marks the delayed ad
 * as pending again, so the next resume of a main screen may show the timed interstitial.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                GreenCode.delayedAdPending = true;
                break;
        }
    }
}
