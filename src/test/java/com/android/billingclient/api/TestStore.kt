package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

/** Test-only: makes the Play Billing stand-in's buyer pay, with an order id or none; [unpaid] resets it. */
object TestStore {
    fun pay(orderId: String?) {
        BillingClient.testPayer = BillingClient.Payer { product, account ->
            Purchase(JSONObject().put("orderId", orderId ?: JSONObject.NULL).put("packageName", "com.norretia.cocalero")
                .put("productIds", JSONArray().put(product.productId)).put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", Purchase.PurchaseState.PURCHASED).put("purchaseToken", "token-${product.productId}")
                .put("obfuscatedAccountId", account).toString(), "")
        }
    }

    fun unpaid() { BillingClient.testPayer = null }
}
