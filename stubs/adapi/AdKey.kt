// Stand-in for ad-SDK request internals (AdMob/Unity SCAR ad cache) merged into app.bridge.TaggedHolder;
// only the members that file uses.
package adapi

import adreward.EarnedReward

class AdKey {
    var id: Any? = null
}

interface AdLoadListener {
    fun onAdLoaded()

    fun onUserEarnedReward(rewardItem: EarnedReward)
}
