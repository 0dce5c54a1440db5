// Stand-in for a Firebase kind-switch continuation (obfuscated W0.k): passes the task on; as a
// datatransport TransportScheduleCallback (app.bridge.CallbackBridge) it ignores the result.
package W0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.datatransport.TransportScheduleCallback;

public class k implements Continuation, TransportScheduleCallback {
    public final int kind;

    public k(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return task;
    }

    @Override
    public void onSchedule(Exception exc) {
    }
}
