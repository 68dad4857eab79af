/*
 * Stand-in for Google Play Billing's Purchase: read from the purchase's JSON record (orderId,
 * packageName, productIds, purchaseTime, purchaseState, purchaseToken, quantity, acknowledged,
 * autoRenewing, obfuscatedAccountId, obfuscatedProfileId, developerPayload) and its signature.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSignature() { return signature; }

    public String getOrderId() { return json.isNull("orderId") ? null : json.optString("orderId"); }

    public String getPackageName() { return json.optString("packageName"); }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) products.add(ids.optString(i));
        return products;
    }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    /**
     * Returns the stored number as is, UNSPECIFIED_STATE when absent, while Play Billing maps the
     * record's own state code and reads a missing one as PURCHASED.
     */
    public int getPurchaseState() { return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE); }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }

    public int getQuantity() { return json.optInt("quantity", 1); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged"); }

    public boolean isAutoRenewing() { return json.optBoolean("autoRenewing"); }

    public String getDeveloperPayload() { return json.optString("developerPayload"); }

    public AccountIdentifiers getAccountIdentifiers() {
        String account = json.isNull("obfuscatedAccountId") ? null : json.optString("obfuscatedAccountId");
        String profile = json.isNull("obfuscatedProfileId") ? null : json.optString("obfuscatedProfileId");
        return account == null && profile == null ? null : new AccountIdentifiers(account, profile);
    }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
