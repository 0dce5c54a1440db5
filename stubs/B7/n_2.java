// Stand-in for an R8-merged Material runnable (B7.n); kind 12 is NavigationView's posted
// "start listening for back callbacks" step of its MaterialBackOrchestrator (Q1.y_2: a = delegate,
// c = view). Reached only by NavigationListener's library branch.
package B7;

import android.view.View;

public class n_2 implements Runnable {
    public final Object a;
    public final int kind;

    public n_2(Object target, int kind) {
        this.a = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Q1.y_2 orchestrator = (Q1.y_2) a;
        W3.d_2 delegate = (W3.d_2) orchestrator.a;
        if (delegate != null) {
            delegate.b((View) orchestrator.c);
        }
    }
}
