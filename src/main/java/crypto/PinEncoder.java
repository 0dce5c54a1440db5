package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The PIN cipher used for "SecurePIN": a Base64 layer over the UTF-8 bytes of the text, with the
 * Base64 flags given at construction. Callers pass 26, which is URL_SAFE | NO_WRAP | NO_CLOSE.
 * decode undoes encode.
 */
public final class PinEncoder {
    public final int flags;

    public PinEncoder(int flags) {
        this.flags = flags;
    }

    public final String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }

    public final String decode(String text) {
        return new String(Base64.decode(text, flags), StandardCharsets.UTF_8);
    }
}
