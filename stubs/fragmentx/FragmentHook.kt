// Stand-in for a fragment-library interface merged into app.bridge.TaggedHolder (no members used).
package fragmentx

interface FragmentHook
