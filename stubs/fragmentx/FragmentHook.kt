// Stand-in for Glide's RequestManagerTreeNode as implemented by app.bridge.TaggedHolder kind 4 (the fragment
// tree node, see its toString); TaggedHolder has no getDescendants, so it cannot implement the real interface.
package fragmentx

interface FragmentHook
