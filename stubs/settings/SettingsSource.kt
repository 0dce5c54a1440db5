// Stand-in for Firebase Crashlytics' SettingsProvider (merged into app.bridge.TaggedHolder).
package settings

class SettingsSource
