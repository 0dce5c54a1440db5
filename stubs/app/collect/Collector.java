// Stand-in for a library collector that app.bridge2.Dispatcher.collectResults calls.
package app.collect;

import java.util.ArrayList;

public class Collector {
    public app.results.CollectedResults collect(ArrayList list, app.drawable.DrawableOwner owner) {
        return new app.results.CollectedResults();
    }
}
