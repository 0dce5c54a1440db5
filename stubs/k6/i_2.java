// Stand-in for Firebase Remote Config's ConfigFetchHandler (R8 k6.i): metadata g and fetch c(...).
package k6;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public class i_2 {
    public l_2 g = new l_2();

    public Object c(Task task, long interval, HashMap headers) {
        return task;
    }
}
