/*
 * Holds LoaderInfo entries in an IntMap. b() tears each one down: it cancels and abandons the
 * loader, detaches the pending observer, unregisters the LoaderInfo as the loader's listener, and
 * resets the loader's flags. It then empties the map.
 */
package app.loader;

import auth.SignInLoader;

import androidx.lifecycle.Y_2;

import models.ModelFactory;

import collection.IntMap;

public final class LoaderViewModel extends Y_2 {
    public static final ModelFactory factory;

    static {
        factory = new ModelFactory(1);
    }

    public final IntMap loaders;
    public boolean active;

    public LoaderViewModel() {
        this.loaders = new IntMap();
        this.active = false;
    }

    @Override
    public final void b() {
        final IntMap loaders = this.loaders;
        for (int count = loaders.size, i = 0; i < count; ++i) {
            final LoaderInfo loaderInfo = (LoaderInfo) loaders.values[i];
            final SignInLoader loader = loaderInfo.loader;
            loader.cancelLoad();
            loader.abandoned = true;
            final SignInResultObserver pendingObserver = loaderInfo.pendingObserver;
            if (pendingObserver != null) {
                // Detaching through LoaderInfo.h also clears that entry's pendingOwner and
                // pendingObserver.
                loaderInfo.h(pendingObserver);
                if (pendingObserver.delivered) {
                    pendingObserver.holder.getClass();
                }
            }
            // The loader must still list this exact LoaderInfo as its listener; otherwise an
            // exception stops the loop before later entries and before the map is cleared.
            final LoaderInfo listener = loader.listener;
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }
            if (listener != loaderInfo) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            loader.listener = null;
            if (pendingObserver != null) {
                final boolean delivered = pendingObserver.delivered;
            }
            loader.contentChanged = true;
            loader.started = false;
            loader.abandoned = false;
            loader.processing = false;
        }
        // Nulls each used slot so the map drops its LoaderInfo references, then sets size to 0.
        final IntMap loaders2 = this.loaders;
        for (int count2 = loaders2.size, j = 0; j < count2; ++j) {
            loaders2.values[j] = null;
        }
        loaders2.size = 0;
    }
}
