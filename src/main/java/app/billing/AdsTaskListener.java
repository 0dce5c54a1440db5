/*
 * Turns the result of a Firestore document lookup into one of four ad entitlement flags in the
 * owning PurchaseBottomSheet's SettingsPrefs. In onComplete, checkType picks which string field to
 * read: vipTime, adsTime, adsPerTime or adsProduct. When the document holds a usable value, the
 * code sets the flag, clears a competing flag, stores the parsed value under a matching "…Time"
 * key, shows a toast and calls the owner's showProgressSnackbar. Otherwise it clears the flag and
 * shows an error toast. onFailure only clears the flag named by checkType and shows a failure
 * toast.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.dialogs.SettingsPrefs;
import app.concurrent.PrefsHelper;
import app.ui.CustomToast;

public final class AdsTaskListener implements OnCompleteListener, OnFailureListener {
    /**
     * Values 1, 3 and 5 have branches only in onComplete, and 2, 4 and 6 only in onFailure. Any
     * other value reaches the product branch in both callbacks. So a 2 delivered to onComplete
     * would be handled as a product check.
     */
    public final int checkType;
    public final PurchaseBottomSheet owner;

    public AdsTaskListener(PurchaseBottomSheet purchaseBottomSheet, int i) {
        this.checkType = i;
        this.owner = purchaseBottomSheet;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int i = this.checkType;
        PurchaseBottomSheet purchaseBottomSheet = this.owner;
        // Dereferences the owner before the switch, so a null owner fails here with
        // NullPointerException.
        purchaseBottomSheet.getClass();
        switch (i) {
            case 1:
                // An unsuccessful task skips parsing entirely. It clears the flag with a different
                // message from the one used for a missing or expired document.
                if (task.isSuccessful()) {
                    DocumentSnapshot vipResult = (DocumentSnapshot) task.getResult();
                    String vipTime = vipResult.getString("vipTime");
                    // The && order means parseLong only sees a non-null field of an existing
                    // document, though a non-numeric string still throws NumberFormatException.
                    // Example: vipTime "1700000000000" with the clock at 1690000000000 passes, so
                    // VIP turns on. Once the clock passes that value, the same document clears the
                    // flag.
                    if (vipResult.exists() && vipTime != null && System.currentTimeMillis() < Long.parseLong(vipTime)) {
                        // Turning VIP on clears ad-free first, so the two flags are never both set
                        // by this path.
                        purchaseBottomSheet.prefs.setAdsFree(Boolean.FALSE);
                        purchaseBottomSheet.prefs.setAdsVip(Boolean.TRUE);
                        SettingsPrefs vipPrefs = purchaseBottomSheet.prefs;
                        // The expiry is stored as a long so later readers need not parse the field
                        // again.
                        PrefsHelper.putLong(vipPrefs.prefs, "AdsVIPTime", Long.parseLong(vipTime));
                        CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951629), 0, 2);
                        purchaseBottomSheet.showProgressSnackbar();
                        return;
                    }
                    purchaseBottomSheet.prefs.setAdsVip(Boolean.FALSE);
                    CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951660), 0, 3);
                    return;
                }
                purchaseBottomSheet.prefs.setAdsVip(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951661), 0, 3);
                return;
            case 3:
                if (task.isSuccessful()) {
                    DocumentSnapshot remoteConfigResult = (DocumentSnapshot) task.getResult();
                    String adsTime = remoteConfigResult.getString("adsTime");
                    // Same expiry test as the VIP case. Here, activating ad-free clears VIP, the
                    // reverse of case 1.
                    if (remoteConfigResult.exists() && adsTime != null && System.currentTimeMillis() < Long.parseLong(adsTime)) {
                        purchaseBottomSheet.prefs.setAdsVip(Boolean.FALSE);
                        purchaseBottomSheet.prefs.setAdsFree(Boolean.TRUE);
                        SettingsPrefs settingsPrefs = purchaseBottomSheet.prefs;
                        PrefsHelper.putLong(settingsPrefs.prefs, "AdsFreeTime", Long.parseLong(adsTime));
                        CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951677), 0, 2);
                        purchaseBottomSheet.showProgressSnackbar();
                        return;
                    }
                    purchaseBottomSheet.prefs.setAdsFree(Boolean.FALSE);
                    CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951660), 0, 3);
                    return;
                }
                purchaseBottomSheet.prefs.setAdsFree(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951661), 0, 3);
                return;
            case 5:
                if (task.isSuccessful()) {
                    DocumentSnapshot remoteConfigResult2 = (DocumentSnapshot) task.getResult();
                    String adsPerTime = remoteConfigResult2.getString("adsPerTime");
                    if (remoteConfigResult2.exists() && adsPerTime != null && System.currentTimeMillis() < Long.parseLong(adsPerTime)) {
                        purchaseBottomSheet.prefs.setAdsVip(Boolean.FALSE);
                        // Personalization clears VIP but leaves ad-free as it was.
                        purchaseBottomSheet.prefs.setAdsPersonalization(Boolean.TRUE);
                        SettingsPrefs settingsPrefs2 = purchaseBottomSheet.prefs;
                        PrefsHelper.putLong(settingsPrefs2.prefs, "AdsPersonalizationTime", Long.parseLong(adsPerTime));
                        CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131952218), 0, 2);
                        purchaseBottomSheet.showProgressSnackbar();
                        return;
                    }
                    purchaseBottomSheet.prefs.setAdsPersonalization(Boolean.FALSE);
                    CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951660), 0, 3);
                    return;
                }
                purchaseBottomSheet.prefs.setAdsPersonalization(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951661), 0, 3);
                return;
            default:
                if (task.isSuccessful()) {
                    DocumentSnapshot remoteConfigResult3 = (DocumentSnapshot) task.getResult();
                    String adsProduct = remoteConfigResult3.getString("adsProduct");
                    // The product entry is accepted on existence and a non-null field alone. Its
                    // value is parsed and stored, but it is not compared with the current time.
                    if (remoteConfigResult3.exists() && adsProduct != null) {
                        purchaseBottomSheet.prefs.setAdsVip(Boolean.FALSE);
                        purchaseBottomSheet.prefs.setAdsProduct(Boolean.TRUE);
                        SettingsPrefs settingsPrefs3 = purchaseBottomSheet.prefs;
                        PrefsHelper.putLong(settingsPrefs3.prefs, "AdsProductTime", Long.parseLong(adsProduct));
                        CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131952252), 0, 2);
                        purchaseBottomSheet.showProgressSnackbar();
                        return;
                    }
                    purchaseBottomSheet.prefs.setAdsProduct(Boolean.FALSE);
                    CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951660), 0, 3);
                    return;
                }
                purchaseBottomSheet.prefs.setAdsProduct(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131951661), 0, 4);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // None of these branches touches a stored "…Time" value, so an earlier expiry stays in
        // preferences after a failure.
        int i = this.checkType;
        PurchaseBottomSheet purchaseBottomSheet = this.owner;
        switch (i) {
            case 2:
                purchaseBottomSheet.prefs.setAdsVip(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131952140), 0, 4);
                return;
            case 4:
                purchaseBottomSheet.prefs.setAdsFree(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131952140), 0, 4);
                return;
            case 6:
                purchaseBottomSheet.prefs.setAdsPersonalization(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131952140), 0, 4);
                return;
            // Covers every value other than 2, 4 and 6, including 0 and the odd values used by
            // onComplete.
            default:
                purchaseBottomSheet.prefs.setAdsProduct(Boolean.FALSE);
                CustomToast.showToast(false, purchaseBottomSheet.context, purchaseBottomSheet.getString(2131952140), 0, 4);
                return;
        }
    }
}
