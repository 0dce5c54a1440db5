// Stand-in for lifecycle 2.8's ViewModelProviderImpl (merged into app.bridge.TaggedHolder kind 7); it
// answers through the served lifecycle 2.5.1 ViewModelProvider (store, factory, creation extras). SwitchForActivity and BannerAdView use it.
package modelprovider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelProviderCore(
    val store: ViewModelStore,
    val factory: ViewModelProvider.Factory,
    val extras: CreationExtras,
) {
    @Suppress("UNCHECKED_CAST")
    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel =
        ViewModelProvider(store, factory, extras).get(key, modelClass.java as Class<ViewModel>)
}
