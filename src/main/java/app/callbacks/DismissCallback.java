package app.callbacks;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.activity.result.ActivityResultCallback;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

/**
 * One stateless callback object shared by several screens; kind picks the role. Kind 12 is the
 * colour filter of AlarmActivity's reset animation. Kinds 13 and 23 are activity-result callbacks
 * whose results are not used. Kinds 20 (in-app) and 21 (subscriptions) answer PurchaseQueryListener's
 * acknowledgements; the purchase flags are set there, so the answer needs no action.
 */
public final class DismissCallback implements ActivityResultCallback, SimpleLottieValueCallback, AcknowledgePurchaseResponseListener {
    public final int kind;

    public DismissCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }

    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        // The reset animation is drawn in white, like the reset icon beside it.
        return new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
