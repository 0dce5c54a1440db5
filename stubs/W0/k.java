// Stand-in for a Firebase kind-switch continuation (obfuscated W0.k): passes the task on.
package W0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class k implements Continuation {
    public final int kind;

    public k(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return task;
    }
}
