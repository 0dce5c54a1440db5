/*
 * Observer whose a() marks delivered, which LoaderViewModel reads during teardown. It then closes
 * the SignInHubActivity held as the holder's owner, calling setResult with the activity's i and j
 * before finish().
 */
package app.loader;

import menu.ToolbarMenuHolder;

import auth.SignInLoader;

import androidx.lifecycle.F_2;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInResultObserver implements F_2 {
    public final ToolbarMenuHolder holder;
    public boolean delivered;

    public SignInResultObserver(final SignInLoader loader, final ToolbarMenuHolder holder) {
        this.delivered = false;
        this.holder = holder;
    }

    @Override
    public final void a(final Object o) {
        this.delivered = true;
        final ToolbarMenuHolder holder = this.holder;
        holder.getClass();
        final Void void1 = (Void)o;
        final SignInHubActivity signInHubActivity = (SignInHubActivity)holder.owner;
        signInHubActivity.setResult(signInHubActivity.i, signInHubActivity.j);
        signInHubActivity.finish();
    }

    /**
     * Delegates to the holder's toString.
     */
    @Override
    public final String toString() {
        return this.holder.toString();
    }
}
