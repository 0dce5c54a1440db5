/*
 * Fragment that logs its runtime class name to Crashlytics when created and shows the about
 * layout, themed through FlowUtil, with a click handler on its back button.
 */
package app.billing;

import com.torrenex.batterychargealarm.R;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.dialogs.FlowUtil;

public class BaseFragment extends Fragment {
    /**
     * getSimpleName runs on the runtime class, so a subclass logs its own name rather than
     * BaseFragment.
     */
    public final String logTag = getClass().getSimpleName();

    public Context context;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cached here because onCreateView builds its theme wrapper from this context, and
        // onCreate runs before onCreateView.
        context = getContext();
        getActivity();
        FirebaseCrashlytics.getInstance().log(logTag);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), R.layout.about_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((ImageView) view.findViewById(R.id.back_button)).setOnClickListener(new EmptyClickListener(0));
    }
}
