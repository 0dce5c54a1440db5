// Stand-in for ad-SDK rewarded-ad handler internals merged into app.bridge.TaggedHolder; only the members
// that file uses.
package rewarded

class RewardedAdHandler {
    lateinit var rewardedAdListener: RewardListener

    interface RewardListener {
        fun onUserEarnedReward()
    }
}
