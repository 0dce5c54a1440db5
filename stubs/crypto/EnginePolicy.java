// Stand-in for the engine Policy interface of Tink's EngineFactory (newer Tink; private there), implemented by
// app.bridge2.MultiTypeHandler. Kept: Tink 1.7.0 (served) has no such type, public or otherwise.
package crypto;

import java.security.GeneralSecurityException;

public interface EnginePolicy {
    Object createInstance(String algorithm) throws GeneralSecurityException;
}
