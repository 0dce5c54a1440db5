// Stand-in for lifecycle's NewInstanceFactory.instance (package-private in the served lifecycle 2.3.1),
// used by the ViewModelProvider code merged into app.bridge.TaggedHolder.
package modelfactory

import androidx.lifecycle.ViewModelProvider

object DefaultFactories {
    @JvmField
    val instance: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
