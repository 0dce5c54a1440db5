// Stand-in for Material's BackCallbackDelegate (R8 W3.d, Material 1.10+ predictive back): b starts and c
// stops listening for back callbacks on a view. The served Material 1.9.0 has no predictive back, so both
// do nothing. Reached only by NavigationListener's library branch (NavigationView's drawer listener).
// Material 1.11 (served) has it, but needs activity 1.8 and lifecycle 2.6, above the versions the build pins.
package W3;

import android.view.View;

public class d_2 {
    public void b(View view) {
    }

    public void c(View view) {
    }
}
