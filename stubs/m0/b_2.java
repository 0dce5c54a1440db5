// AndroidX drawerlayout's DrawerLayout.DrawerListener under the build's obfuscated name m0.b (a = opened,
// b = closed). The real interface is extended so that NavigationListener keeps its a/b overrides and still
// registers through DrawerLayout.addDrawerListener.
package m0;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public interface b_2 extends DrawerLayout.DrawerListener {
    void a(View drawerView);

    void b(View drawerView);

    @Override
    default void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        b(drawerView);
    }

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
