// Stand-in for the emoji processor's glyph checker held by app.bridge2.Dispatcher; no members used.
package app.tags;

public class TagHandler {
}
