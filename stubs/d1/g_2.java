// Stand-in for WorkManager's internal Processor (obfuscated d1.g_2) as app.billing.UiRefreshTask
// kind 1 uses it: j = outer execution listeners, k = the lock guarding them.
package d1;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final List j = new ArrayList();
    public final Object k = new Object();
}
