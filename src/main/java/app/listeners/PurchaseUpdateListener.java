package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.torrenex.batterychargealarm.flow.activity.AdPersonalizationActivity;
import com.torrenex.batterychargealarm.flow.activity.SplashActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.util.List;

import app.billing.AboutFragment;
import app.dialogs.FlowUtil;
import app.settings.listeners.RingtoneFragment;
import app.ui.OnClickFabListener;

/**
 * One listener object for several owners; kind picks the role and the type of target:
 * 0 AdPersonalizationActivity scroll (the FAB hides while scrolling down and shows again on the
 * way up or at the top), 1 SplashActivity notification-permission result (the splash moves on),
 * 3 InterstitialAdController purchase updates (that client only queries and acknowledges, so
 * updates need no action), 7 AboutFragment FAB items (1 privilege sheet, 2 lucky wheel),
 * 9 an Activity held for a dialog that may finish it, 13 RingtoneFragment audio-permission result
 * (granted opens the audio picker), 19 Remote Config fetch failure (the stored config stays).
 */
public final class PurchaseUpdateListener implements ActivityResultCallback, PurchasesUpdatedListener,
        OnClickFabListener, OnFailureListener, View.OnScrollChangeListener {
    public final int kind;
    public final Object target;

    public PurchaseUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 1: {
                ((SplashActivity) target).navigateNext();
                return;
            }
            case 13: {
                RingtoneFragment fragment = (RingtoneFragment) target;
                if (Boolean.TRUE.equals(result)) {
                    try {
                        GreenCode.delayedAdPending = false;
                        fragment.pickMediaLauncher.launch(new Intent(Intent.ACTION_PICK,
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
                    } catch (Exception e) {
                        GreenCode.delayedAdPending = true;
                        e.getLocalizedMessage();
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    @Override
    public final void onFabClicked(int index) {
        AboutFragment fragment = (AboutFragment) target;
        switch (index) {
            case 1:
                FlowUtil.showFragment(fragment.requireActivity(), "privilegeFragment");
                return;
            case 2:
                FlowUtil.showFragment(fragment.requireActivity(), "luckyFragment");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        e.getLocalizedMessage();
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AdPersonalizationActivity activity = (AdPersonalizationActivity) target;
        if (scrollY > oldScrollY + 12 && activity.fab.isShown()) {
            activity.fab.hide();
        }
        if (scrollY < oldScrollY - 12 && !activity.fab.isShown()) {
            activity.fab.show();
        }
        if (scrollY == 0) {
            activity.fab.show();
        }
    }
}
