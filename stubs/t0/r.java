// AndroidX Fragment under the build's obfuscated name t0.r: the real class, only renamed.
package t0;

public class r extends androidx.fragment.app.Fragment {
}
