// AndroidX Fragment under the build's half-renamed name t0.Fragment: the real class, only renamed.
package t0;

public class Fragment extends androidx.fragment.app.Fragment {
}
