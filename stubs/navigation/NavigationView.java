// Stand-in for Material NavigationView's back-handling members, private in every served Material (1.12.0, the
// version the build pins and the one NavigationListener's library branch matches, up to 1.13.0): u = its
// MaterialBackOrchestrator (the real public class; the field is private), q = drawer corner-size back animation
// enabled, p = the drawer's current corner size, g(width, height) = update the drawer's corner size. Used only
// by NavigationListener's library branch (NavigationView's own drawer listener), which the app never builds.
package navigation;

import android.content.Context;

import com.google.android.material.motion.MaterialBackOrchestrator;

public class NavigationView extends com.google.android.material.navigation.NavigationView {
    public MaterialBackOrchestrator u = new MaterialBackOrchestrator(this);
    public boolean q;
    public int p;

    public NavigationView(Context context) {
        super(context);
    }

    public void g(int width, int height) {
    }
}
