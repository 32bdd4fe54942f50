/*
 * Stand-in for the billing SDK's Play Billing wrapper (com.yifants.sdk.purchase.GoogleBillingUtil).
 * The SDK is not served by any registry here, and billing services are not rebuilt: this is a
 * plain stand-in with only the members the game calls, written from its caller (GameActivity).
 * It answers as a store with no payment would: every purchase ends unpaid (onPurchaseCanceled).
 * Only a test's own call, completeNextPurchaseForTest(), makes the next purchase complete; nothing
 * in the game or its start calls it. Purchase and SkuDetails are the real billing library's.
 */
package com.yifants.sdk.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class GoogleBillingUtil {

    private static final GoogleBillingUtil INSTANCE = new GoogleBillingUtil();

    private String[] inAppSkus = new String[0];
    private boolean autoConsume;
    private volatile boolean completeNextPurchase;

    private OnStartSetupFinishedListener setupListener;
    private OnPurchaseFinishedListener purchaseListener;
    private OnConsumeFinishedListener consumeListener;

    private GoogleBillingUtil() {
    }

    public static GoogleBillingUtil getInstance() {
        return INSTANCE;
    }

    public GoogleBillingUtil setDebugAble(boolean debug) {
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] skus) {
        inAppSkus = skus;
        return this;
    }

    public GoogleBillingUtil setAutoConsumeAsync(boolean auto) {
        autoConsume = auto;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener l) {
        setupListener = l;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener l) {
        return this;
    }

    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener l) {
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener l) {
        purchaseListener = l;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener l) {
        consumeListener = l;
        return this;
    }

    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener l) {
        return this;
    }

    public GoogleBillingUtil setOnQueryPurchasesAsyncListener(OnQueryPurchasesAsyncListener l) {
        return this;
    }

    /**
     * Connects to the (stand-in) store: reports setup success. A new connection starts unpaid, so
     * a completion a test asked for before it is dropped.
     */
    public GoogleBillingUtil build(Activity activity) {
        completeNextPurchase = false;
        if (setupListener != null) {
            setupListener.onSetupSuccess();
        }
        return this;
    }

    /**
     * Buys one of the in-app SKUs. Unpaid: the purchase listener hears onPurchaseCanceled, unless
     * a test called completeNextPurchaseForTest() first; then it hears onPurchaseCompleted with a
     * Purchase for that SKU (and, with auto-consume on, the consume listener hears
     * onConsumeSuccess).
     */
    public void purchaseInApp(Activity activity, String skuId) {
        boolean complete = completeNextPurchase;
        completeNextPurchase = false;
        if (purchaseListener == null) {
            return;
        }
        if (!complete) {
            purchaseListener.onPurchaseCanceled();
            return;
        }
        Purchase purchase;
        try {
            String token = UUID.randomUUID().toString();
            JSONObject json = new JSONObject()
                    .put("orderId", "TEST." + token)
                    .put("packageName", activity.getPackageName())
                    .put("productId", skuId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("quantity", 1)
                    .put("acknowledged", false);
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            purchaseListener.onPurchaseError(e.getMessage());
            return;
        }
        purchaseListener.onPurchaseCompleted(BillingClient.BillingResponseCode.OK, purchase);
        if (autoConsume && consumeListener != null) {
            consumeListener.onConsumeSuccess(purchase.getPurchaseToken());
        }
    }

    /**
     * The test's hook, for tests only: the next purchaseInApp completes (once) instead of ending
     * unpaid. Call it after the game's activity is created (build() drops it). Nothing in the game
     * or its start calls this.
     */
    public void completeNextPurchaseForTest() {
        completeNextPurchase = true;
    }

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupError();

        void onSetupFail(int errorCode);
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String itemType, List<SkuDetails> inventory);

        void onQueryError();

        void onQueryFail(int errorCode, String errorMsg, List<SkuDetails> productList);
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeFail(int errorCode, String errorMsg);

        void onQueryUnConsumeSuccess(int errorCode, List<GooglePurchase> purchases);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCanceled();

        void onPurchaseError(String errorMsg);

        void onPurchaseFailed(int errorCode);

        void onPurchasePending(int errorCode, Purchase purchase);

        void onPurchaseCompleted(int errorCode, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFail(int errorCode, String errorMsg);

        void onConsumeSuccess(String purchaseToken);

        void onRepeatConsume(String purchaseToken);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int billingResponseCode, List<Purchase> purchasesList);
    }

    public interface OnQueryPurchasesAsyncListener {
        void onQueryPurchasesAsyncCallback(String skuType, List<Purchase> purchases);
    }
}
