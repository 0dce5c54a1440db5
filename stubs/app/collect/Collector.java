// Stand-in for an unidentified library collector that app.bridge2.Dispatcher.collectResults calls (kind 21, never
// constructed by the app); no served library has collect(ArrayList, owner).
package app.collect;

import java.util.ArrayList;

public class Collector {
    public app.results.CollectedResults collect(ArrayList list, app.drawable.DrawableOwner owner) {
        return new app.results.CollectedResults();
    }
}
