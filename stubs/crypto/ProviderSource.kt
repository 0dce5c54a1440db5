// Stand-in for the engine Policy interface of Tink's EngineFactory (newer Tink; private there), whose Android
// provider policy app.ui.misc.AppComponentAdapter implements. Kept: the build's Tink 1.7.0 has no such type; the
// served 1.8.0 to 1.18.0 have it package-private (com.google.crypto.tink.subtle.EngineFactory.Policy), 1.24.0 drops it.
package crypto

interface ProviderSource {
    fun createCipher(algorithm: String): Any?
}
