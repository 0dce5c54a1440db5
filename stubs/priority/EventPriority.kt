// Stand-in for Firebase transport's Priority (merged into app.bridge.TaggedHolder).
package priority

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
