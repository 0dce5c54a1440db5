// Stand-in for Firebase components' injected-provider internals merged into app.bridge.TaggedHolder.
package components

interface ComponentSupplier {
    fun zza(): Any?
}

class SuppliedComponent
