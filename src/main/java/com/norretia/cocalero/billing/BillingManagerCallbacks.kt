/*
 * Callbacks that BillingManager fires for setup, consume results and unacknowledged purchases.
 * Consume success and failure both carry the product ID, user ID and token, so callers can match
 * each result.
 */
package com.norretia.cocalero.billing

import com.android.billingclient.api.Purchase

/**
 *  Callbacks for major events from [BillingManager]
 */

interface BillingManagerCallbacks {
    /**Service success initialized */
    fun onBillingSetupSuccess()

    /**
     * Called when a purchase was consumed
     */
    fun onConsumeSuccess(productId: String, userId: Int, purchaseToken: String)

    fun onUnAcknowledgePurchase(purchase: Purchase)

    /** Called when consuming a purchase failed */
    fun onConsumeFailed(responseCode: Int, productId: String, userId:Int, purchaseToken:String)
}
