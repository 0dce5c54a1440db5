package android.support.v4.media.session;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Play Billing purchase signature check (ItemFilter) and an error logger.
 * w() verifies the Base64 SHA1withRSA signature over the purchase's original JSON with the app's
 * Base64 X.509 licence key. The code ships no key, so with none set every purchase is rejected.
 */
public final class a_2 {
    /** The app's Base64-encoded RSA public key from the Play Console. None is shipped. */
    public static String base64PublicKey = null;

    /**
     * True only when signedData, signature and the key are all present and the signature verifies.
     * Any missing value or failure returns false.
     */
    public static boolean w(String signedData, String signature) {
        String key = base64PublicKey;
        if (signedData == null || signature == null || key == null || key.isEmpty() || signature.isEmpty()) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(signatureBytes);
        } catch (Exception e) {
            return false;
        }
    }

    public static void a(String message, Throwable error) {
        Log.e("MediaSessionCompat", message, error);
    }
}
