/*
 * Reports how a purchase flow ended: success and pending pass the Purchase, and errors pass a
 * message and a code.
 */
package com.norretia.cocalero.billing

import com.android.billingclient.api.Purchase

interface PurchaseCallbacks {




	/** Already own product*/
	fun onItemAlreadyOwned(productId: String)
	fun onPurchaseSuccess(purchase: Purchase)
	fun onPurchasePending(purchase: Purchase)

	fun onPurchaseCanceled()
	fun onPurchaseError(errorMessage: String, errorCode: Int)


	fun onServiceUnavailable()
}
