/*
 * Wraps the Play Billing client for one-time in-app products: it connects with bounded
 * exponential-backoff retries, publishes readiness as a StateFlow, caches product details for IDs
 * that both the server list and the store know, launches purchase flows and hands their results to
 * per-flow callbacks, and consumes or acknowledges purchases on request. Product IDs must arrive
 * through setServerProductIds before any product can be fetched; an empty list gives an empty
 * catalog. Connection results drive readiness and the scan for unacknowledged purchases, while
 * purchase results come back through onPurchasesUpdated. Suspend functions turn the client's
 * asynchronous callbacks into return values with suspendCancellableCoroutine.
 */
package com.norretia.cocalero.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bellevo.cocalero.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One shared instance acts as both the purchase listener and the connection listener of its own
 * BillingClient, so every store callback lands in the overrides below.
 */
@Singleton
class BillingManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineScope: CoroutineScope
) : PurchasesUpdatedListener, BillingClientStateListener {

    val tag: String = BillingManager::class.simpleName ?: "BillingManager"

    /**
     * True only between a successful setup and the next disconnect, failed setup or endConnection;
     * purchase and manual-processing entry points refuse to run while it is false, and reconnect
     * polls it.
     */
    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    private val billingClient: BillingClient
    /**
     * Kept across automatic retries, because a retry calls startConnection with no argument and a
     * null argument never overwrites the stored value.
     */
    private var billingManagerCallbacks: BillingManagerCallbacks? = null
    /**
     * Single slot for the flow in progress: launching a second flow replaces the first flow's
     * callbacks, and onPurchasesUpdated clears the slot after every update.
     */
    private var purchaseCallbacks: PurchaseCallbacks? = null

    /**
     * Counts consecutive failed attempts; only a successful setup resets it, so at most
     * maxRetryAttempts automatic retries happen between successes.
     */
    private var retryCount = 0

    private val initialRetryDelayMs = 2000L
    private val maxRetryAttempts = 5

    /**
     * Compared by list equality in setServerProductIds, so the same IDs in a different order still
     * count as a change and clear the cache.
     */
    private var serverProductIds: List<String> = listOf()
    private var productTypeMap: Map<String, ProductType> = mapOf()
    /**
     * Keyed by product ID; an empty map means "not loaded" and makes getProducts and purchase
     * launches query the store again.
     */
    private var cachedProductDetails: Map<String, ProductDetails> = mapOf()

    /**
     * Retries are posted to the main looper so that startConnection runs on the main thread after
     * the backoff delay.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        Logger.d(tag, "Initializing BillingClient v7.0.0 (In-App Products only)")
        // Enabling pending one-time purchases is what lets purchases arrive in the PENDING state
        // that handlePurchase reports separately.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()

        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(pendingPurchasesParams)
            .build()
    }

    fun setServerProductIds(
        productIds: List<String>,
        productTypes: Map<String, ProductType> = emptyMap()
    ) {
        Logger.d(tag, "Server product IDs received: $productIds")
        Logger.d(tag, "Product types: $productTypes")
        // Product types are always replaced, but the cached details are dropped only when the ID
        // list differs.
        val hasChanges = serverProductIds != productIds
        serverProductIds = productIds
        productTypeMap = productTypes
        if (hasChanges) {
            Logger.d(tag, "Product IDs have changed, clearing cache...")
            cachedProductDetails = mapOf()
            // When the client is not ready yet, the cache stays empty and is filled lazily by
            // getProducts or a purchase launch.
            if (_isReady.value) {
                coroutineScope.launch {
                    updateProductDetailsCache()
                }
            }
        } else {
            Logger.d(tag, "Product IDs unchanged, using cached data")
        }
    }

    private fun getProductType(productId: String): ProductType {
        // IDs missing from the type map are treated as non-consumable, so processPurchaseManually
        // acknowledges them instead of consuming them.
        return productTypeMap[productId] ?: ProductType.NON_CONSUMABLE
    }

    fun startConnection(callbacks: BillingManagerCallbacks? = null): Boolean {
        // Returns false without touching the stored callbacks when already connected; true only
        // means a connection attempt was started, and the outcome arrives later in
        // onBillingSetupFinished.
        if (billingClient.isReady) {
            Logger.d(tag, "BillingClient is already ready")
            return false
        }
        callbacks?.let {
            billingManagerCallbacks = it
        }
        Logger.d(tag, "Starting BillingClient connection...")
        billingClient.startConnection(this)
        return true
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.d(tag, "Billing setup finished: ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.d(tag, "BillingClient connected successfully")
                _isReady.value = true
                retryCount = 0
                // Setup success is reported before the unacknowledged-purchase scan starts, and
                // that scan runs only when callbacks were registered, since it needs somewhere to
                // report.
                billingManagerCallbacks?.onBillingSetupSuccess()

                // Check for unacknowledged purchases
                billingManagerCallbacks?.let { checkAcknowledgePurchases(it) }
            }
            // Only these two responses trigger automatic retries; any other failure leaves the
            // client disconnected until startConnection or reconnect is called again.
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Logger.w(tag, "Billing setup failed with retryable error: ${billingResult.debugMessage}")
                _isReady.value = false
                retryConnectionWithBackoff()
            }
            else -> {
                Logger.e(tag, "Billing setup failed with non-retryable error: ${billingResult.debugMessage}")
                _isReady.value = false
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger.w(tag, "BillingClient disconnected. Retrying...")
        _isReady.value = false
        retryConnectionWithBackoff()
    }

    private fun retryConnectionWithBackoff() {
        if (retryCount < maxRetryAttempts) {
            retryCount++
            val delay = initialRetryDelayMs * (1L shl (retryCount - 1))
            Logger.d(tag, "Retrying connection in ${delay}ms... (Attempt $retryCount/$maxRetryAttempts)")
            handler.postDelayed({
                startConnection()
            }, delay)
        } else {
            Logger.e(tag, "Max retry attempts reached. Stopping reconnection attempts.")
        }
    }

    suspend fun getProducts(): List<ProductDetails> {
        // A non-empty cache is returned as is, even if product types changed since it was filled.
        if (cachedProductDetails.isNotEmpty()) {
            Logger.d(tag, "Returning cached product details: ${cachedProductDetails.size} products")
            return cachedProductDetails.values.toList()
        }
        Logger.d(tag, "Cache miss, fetching product details from Play Console")
        // When the refresh matches no products the result is an empty list, and every later call
        // queries the store again.
        updateProductDetailsCache()
        return cachedProductDetails.values.toList()
    }

    private suspend fun updateProductDetailsCache() {
        val serverIds = serverProductIds
        // With no server IDs there is nothing to query, so the cache is cleared and the store is
        // never contacted.
        if (serverIds.isEmpty()) {
            Logger.w(tag, "No product IDs available for cache update")
            cachedProductDetails = mapOf()
            return
        }
        try {
            val playConsoleProducts = queryPlayConsoleProducts(serverIds)
            val matchedProducts = performInnerJoin(serverIds, playConsoleProducts)
            // A failed store query resolves to an empty list rather than throwing, so it empties
            // the cache; only an exception keeps the previous contents.
            cachedProductDetails = matchedProducts.associateBy { it.productId }
            Logger.d(tag, "Product details cache updated: ${cachedProductDetails.size} products cached")
            cachedProductDetails.forEach { (productId, details) ->
                Logger.d(tag, "Cached: $productId - ${details.name}")
            }
        } catch (e: Exception) {
            Logger.e(tag, "Failed to update product details cache: ${e.message}")
        }
    }

    private suspend fun queryPlayConsoleProducts(productIds: List<String>): List<ProductDetails> {
        // Every ID is queried as an in-app product, and every response code resumes the
        // continuation, so the caller never waits forever on a delivered callback.
        return suspendCancellableCoroutine { continuation ->
            val productList = productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                if (continuation.isActive) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            Logger.d(tag, "Play Console products retrieved: ${productDetailsList.size}")
                            productDetailsList.forEach { product ->
                                Logger.d(tag, "Product: ${product.productId} - ${product.name}")
                                product.oneTimePurchaseOfferDetails?.let { offer ->
                                    Logger.d(tag, "Price: ${offer.formattedPrice}")
                                    Logger.d(tag, "Price amount: ${offer.priceAmountMicros}")
                                    Logger.d(tag, "Currency: ${offer.priceCurrencyCode}")
                                }
                            }
                            continuation.resume(productDetailsList)
                        }
                        // Store errors become an empty list, which callers cannot tell apart from
                        // a catalog with no matching products.
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                            Logger.e(tag, "Google Play service is unavailable")
                            continuation.resume(emptyList())
                        }
                        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                            Logger.e(tag, "Billing API version is not supported")
                            continuation.resume(emptyList())
                        }
                        else -> {
                            Logger.e(tag, "Failed to get Play Console products: ${billingResult.debugMessage}")
                            continuation.resume(emptyList())
                        }
                    }
                }
            }
        }
    }

    private fun performInnerJoin(
        serverIds: List<String>,
        playConsoleProducts: List<ProductDetails>
    ): List<ProductDetails> {
        // Example: server IDs [a, b, c] and store products [b, c, d] give matched {b, c},
        // server-only {a} and store-only {d}; duplicate server IDs collapse into one.
        val playConsoleIds = playConsoleProducts.map { it.productId }.toSet()
        val serverIdsSet = serverIds.toSet()

        val matchedIds = serverIdsSet.intersect(playConsoleIds)
        Logger.d(tag, "Server IDs: $serverIdsSet")
        Logger.d(tag, "Play Console IDs: $playConsoleIds")
        Logger.d(tag, "Common IDs (Inner Join): $matchedIds")

        val serverOnlyIds = serverIdsSet - playConsoleIds
        val playConsoleOnlyIds = playConsoleIds - serverIdsSet
        if (serverOnlyIds.isNotEmpty()) {
            Logger.w(tag, "Server-only IDs (not in Play Console): $serverOnlyIds")
        }
        if (playConsoleOnlyIds.isNotEmpty()) {
            Logger.w(tag, "Play Console-only IDs (not in server): $playConsoleOnlyIds")
        }

        // The result keeps the store's order, not the server list's order.
        return playConsoleProducts.filter { it.productId in matchedIds }
    }

    suspend fun launchPurchaseFlowWithProductId(
        activity: Activity,
        productId: String,
        userId: String,
        callbacks: PurchaseCallbacks? = null
    ) {
        // Checked first so that a disconnected client is reported at once instead of triggering a
        // cache refresh.
        if (!_isReady.value) {
            Logger.e(tag, "BillingClient is not ready to launch purchase flow.")
            callbacks?.onPurchaseError("BillingClient is not ready", -1)
            return
        }

        val productDetails = cachedProductDetails[productId]
        if (productDetails != null) {
            Logger.d(tag, "Found product in cache: $productId")
            launchPurchaseFlow(activity, productDetails, userId, callbacks)
            return
        }

        Logger.w(tag, "Product not found in cache: $productId, updating cache...")
        // Only one refresh is tried; if the ID is still unknown afterwards, the error goes to the
        // callbacks and no flow starts.
        updateProductDetailsCache()
        val productDetailsAfterUpdate = cachedProductDetails[productId]
        if (productDetailsAfterUpdate != null) {
            Logger.d(tag, "Product found after cache update: $productId")
            launchPurchaseFlow(activity, productDetailsAfterUpdate, userId, callbacks)
        } else {
            Logger.e(tag, "Product not found even after cache update: $productId")
            callbacks?.onPurchaseError("Product not found: $productId", 5)
        }
    }

    private fun launchPurchaseFlow(
        activity: Activity,
        productDetails: ProductDetails,
        userId: String,
        callbacks: PurchaseCallbacks? = null
    ) {
        // Rechecked here because the connection can drop while the cache refresh above is
        // suspended.
        if (!_isReady.value) {
            Logger.e(tag, "BillingClient is not ready to launch purchase flow.")
            callbacks?.onPurchaseError("BillingClient is not ready", -1)
            return
        }
        Logger.d(tag, "Starting in-app purchase for: ${productDetails.productId}")
        // Stored before launching, because the flow's outcome arrives later through
        // onPurchasesUpdated, which reads only this field.
        purchaseCallbacks = callbacks

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(userId)
            .build()

        val result = billingClient.launchBillingFlow(activity, billingFlowParams)
        // This only reports whether the purchase screen opened; the purchase result itself comes
        // through onPurchasesUpdated.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.d(tag, "In-app billing flow launched successfully")
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Logger.e(tag, "Google Play service is unavailable")
                callbacks?.onServiceUnavailable()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Logger.e(tag, "Billing API version is not supported")
                callbacks?.onPurchaseError("Billing is not available on this device", result.responseCode)
            }
            else -> {
                Logger.e(tag, "Failed to launch billing flow: ${result.debugMessage}")
                callbacks?.onPurchaseError("Failed to launch billing flow", result.responseCode)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.d(tag, "Purchases updated: ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK response with no purchases is still reported to the caller as an error.
                if (purchases.isNullOrEmpty()) {
                    Logger.w(tag, "No purchases to process")
                    purchaseCallbacks?.onPurchaseError("No purchases found", billingResult.responseCode)
                } else {
                    Logger.d(tag, "Processing ${purchases.size} in-app purchases")
                    // Each purchase is handled while purchaseCallbacks is still set; the slot is
                    // cleared only after the whole when block.
                    purchases.forEach { purchase -> handlePurchase(purchase) }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Logger.d(tag, "User canceled purchase")
                purchaseCallbacks?.onPurchaseCanceled()
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Logger.e(tag, "Google Play service unavailable during purchase")
                purchaseCallbacks?.onServiceUnavailable()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger.d(tag, "Item already owned")
                // Only the first product of the first purchase is reported, and nothing is
                // reported when the list is null or empty.
                purchases?.firstOrNull()?.products?.firstOrNull()?.let { productId ->
                    purchaseCallbacks?.onItemAlreadyOwned(productId)
                }
            }
            else -> {
                Logger.e(tag, "Purchase failed: $billingResult")
                purchaseCallbacks?.onPurchaseError(
                    "Purchase failed: ${billingResult.responseCode}",
                    billingResult.responseCode
                )
            }
        }
        // Clearing the slot here means each launched flow gets at most one update; any later
        // update finds no callbacks and is only logged.
        purchaseCallbacks = null
    }

    private fun handlePurchase(purchase: Purchase) {
        val products = purchase.products
        val state = purchase.purchaseState
        Logger.d(tag, "Handling in-app purchase: $products, state: $state")

        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                Logger.d(tag, "In-app purchase completed successfully")
                // Success is reported without acknowledging or consuming the purchase; that
                // happens only when processPurchaseManually is called with its token.
                if (verifyPurchase(purchase)) {
                    purchaseCallbacks?.onPurchaseSuccess(purchase)
                } else {
                    Logger.e(tag, "Purchase verification failed")
                    purchaseCallbacks?.onPurchaseError("Purchase verification failed", 6)
                }
            }
            Purchase.PurchaseState.PENDING -> {
                Logger.d(tag, "Purchase is pending (deferred payment)")
                purchaseCallbacks?.onPurchasePending(purchase)
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                Logger.e(tag, "Purchase state unspecified")
                purchaseCallbacks?.onPurchaseError("Purchase state unspecified", 6)
            }
        }
    }

    /**
     * Returns true only when the store confirmed the consume or acknowledge; the readiness check,
     * empty input and any thrown exception all return false.
     */
    suspend fun processPurchaseManually(
        productId: String,
        purchaseToken: String,
        userId: Int,
        callback: BillingManagerCallbacks
    ): Boolean {
        if (!_isReady.value) {
            Logger.e(tag, "BillingClient is not ready for manual purchase processing")
            return false
        }
        if (productId.isEmpty() || purchaseToken.isEmpty()) {
            Logger.e(tag, "Invalid input: productId or purchaseToken is empty")
            return false
        }
        // Only the first ten characters of the token reach the log.
        Logger.d(tag, "Manual purchase processing requested for product: $productId, token: ${purchaseToken.take(10)}...")
        return try {
            val productType = getProductType(productId)
            Logger.d(tag, "Processing manual purchase for product: $productId, type: $productType")
            // The branch is chosen by the type map: CONSUMABLE consumes the token and reports
            // through the callback, anything else defaults to acknowledging, which reports only
            // through the return value.
            when (productType) {
                ProductType.CONSUMABLE -> consumePurchaseManually(productId, purchaseToken, userId, callback)
                ProductType.NON_CONSUMABLE -> acknowledgePurchaseManually(purchaseToken)
            }
        } catch (e: Exception) {
            Logger.e(tag, "Failed to process purchase manually: ${e.message}")
            false
        }
    }

    private suspend fun consumePurchaseManually(
        productId: String,
        purchaseToken: String,
        userId: Int,
        callback: BillingManagerCallbacks
    ): Boolean {
        Logger.d(tag, "Consuming purchase manually: token=${purchaseToken.take(10)}...")
        return suspendCancellableCoroutine { continuation ->
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            // The callback runs before the continuation resumes, so the caller's handler has
            // already seen the outcome when this function returns.
            billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                if (continuation.isActive) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            Logger.d(tag, "Purchase consumed successfully")
                            callback.onConsumeSuccess(productId, userId, purchaseToken)
                            continuation.resume(true)
                        }
                        // Handled the same as every other failure; it is separated only to log a
                        // distinct message.
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                            Logger.e(tag, "Service unavailable during consume")
                            callback.onConsumeFailed(billingResult.responseCode, productId, userId, purchaseToken)
                            continuation.resume(false)
                        }
                        else -> {
                            Logger.e(tag, "Failed to consume purchase: ${billingResult.debugMessage}")
                            callback.onConsumeFailed(billingResult.responseCode, productId, userId, purchaseToken)
                            continuation.resume(false)
                        }
                    }
                }
            }
        }
    }

    private suspend fun acknowledgePurchaseManually(purchaseToken: String): Boolean {
        Logger.d(tag, "Acknowledging purchase manually: token=${purchaseToken.take(10)}...")
        return suspendCancellableCoroutine { continuation ->
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            // Unlike consuming, acknowledging invokes no callback; the Boolean result is the only
            // report.
            billingClient.acknowledgePurchase(acknowledgeParams) { billingResult ->
                if (continuation.isActive) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            Logger.d(tag, "Purchase acknowledged successfully")
                            continuation.resume(true)
                        }
                        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                            Logger.e(tag, "Service unavailable during acknowledge")
                            continuation.resume(false)
                        }
                        else -> {
                            Logger.e(tag, "Failed to acknowledge purchase: ${billingResult.debugMessage}")
                            continuation.resume(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * All four checks are local fields of the Purchase: a non-empty token, at least one product, a
     * non-empty order ID and a positive purchase time; for example a purchase with a null order ID
     * fails.
     */
    private fun verifyPurchase(purchase: Purchase): Boolean {
        val hasValidToken = purchase.purchaseToken.isNotEmpty()
        val hasProducts = purchase.products.isNotEmpty()
        val hasOrderId = !purchase.orderId.isNullOrEmpty()
        val hasValidPurchaseTime = purchase.purchaseTime > 0
        val isValid = hasValidToken && hasProducts && hasOrderId && hasValidPurchaseTime
        Logger.d(tag, "Purchase verification details:")
        Logger.d(tag, "- Valid token: $hasValidToken")
        Logger.d(tag, "- Has products: $hasProducts")
        Logger.d(tag, "- Has order ID: $hasOrderId")
        Logger.d(tag, "- Valid time: $hasValidPurchaseTime")
        Logger.d(tag, "- Overall valid: $isValid")
        Logger.d(tag, "- Purchase token: ${purchase.purchaseToken.take(10)}...")
        Logger.d(tag, "- Products: ${purchase.products}")
        Logger.d(tag, "- Order ID: ${purchase.orderId}")
        Logger.d(tag, "- Purchase time: ${purchase.purchaseTime}")
        return isValid
    }

    private suspend fun queryExistingPurchases(): List<Purchase> {
        // Queries in-app purchases only; a failed query resumes with an empty list, so the scan
        // that follows simply finds nothing.
        return suspendCancellableCoroutine { continuation ->
            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            billingClient.queryPurchasesAsync(queryParams) { billingResult, purchasesList ->
                if (continuation.isActive) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Logger.d(tag, "Existing in-app purchases queried: ${purchasesList.size}")
                        purchasesList.forEach { purchase ->
                            Logger.d(tag, "Existing purchase: ${purchase.products} - ${purchase.purchaseState}")
                        }
                        continuation.resume(purchasesList)
                    } else {
                        Logger.e(tag, "Failed to query purchases: ${billingResult.debugMessage}")
                        continuation.resume(emptyList())
                    }
                }
            }
        }
    }

    fun checkAcknowledgePurchases(callback: BillingManagerCallbacks) {
        // Runs without waiting in the injected scope, so the caller returns before the purchases
        // are queried.
        coroutineScope.launch {
            val purchases = queryExistingPurchases()
            purchases.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    callback.onUnAcknowledgePurchase(purchase)
                }
            }
        }
    }

    suspend fun reconnect(): Boolean {
        Logger.d(tag, "Attempting to reconnect BillingClient")
        // The connection is closed first so that startConnection does not return early on a client
        // that still reports ready.
        endConnection()
        startConnection()
        return try {
            // Polls readiness every 100 ms for up to 10 seconds; the timeout exception is caught
            // below and returns false.
            withTimeout(10000L) {
                while (!_isReady.value) {
                    delay(100)
                }
                true
            }
        } catch (e: Exception) {
            Logger.e(tag, "Reconnection timeout: ${e.message}")
            false
        }
    }

    fun endConnection() {
        // Readiness is cleared right away instead of waiting for a disconnect callback, so entry
        // points that check it refuse work immediately.
        billingClient.endConnection()
        _isReady.value = false
        Logger.d(tag, "Billing connection ended")
    }
}
