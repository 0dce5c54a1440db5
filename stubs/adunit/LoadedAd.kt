// Stand-in for an ad-SDK loaded-ad holder merged into app.bridge.TaggedHolder.
package adunit

class LoadedAd
