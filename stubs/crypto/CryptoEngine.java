// Stand-in for Tink's EngineFactory, whose getInstance app.bridge2.MultiTypeHandler.createInstance calls.
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class CryptoEngine {
    public Object getInstance(String algorithm, Object provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return javax.crypto.Cipher.getInstance(algorithm);
    }
}
