/*
 * Returning false from both callbacks suppresses the menu item's action view from expanding or
 * collapsing.
 */
package app.callbacks;

import android.view.MenuItem;

public final class MenuExpandListener implements MenuItem.OnActionExpandListener {
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return false;
    }
}
