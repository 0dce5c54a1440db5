// AndroidX Fragment under the build's invented name fragments.BaseFragment: the real class, only renamed.
package fragments;

public class BaseFragment extends androidx.fragment.app.Fragment {
}
