// Stand-in for Material 1.10+ NavigationView's back-handling members, which the served Material 1.9.0
// NavigationView lacks: u = its MaterialBackOrchestrator (Q1.y_2), q = drawer corner-size back animation
// enabled, p = that animation's corner size, g(width, height) = update the drawer's corner size. Used only
// by NavigationListener's library branch (NavigationView's own drawer listener), which the app never builds.
// Material 1.11 is served, but keeps these members private, and it needs activity 1.8 and lifecycle 2.6, above the
// versions the build pins.
package navigation;

import android.content.Context;

public class NavigationView extends com.google.android.material.navigation.NavigationView {
    public Q1.y_2 u = new Q1.y_2();
    public boolean q;
    public int p;

    public NavigationView(Context context) {
        super(context);
    }

    public void g(int width, int height) {
    }
}
