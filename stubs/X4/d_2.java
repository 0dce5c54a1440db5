// Stand-in for Firebase App Check's DefaultFirebaseAppCheck (obfuscated X4.d_2), the owner of
// app.billing.QueryCallback.then(): m = cached token, k = clock, l = provider, n = pending token
// task, h = executor, b() = fetch a new token.
package X4;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class d_2 {
    public b_2 m;
    public Object k = new Object();
    public Object l;
    public Task n;
    public Executor h = Runnable::run;

    public Task b() {
        return Tasks.forException(new IllegalStateException("No App Check provider in this build"));
    }
}
