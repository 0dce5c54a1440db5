// Stand-in for the bottom-navigation item listener as seen by material's NavigationBarView code merged
// into app.bridge.TaggedHolder kind 5.
package mainmenu

class MainMenuListener(val activity: Any?)
