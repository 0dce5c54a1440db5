// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (the Play Billing library is served, but it brings
// play-services-base, whose Sign-In classes clash with the Sign-In stand-ins, and it needs the Play Store's billing service).
// Read from the purchase JSON as the library does. The stand-in BillingClient never makes one; tests may.
// getProducts() returns ArrayList here (billing 7.1.1 declares List; same list) as PurchaseDialogFragment reads it so.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getOrderId() {
        String orderId = json.optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    public ArrayList<String> getProducts() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    public String getPurchaseToken() { return json.optString("token", json.optString("purchaseToken")); }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() { return acknowledged; }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }
}
