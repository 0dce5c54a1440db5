/*
 * Routes each Google Mobile Ads full-screen callback to one of several owners, chosen by the
 * integer kind fixed at construction. The target is cast according to kind: 0 an OpenAdActivity, 1
 * an ActionRunnable whose target is an InterstitialAdController, 2 a LuckyWheelDialog, 3 and 4 the
 * scar.v1 interstitial and rewarded show listeners, and 5 and 6 their scar.v2 counterparts. For
 * the scar kinds the event is passed on to the listener's handler, while the app kinds clear ad
 * references or record clicks. A kind that does not match the target fails with ClassCastException
 * on the first event that casts.
 */
package app.listeners;

import app.ads.dialog.InterstitialAdController;
import app.billing.LuckyWheelDialog;
import app.runnable.ActionRunnable;

import com.torrenex.batterychargealarm.flow.activity.OpenAdActivity;
import com.torrenex.batterychargealarm.util.GreenCode;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Dispatches full-screen ad callbacks to the owner selected by kind. */
public final class AdCallbackDispatcher extends FullScreenContentCallback {

    /**
     * Picks the branch in every callback and must agree with the runtime type of target, since no
     * type check comes before the casts.
     */
    public final int kind;
    public final Object target;

    public AdCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Kind 0 does nothing on dismissal, and the default branch serves kind 6 and any other
        // value by casting to the scar.v2 rewarded listener.
        switch (kind) {
            case 0:
                break;

            case 1: {
                ActionRunnable runnable = (ActionRunnable) target;
                InterstitialAdController controller = (InterstitialAdController) runnable.target;
                // The callback is detached before the controller drops its ad, so the old ad
                // object no longer holds this dispatcher. Afterwards interstitialAd is null and
                // the controller has nothing to show until an ad is assigned again.
                controller.interstitialAd.setFullScreenContentCallback(null);
                controller.interstitialAd = null;
                break;
            }

            case 2:
                ((LuckyWheelDialog) target).adHelper = null;
                break;

            case 3:
                ((scar.v1.InterstitialShowListener) target).handler.onAdClosed();
                break;

            case 4:
                ((scar.v1.RewardedShowListener) target).handler.onAdClosed();
                break;

            case 5:
                ((scar.v2.InterstitialShowListener) target).handler.onAdClosed();
                break;

            default:
                ((scar.v2.RewardedShowListener) target).handler.onAdClosed();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Only kind 0 runs app logic here, calling OpenAdActivity.onAdComplete as soon as the ad
        // appears rather than on dismissal.
        switch (kind) {
            case 0:
                OpenAdActivity.onAdComplete((OpenAdActivity) target);
                break;

            case 1:
                // Reads the current time; the value is not kept
                System.currentTimeMillis();
                break;

            case 2:
                break;

            case 3:
                ((scar.v1.InterstitialShowListener) target).handler.onAdOpened();
                break;

            case 4:
                ((scar.v1.RewardedShowListener) target).handler.onAdOpened();
                break;

            case 5:
                ((scar.v2.InterstitialShowListener) target).handler.onAdOpened();
                break;

            default:
                ((scar.v2.RewardedShowListener) target).handler.onAdOpened();
                break;
        }
    }

    @Override
    public void onAdImpression() {
        // Unlike the two callbacks above, kind 6 is matched explicitly here, so kinds 0, 1 and any
        // unknown value fall into the empty default.
        switch (kind) {
            case 2:
                break;

            case 3:
                ((scar.v1.InterstitialShowListener) target).handler.onAdImpression();
                break;

            case 4:
                ((scar.v1.RewardedShowListener) target).handler.onAdImpression();
                break;

            case 5:
                ((scar.v2.InterstitialShowListener) target).handler.onAdImpression();
                break;

            case 6:
                ((scar.v2.RewardedShowListener) target).handler.onAdImpression();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 1:
                // Do nothing
                break;

            case 2:
                ((LuckyWheelDialog) target).adHelper = null;
                break;

            case 3: {
                ScarInterstitialAdHandler handler = ((scar.v1.InterstitialShowListener) target).handler;
                // The SDK error is passed on as its numeric code plus the toString text of the
                // whole AdError.
                handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            }

            case 4: {
                ScarRewardedAdHandler handler = ((scar.v1.RewardedShowListener) target).handler;
                handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            }

            case 5: {
                ScarInterstitialAdHandler handler = ((scar.v2.InterstitialShowListener) target).handler;
                handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            }

            case 6: {
                ScarRewardedAdHandler handler = ((scar.v2.RewardedShowListener) target).handler;
                handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onAdClicked() {
        // Kinds 0 to 2 each reach the application object, cast to GreenCode, by a different
        // context path and record the click with argument 1. Kinds 3 and 4 have no branch, so
        // their clicks are not forwarded, while kinds 5 and 6 are.
        switch (kind) {
            case 0:
                ((GreenCode) ((OpenAdActivity) target).getApplicationContext()).recordAdClick(1);
                break;

            case 1:
                ((GreenCode) ((InterstitialAdController) ((ActionRunnable) target).target).context).recordAdClick(1);
                break;

            case 2:
                ((GreenCode) ((LuckyWheelDialog) target).activity.getApplicationContext()).recordAdClick(1);
                break;

            case 5:
                ((scar.v2.InterstitialShowListener) target).handler.onAdClicked();
                break;

            case 6:
                ((scar.v2.RewardedShowListener) target).handler.onAdClicked();
                break;

            default:
                break;
        }
    }

    private void handleAdStart() {}

    private void handleAdDismiss() {}

    private void handleAdShowError(AdError adError) {}

    private void handleAdReward() {}
}
