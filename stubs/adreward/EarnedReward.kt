// Stand-in for AdMob's RewardItem as seen by the ad-SDK internals merged into app.bridge.TaggedHolder.
package adreward

class EarnedReward
