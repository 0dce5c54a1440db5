// Stand-in for WorkManager's internal Processor (obfuscated d1.g_2) as app.billing.UiRefreshTask
// kind 1 uses it: j = outer execution listeners (real ExecutionListener), k = the lock guarding them
// (both private in the served 2.9.1).
package d1;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final List j = new ArrayList();
    public final Object k = new Object();
}
