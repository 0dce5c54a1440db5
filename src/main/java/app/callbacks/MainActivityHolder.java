/*
 * Holds a single MainActivity reference, which MainClickListener kind 4 stores in
 * FlowUtil.adHelper.
 */
package app.callbacks;

import com.torrenex.batterychargealarm.activity.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    /**
     * Constructs this from {@link MainActivity}
     */
    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
