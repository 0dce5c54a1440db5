// Stand-in for Tink's EngineWrapper, implemented by app.bridge2.MultiTypeHandler.
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface EnginePolicy {
    Object createInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
