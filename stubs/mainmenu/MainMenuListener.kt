// Stand-in for the bottom-navigation item listener as seen by material's NavigationBarView code merged
// into app.bridge.TaggedHolder kind 5 (NavigationBarView keeps its selected-item listener private).
package mainmenu

class MainMenuListener(val activity: Any?)
