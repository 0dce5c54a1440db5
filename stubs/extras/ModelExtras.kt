// Stand-in for lifecycle 2.5+ CreationExtras, which the served lifecycle 2.3.1 lacks (used by the
// ViewModelProvider code merged into app.bridge.TaggedHolder).
package extras

import androidx.lifecycle.HasDefaultViewModelProviderFactory

open class ModelExtras

class NoExtras : ModelExtras() {
    companion object {
        @JvmField
        val instance = NoExtras()
    }
}

/** lifecycle 2.3.1 owners supply no creation extras, as lifecycle 2.5's default method answers. */
val HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras: ModelExtras
    get() = NoExtras.instance
