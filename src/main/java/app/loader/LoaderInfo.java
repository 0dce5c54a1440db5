/*
 * Binds one SignInLoader to this instance and sets the loader's started, contentChanged, abandoned
 * and processing flags from the overridden hooks. e() resets the flags and starts loading, f()
 * clears started, and i() resets and drops any pendingLoader after the base call. pendingOwner and
 * pendingObserver hold the owner and observer that reattachObserver attaches again, and h() clears
 * them. LoaderViewModel reads loader and pendingObserver from here during teardown.
 */
package app.loader;

import auth.SignInLoader;

import android.os.Bundle;

import androidx.lifecycle.E_2;
import androidx.lifecycle.F_2;
import androidx.lifecycle.w_2;

public final class LoaderInfo extends E_2 {
    public final SignInLoader loader;
    public SignInLoader pendingLoader;
    public w_2 pendingOwner;
    public SignInResultObserver pendingObserver;
    public final int loaderId = 0;
    public final Bundle args = null;

    /**
     * A loader that already has a listener is rejected with IllegalStateException, so one
     * SignInLoader serves one LoaderInfo; its id is set to 0, matching loaderId.
     */
    public LoaderInfo(final SignInLoader loader) {
        this.loader = loader;
        this.pendingLoader = null;
        if (loader.listener != null) {
            throw new IllegalStateException("There is already a listener registered");
        }
        loader.listener = this;
        loader.id = 0;
    }

    /**
     * Clears contentChanged and abandoned and drains every semaphore permit before startLoading.
     */
    @Override
    public final void e() {
        final SignInLoader loader = this.loader;
        loader.started = true;
        loader.contentChanged = false;
        loader.abandoned = false;
        loader.semaphore.drainPermits();
        loader.startLoading();
    }

    @Override
    public final void f() {
        this.loader.started = false;
    }

    @Override
    public final void h(final F_2 f2) {
        super.h(f2);
        this.pendingOwner = null;
        this.pendingObserver = null;
    }

    @Override
    public final void i(final Object o) {
        super.i(o);
        if (this.pendingLoader != null) {
            final SignInLoader pendingLoader = this.pendingLoader;
            pendingLoader.contentChanged = true;
            pendingLoader.started = false;
            pendingLoader.abandoned = false;
            pendingLoader.processing = false;
            this.pendingLoader = null;
        }
    }

    /**
     * Does nothing unless both owner and observer are held. It calls super.h rather than h,
     * because this class's h would null both fields before d could reattach them.
     */
    public final void reattachObserver() {
        final w_2 pendingOwner = this.pendingOwner;
        final SignInResultObserver pendingObserver = this.pendingObserver;
        if (pendingOwner != null && pendingObserver != null) {
            super.h(pendingObserver);
            this.d(pendingOwner, pendingObserver);
        }
    }

    /**
     * Output looks like "LoaderInfo{1b6d3586 #0 : SignInLoader{4554617c}}"; the second hex value
     * is the identity hash of the loader's class, not of the loader.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(this.loaderId);
        sb.append(" : ");
        final SignInLoader loader = this.loader;
        final Class<?> class1 = loader.getClass();
        sb.append(class1.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(class1)));
        sb.append("}}");
        return sb.toString();
    }
}
