package app.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.dialogs.FlowUtil;

public class BaseFragment extends t0.Fragment {
    public final String logTag = getClass().getSimpleName();

    public Context context;

    @Override
    public final void A(Bundle bundle) {
        super.A(bundle);
        // onCreateView inflates with this context, so it must be set here before the view is
        // created.
        context = l();
        j();
        g5.d_2.a().b(logTag);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A themed wrapper makes the layout use FlowUtil's theme. With no parent, the view is not
        // attached here.
        return View.inflate(new m.ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), R.layout.about_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((ImageView) view.findViewById(R.id.back_button)).setOnClickListener(new EmptyClickListener(0));
    }

}
