/*
 * Hosts the about screen: it inflates a themed layout, gives each row and image an
 * AboutClickListener kind, fills an expandable FAB with three items and adds a back-press
 * callback. Those listeners read this fragment's public fields, so the constructor registers the
 * result launcher and onCreate caches context, activity and prefs before onViewCreated creates any
 * listener. The dialog field starts null; the listeners create and reuse it, not this fragment.
 */
package app.billing;

import androidx.appcompat.view.ContextThemeWrapper;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.BackPressCallback;
import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.listeners.PurchaseUpdateListener;
import com.torrenex.batterychargealarm.R;
import com.torrenex.batterychargealarm.flow.view.ExpandFabView;

import androidx.activity.result.contract.ActivityResultContracts;
import fab.FabItem;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import app.callbacks.DismissCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

public class AboutFragment extends Fragment {
    /** Fragment.requireActivity under the name the shared callbacks (BackPressCallback, ActivityClickListener) call. */
    public final androidx.fragment.app.FragmentActivity requireHostActivity() {
        return requireActivity();
    }


    /**
     * Simple class name, written to the Crashlytics log in onCreate so crash reports show this
     * screen was created.
     */
    public final String tag;
    public Context context;
    public FragmentActivity activity;
    /**
     * Raw type; launches from AboutClickListener kinds 6 and 8 pass their results to a
     * DismissCallback of kind 23.
     */
    public final ActivityResultLauncher intentLauncher;
    public SettingsPrefs prefs;
    public View rootView;
    public ExpandFabView expandFab;
    public ImageView logoView;
    public Dialog dialog;

    public AboutFragment() {
        tag = this.getClass().getSimpleName();
        // registerForActivityResult must be called before the fragment reaches the CREATED state,
        // so it runs in the constructor and not in a click handler.
        intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DismissCallback(23));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext and getActivity are non-null here because onCreate runs after the fragment is
        // attached; the listeners use these cached values later.
        context = getContext();
        activity = getActivity();
        prefs = new SettingsPrefs(context, 0);
        FirebaseCrashlytics.getInstance().log(tag);

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflating through a ContextThemeWrapper applies the theme id from FlowUtil to this view
        // tree; with no parent, the root gets no layout params from a container.
        return View.inflate(new ContextThemeWrapper(context, FlowUtil.getThemeResId(context)), R.layout.fragment_about, null);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        rootView = view;
        // Asks the host activity to rebuild its options menu for this screen.
        Objects.requireNonNull(requireActivity()).invalidateOptionsMenu();
        RelativeLayout termsButton = rootView.findViewById(R.id.termsButton);
        RelativeLayout feedbackButton = rootView.findViewById(R.id.feedbackButton);
        RelativeLayout shareButton = rootView.findViewById(R.id.shareButton);
        RelativeLayout rateUsButton = rootView.findViewById(R.id.rateUsButton);
        RelativeLayout privacyPolicyButton = rootView.findViewById(R.id.privacyPolicyButton);
        RelativeLayout questionsButton = rootView.findViewById(R.id.questionsButton);
        RelativeLayout likeUsButton = rootView.findViewById(R.id.likeUsButton);
        RelativeLayout discoverButton = rootView.findViewById(R.id.discoverButton);
        ImageView shareUs = rootView.findViewById(R.id.image_facebook);
        ImageView support = rootView.findViewById(R.id.image_twitter);
        ImageView googleImageview = rootView.findViewById(R.id.image_instagram);
        TextView version = rootView.findViewById(R.id.text_version);
        final String versionText = "Version 1.1.21";
        version.setText(versionText);
        logoView = rootView.findViewById(R.id.image_logo);
        termsButton.setOnClickListener(new AboutClickListener(this, 0));
        privacyPolicyButton.setOnClickListener(new AboutClickListener(this, 6));
        questionsButton.setOnClickListener(new AboutClickListener(this, 3));
        rateUsButton.setOnClickListener(new AboutClickListener(this, 5));
        shareButton.setOnClickListener(new AboutClickListener(this, 7));
        discoverButton.setOnClickListener(new AboutClickListener(this, 8));
        shareUs.setOnClickListener(new AboutClickListener(this, 9));
        support.setOnClickListener(new AboutClickListener(this, 10));
        googleImageview.setOnClickListener(new AboutClickListener(this, 11));
        feedbackButton.setOnClickListener(new AboutClickListener(this, 4));
        expandFab = rootView.findViewById(R.id.fam);
        // Three FAB entries in display order inside a 56 mini FAB, with icon sizes 26, 30 and 33;
        // only the first has no text, and the first two share tint 404 while the third uses 0.
        ArrayList<FabItem> list = new ArrayList<>();
        FabItem item = new FabItem();
        item.miniFabSize = 56;
        item.maxImageSize = 26;
        item.iconId = R.drawable.filter;
        item.tint = 404;
        list.add(item);

        FabItem item2 = new FabItem();
        item2.miniFabSize = 56;
        item2.maxImageSize = 30;
        item2.iconId = R.drawable.ic_eg_sun_svgrepo_com;
        item2.tint = 404;
        item2.text = "Privilege";
        list.add(item2);

        FabItem item3 = new FabItem();
        item3.miniFabSize = 56;
        item3.maxImageSize = 33;
        item3.iconId = R.drawable.ic_achivement_top_svgrepo_com;
        item3.text = "Lucky Wheel";
        item3.tint = 0;
        list.add(item3);
        expandFab.setData(list);
        // Clicks on these FAB items go to a PurchaseUpdateListener of kind 7 bound to this
        // fragment.
        expandFab.setOnClickFabListener(new PurchaseUpdateListener(this, 7));
        logoView.setOnClickListener(new AboutClickListener(this, 2));
        // Added with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed and added again each time the view is created.
        Objects.requireNonNull(requireActivity().getOnBackPressedDispatcher()).addCallback(getViewLifecycleOwner(), new BackPressCallback(this, 11));
    }

}
