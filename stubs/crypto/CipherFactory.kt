// Stand-in for Tink's EngineFactory cipher provider internals merged into app.ui.misc.AppComponentAdapter.
package crypto

import java.security.Provider

class CipherFactory {
    fun getInstance(algorithm: String, provider: Provider): Any? = null
}

interface ProviderSource {
    fun createCipher(algorithm: String): Any?
}
