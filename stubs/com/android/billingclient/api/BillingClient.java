/*
 * Stand-in for Google Play Billing's BillingClient (v7 shapes). The store it talks to is local:
 * the connection always succeeds, product details come from catalogue.properties beside this file
 * (a class-path resource), and it answers unpaid: a launched purchase flow ends with USER_CANCELED
 * and no purchase, and no purchases are owned. Only tests may make it paid, through the
 * package-private testPayer hook, which code under src/test in this package sets.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import org.json.JSONObject;

public class BillingClient {
    /** What the buyer pays in a launched flow; set only by tests. Null: the buyer does not pay. */
    interface Payer { Purchase pay(ProductDetails product, String obfuscatedAccountId) throws Exception; }
    static Payer testPayer;

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> owned = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Properties catalogue;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    /**
     * Connects at once and always reports OK, where Play Billing binds to the Play Store service
     * and may report a failure code instead.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        if (!ready) { l.onProductDetailsResponse(disconnected(), found); return; }
        Properties c = catalogue();
        if (c == null) { l.onProductDetailsResponse(result(BillingResponseCode.ERROR, "catalogue.properties is not on the class path"), found); return; }
        for (QueryProductDetailsParams.Product p : params.productList) {
            String id = p.productId;
            if (!p.productType.equals(c.getProperty(id + ".type"))) continue;
            found.add(new ProductDetails(id, p.productType, c.getProperty(id + ".name"), c.getProperty(id + ".title"),
                    c.getProperty(id + ".description"), new ProductDetails.OneTimePurchaseOfferDetails(
                    Long.parseLong(c.getProperty(id + ".priceMicros")), c.getProperty(id + ".currency"))));
        }
        l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /**
     * The activity is not used and only the first product in the params is bought, where Play
     * Billing shows its own purchase screen for the products.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        for (Purchase p : owned) {
            if (p.getProducts().contains(product.getProductId())) {
                List<Purchase> already = Collections.singletonList(p);
                mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), already));
                return result(BillingResponseCode.OK, "");
            }
        }
        Purchase paid = null;
        try {
            if (testPayer != null) paid = testPayer.pay(product, params.obfuscatedAccountId);
        } catch (Exception e) {
            return result(BillingResponseCode.ERROR, String.valueOf(e.getMessage()));
        }
        if (paid == null) {
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null));
        } else {
            owned.add(paid);
            List<Purchase> purchases = new ArrayList<>(Collections.singletonList(paid));
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Lists only purchases made through this client object since it was built, where Play Billing
     * returns what the Play Store holds for the account.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> found = new ArrayList<>();
        if (!ready) { l.onQueryPurchasesResponse(disconnected(), found); return; }
        Properties c = catalogue();
        for (Purchase p : owned) {
            if (c != null && !p.getProducts().isEmpty() && params.productType.equals(c.getProperty(p.getProducts().get(0) + ".type"))) found.add(p);
        }
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        if (!ready) { l.onConsumeResponse(disconnected(), params.purchaseToken); return; }
        Purchase p = ownedWithToken(params.purchaseToken);
        if (p == null || p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."), params.purchaseToken);
            return;
        }
        owned.remove(p);
        l.onConsumeResponse(result(BillingResponseCode.OK, ""), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        if (!ready) { l.onAcknowledgePurchaseResponse(disconnected()); return; }
        Purchase p = ownedWithToken(params.purchaseToken);
        if (p == null || p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."));
            return;
        }
        try {
            owned.set(owned.indexOf(p), new Purchase(new JSONObject(p.originalJson).put("acknowledged", true).toString(), p.getSignature()));
        } catch (Exception e) {
            l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ERROR, String.valueOf(e.getMessage())));
            return;
        }
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
    }

    private Purchase ownedWithToken(String token) {
        for (Purchase p : owned) if (p.getPurchaseToken().equals(token)) return p;
        return null;
    }

    private Properties catalogue() {
        if (catalogue != null) return catalogue;
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.properties")) {
            if (in == null) return null;
            Properties p = new Properties();
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return catalogue = p;
        } catch (Exception e) {
            return null;
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected.");
    }

    private static BillingResult result(int code, String message) { return new BillingResult(code, message); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        /**
         * The params are ignored and build() works without this call, unlike Play Billing, whose
         * build() throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /**
     * Only INAPP is defined here; Play Billing also has SUBS.
     */
    public @interface ProductType {
        String INAPP = "inapp";
    }
}
