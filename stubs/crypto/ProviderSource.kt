// Stand-in for the engine Policy interface of Tink's EngineFactory (newer Tink; private there), whose Android
// provider policy app.ui.misc.AppComponentAdapter implements. Kept: Tink 1.7.0 (served) has no such type.
package crypto

interface ProviderSource {
    fun createCipher(algorithm: String): Any?
}
