/*
 * Fragment that shows one web page, chosen by its "action" argument, inside a WebView it creates
 * itself. onViewCreated reads the arguments, starts a loading indicator that ProgressChromeClient
 * dismisses at full progress, builds and configures the WebView, loads the page for the action or
 * pops back for an unknown one, and wires back handling both for key events in the WebView and for
 * the activity's back dispatcher. onDestroy detaches the clients and destroys the WebView, while
 * onPause and onResume forward to it so the page is paused along with the fragment.
 */
package app.billing;

import com.torrenex.batterychargealarm.R;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.callbacks.ActivityClickListener;
import app.callbacks.BackPressCallback;
import app.dialogs.FlowUtil;
import app.ui.ColorUpdater;
import app.ui.CustomToast;
import web.LoadingWebViewClient;

import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;

public class WebFragment extends Fragment {
    /** Fragment.requireActivity under the name the shared callbacks (BackPressCallback, ActivityClickListener) call. */
    public final androidx.fragment.app.FragmentActivity requireHostActivity() {
        return requireActivity();
    }


    public final String logTag = getClass().getSimpleName();
    /**
     * Page used when no "action" argument is given; an unrecognised value makes onViewCreated pop
     * back.
     */
    public String action = "privacy";

    /**
     * "na" marks that no extra was supplied; the "form" action refuses to open while it still
     * holds this value.
     */
    public String actionExtra = "na";

    public FrameLayout container;
    public WebView webView;
    /**
     * Holds the context weakly; onViewCreated builds the WebView from it and onDestroy clears it.
     */
    public WeakReference contextRef;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contextRef = new WeakReference<>(getContext());
        new WeakReference<>(getActivity());
        FirebaseCrashlytics.getInstance().log(logTag);

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return View.inflate(new ContextThemeWrapper(getContext(), FlowUtil.getThemeResId(getContext())), R.layout.webview_fragment, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Arguments override the defaults only when present and non-null; the extra is read under
        // the key "actionExtra1".
        if (getArguments() != null) {
            Bundle bundle1 = getArguments();
            String string = bundle1.getString("action");
            if (string != null) {
                this.action = string;
            }
            String string2 = bundle1.getString("actionExtra1");
            if (string2 != null) {
                this.actionExtra = string2;
            }
        }

        // The same ColorUpdater is passed to both web clients created below.
        ColorUpdater colorUpdater = new ColorUpdater(requireActivity());
        colorUpdater.setup("loading", "Loading", "Tap back Button", true);
        colorUpdater.showFor(7000L);

        this.container = (FrameLayout) view.findViewById(R.id.layout_frame_for_web);
        // When the view is recreated while the fragment survives, the previous WebView is stopped
        // and destroyed before a new one replaces it, so only one instance stays alive.
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.destroy();
        }
        this.webView = new WebView((Context) contextRef.get());
        this.container.addView(this.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Network images are not fetched, and cached content is used before the network, so a page
        // can show an older cached copy.
        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Scrollbar style 0 draws scrollbars inside and over the content, and colour 0 is
        // transparent so the layout behind shows through.
        this.webView.setScrollBarStyle(0);
        this.webView.setBackgroundColor(0);
        this.webView.setWebViewClient(new LoadingWebViewClient(this, colorUpdater));
        // The chrome client dismisses the loading indicator once the page has loaded
        this.webView.setWebChromeClient(new ProgressChromeClient( this, colorUpdater));
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.understood_button);
        materialButton.setOnClickListener(new ActivityClickListener(this, 5));
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.shop_fragment_scroll);
        ((ImageView) view.findViewById(R.id.back_button_web_view)).setOnTouchListener(new SettingTouchListener(nestedScrollView, 2));
        // Example: action "form" with actionExtra still "na" shows "Can't open link" and pops
        // back; with any other extra the form page loads and the button reads "Done".
        switch (action) {
            case "open":
                this.webView.loadUrl("https://apps.example/app-credits.html");
                materialButton.setText("Okay");
                break;
            case "privacy":
                this.webView.loadUrl("https://apps.example/privacy-policy.html");
                materialButton.setText("Got it");
                break;
            case "form":
                if (actionExtra != null && actionExtra.equals("na")) {
                    CustomToast.showToast(false, ((Context) contextRef.get()).getApplicationContext(), "Can't open link", 0, 4);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    break;
                } else {
                    this.webView.loadUrl("https://docs.google.com/forms/d/e/FORM_ID/viewform?usp=sf_link");
                    materialButton.setText("Done");
                    break;
                }
            default:
                // Unknown actions leave the fragment through a simulated back press before any
                // page loads.
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
        }

        this.webView.setOnKeyListener(new BackKeyListener(this));
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        BackPressCallback backPressCallback = new BackPressCallback(this, 12);
        dispatcher.getClass();
        // A new callback is registered on every onViewCreated and removed with that view.
        dispatcher.addCallback(getViewLifecycleOwner(), backPressCallback);
    }

    @Override
    public final void onDestroy() {
        // Stops loading, then detaches both clients so no callback reaches the fragment before
        // destroy; the try keeps a failure here, such as container being null when no view was
        // created, from skipping super.onDestroy.
        try {
            if (this.webView != null) {
                this.webView.stopLoading();
                this.webView.setWebChromeClient(null);
                this.webView.setWebViewClient(null);
                this.webView.removeAllViews();
                this.webView.destroy();
                this.webView = null;

            }
            this.container.removeAllViews();
            this.contextRef = null;
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // Runs after the cleanup whether or not the cleanup threw.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // webView is null before the first view and after onDestroy, so both lifecycle forwards
        // check it.
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }
}
