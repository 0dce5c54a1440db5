// Stand-in for Material's BackCallbackDelegate (R8 W3.d, Material 1.10+ predictive back): b starts and c
// stops listening for back callbacks on a view. The served Material 1.9.0 has no predictive back, so both
// do nothing. Reached only by NavigationListener's library branch (NavigationView's drawer listener).
package W3;

import android.view.View;

public class d_2 {
    public void b(View view) {
    }

    public void c(View view) {
    }
}
