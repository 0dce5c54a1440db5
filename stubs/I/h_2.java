// AndroidX ContextCompat under the build's obfuscated name I.h_2 (the code calls I.h_2.getColor /
// getDrawable / checkSelfPermission): the real class, only renamed, so call sites stay as written.
package I;

public class h_2 extends androidx.core.content.ContextCompat {
}
