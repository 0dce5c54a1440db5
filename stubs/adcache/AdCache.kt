// Stand-in for ad-SDK ad cache internals merged into app.bridge.TaggedHolder; only the members that file uses.
package adcache

import adunit.LoadedAd

class AdCache {
    val loadedAds: MutableMap<Any?, LoadedAd> = HashMap()
}
