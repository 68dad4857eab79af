/*
 * Bridges a Kotlin billing manager to React Native, turning JavaScript calls into billing
 * operations and manager callbacks back into events. Dependencies come from a Hilt entry point at
 * construction, so the manager, coroutine scope and emitter are ready before any bridge method
 * runs. Most outcomes reach JavaScript through two callback objects handed to the manager, which
 * emit "billing_event" actions. Only startSetup and getProducts settle a Promise. sendLogEvent
 * mirrors key steps onto a separate "billing_log_event" channel.
 */
package com.norretia.cocalero.react_native_bridge.billing

import com.android.billingclient.api.Purchase
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.bellevo.cocalero.util.react.EventEmitter
import com.norretia.cocalero.billing.BillingManager
import com.norretia.cocalero.billing.BillingManagerCallbacks
import com.norretia.cocalero.billing.ProductType
import com.norretia.cocalero.billing.PurchaseCallbacks
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each outcome reaches JavaScript as an action name on "billing_event", optionally with a map of
 * details.
 */
class BillingModule(
    reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    private val tag = BillingModule::class.simpleName ?: "BillingModule"

    /**
     * These three are assigned in init rather than inline because they come from the Hilt entry
     * point, which needs the application context.
     */
    private val billingManager: BillingManager
    private val coroutineScope: CoroutineScope
    private val eventEmitter: EventEmitter

    /**
     * Handed to the manager by startSetup, processPurchase and checkAcknowledgePurchases. It reads
     * eventEmitter only when a callback fires, after init has assigned it.
     */
    private val billingManagerCallbacks = object : BillingManagerCallbacks {
        override fun onBillingSetupSuccess() {
            eventEmitter.sendEvent("billing_event", "setup_success")
            sendLogEvent("BillingModule: onBillingSetupSuccess")
        }

        override fun onUnAcknowledgePurchase(purchase: Purchase) {
            // A purchase with an empty product list is dropped silently, with neither an event nor
            // a log. Only the first product id is reported for multi-product purchases.
            val productId = purchase.products.firstOrNull() ?: return
            eventEmitter.sendEvent("billing_event", "un_acknowledge", Arguments.createMap().apply {
                putString("productId", productId)
                putString("purchaseToken", purchase.purchaseToken)
                // userId may be null when the purchase carries no account identifiers. Consume
                // callbacks instead get an Int userId passed in from processPurchase.
                putString("userId", purchase.accountIdentifiers?.obfuscatedAccountId)
            })
            sendLogEvent("BillingModule: onUnAcknowledgePurchase", Arguments.createMap().apply {
                putString("productId", productId)
                putString("purchaseToken", purchase.purchaseToken)
                putString("userId", purchase.accountIdentifiers?.obfuscatedAccountId)
            })
        }

        override fun onConsumeSuccess(productId: String, userId: Int, purchaseToken: String) {
            sendLogEvent("BillingModule: onConsumeSuccess", Arguments.createMap().apply {
                putString("productId", productId)
                putInt("userId", userId)
                putString("purchaseToken", purchaseToken)
            })
        }

        override fun onConsumeFailed(responseCode: Int, productId: String, userId: Int, purchaseToken: String) {
            // A failed consume is reported twice: as a text message through sendFcEvent and as a
            // structured log event.
            eventEmitter.sendFcEvent(
                "Failed to consume purchase, code: $responseCode, productId: $productId, userId: $userId, purchaseToken: $purchaseToken"
            )
            sendLogEvent("BillingModule: onConsumeFailed", Arguments.createMap().apply {
                putInt("responseCode", responseCode)
                putString("productId", productId)
                putInt("userId", userId)
                putString("purchaseToken", purchaseToken)
            })
        }
    }

    /**
     * Handed to the manager for each purchase flow. Each method maps one purchase outcome to a
     * distinct "billing_event" action name.
     */
    private val purchaseCallbacks = object : PurchaseCallbacks {
        override fun onPurchaseSuccess(purchase: Purchase) {
            // As with unacknowledged purchases, an empty product list ends the callback with no
            // event emitted.
            val productId = purchase.products.firstOrNull() ?: return
            eventEmitter.sendEvent("billing_event", "purchase_success", Arguments.createMap().apply {
                putString("productId", productId)
                putString("purchaseToken", purchase.purchaseToken)
                putString("userId", purchase.accountIdentifiers?.obfuscatedAccountId)
            })
            // Besides the short success event, a full snapshot of the Purchase fields goes through
            // sendFaEvent under "devCommon".
            eventEmitter.sendFaEvent("devCommon", Arguments.createMap().apply {
                putString("name", "handlePurchaseTransaction")
                putString("productId", productId)
                putString("purchaseToken", purchase.purchaseToken)
                putInt("purchaseState", purchase.purchaseState)
                putInt("quantity", purchase.quantity)
                // WritableMap has no long setter, so the millisecond timestamp is widened to a
                // double.
                putDouble("purchaseTime", purchase.purchaseTime.toDouble())
                putString("obfuscatedAccountId", purchase.accountIdentifiers?.obfuscatedAccountId)
                putString("obfuscatedProfileId", purchase.accountIdentifiers?.obfuscatedProfileId)
                putString("developerPayload", purchase.developerPayload)
                putString("orderId", purchase.orderId)
                putString("packageName", purchase.packageName)
                putString("signature", purchase.signature)
                putBoolean("isAcknowledged", purchase.isAcknowledged)
                putBoolean("isAutoRenewing", purchase.isAutoRenewing)
            })
        }

        override fun onPurchaseError(errorMessage: String, errorCode: Int) {
            eventEmitter.sendEvent("billing_event", "purchase_error", Arguments.createMap().apply {
                putString("errorMessage", errorMessage)
                putInt("errorCode", errorCode)
            })
        }

        override fun onPurchaseCanceled() {
            eventEmitter.sendEvent("billing_event", "purchase_canceled")
        }

        override fun onItemAlreadyOwned(productId: String) {
            eventEmitter.sendEvent("billing_event", "purchase_already_owned", Arguments.createMap().apply {
                putString("productId", productId)
            })
        }

        override fun onPurchasePending(purchase: Purchase) {
            val productId = purchase.products.firstOrNull() ?: return
            eventEmitter.sendEvent("billing_event", "purchase_pending", Arguments.createMap().apply {
                putString("productId", productId)
                putString("purchaseToken", purchase.purchaseToken)
                putString("userId", purchase.accountIdentifiers?.obfuscatedAccountId)
            })
        }

        override fun onServiceUnavailable() {
            eventEmitter.sendEvent("billing_event", "purchase_service_unavailable")
        }
    }

    init {
        // This throws an IllegalStateException with no message if the context has no application
        // context. In that case no dependency is assigned and the module cannot be created.
        val applicationContext = reactContext.applicationContext ?: throw IllegalStateException()
        // 使用 Hilt 的 EntryPoints 访问器来获取依赖
        val entryPoint = EntryPointAccessors.fromApplication<BillingModuleEntryPoint>(applicationContext)

        // 从EntryPoint中获取依赖
        billingManager = entryPoint.getBillingManager()
        coroutineScope = entryPoint.getScope()
        eventEmitter = entryPoint.getEventEmitter()
    }

    // 定义hilt依赖入口点
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BillingModuleEntryPoint {
        fun getBillingManager(): BillingManager
        fun getScope(): CoroutineScope
        fun getEventEmitter(): EventEmitter
    }

    override fun getName(): String = REACT_NAME

    /**
     * The caller's params are nested under "params", next to the message. Omitting them sends an
     * empty map, not a missing key.
     */
    private fun sendLogEvent(message: String, params: WritableMap = Arguments.createMap()) {
        eventEmitter.sendEvent("billing_log_event", "billing_log_action", Arguments.createMap().apply {
            putString("message", message)
            putMap("params", params)
        })
    }

    @ReactMethod
    fun startSetup(promise: Promise) {
        // startConnection's Boolean decides the outcome: true resolves and false rejects. The log
        // line is sent after the Promise is settled in both cases.
        val result = billingManager.startConnection(billingManagerCallbacks)
        if (result) {
            promise.resolve("BillingClient start connection")
            sendLogEvent("BillingModule: BillingClient start connection")
        } else {
            promise.reject("BillingClient", "BillingClient is already ready")
            sendLogEvent("BillingModule: BillingClient is already ready")
        }
    }

    @ReactMethod
    fun setConsumableProductIds(idArray: ReadableArray) {
        // Any element that is not a string makes this cast throw a ClassCastException before the
        // manager is called.
        val productIds = idArray.toArrayList().map { it as String }
        // Every id is marked CONSUMABLE. For example, ["a","b"] becomes {a=CONSUMABLE,
        // b=CONSUMABLE}.
        val productTypeMap = productIds.associateWith { ProductType.CONSUMABLE }
        billingManager.setServerProductIds(productIds, productTypeMap)
    }

    @ReactMethod
    fun getProducts(promise: Promise) {
        // This runs on the injected scope, so the Promise settles asynchronously. Any exception
        // from getProducts or the mapping becomes a GET_PRODUCTS_ERROR rejection carrying the
        // message.
        coroutineScope.launch {
            try {
                val products = billingManager.getProducts()
                val productArray = Arguments.createArray()
                for (product in products) {
                    val productMap = Arguments.createMap().apply {
                        putString("productId", product.productId)
                        putString("name", product.name)
                        putString("title", product.title)
                        putString("description", product.description)
                        val offerDetails = product.oneTimePurchaseOfferDetails
                        // Products without one-time offer details still appear, but they lack the
                        // three price keys rather than having null values.
                        if (offerDetails != null) {
                            putString("price", offerDetails.formattedPrice)
                            // Micros are millionths of the currency unit, so 990000 becomes
                            // 990000.0, meaning 0.99. It is widened to a double because
                            // WritableMap cannot hold a long.
                            putDouble("priceAmountMicros", offerDetails.priceAmountMicros.toDouble())
                            putString("priceCurrencyCode", offerDetails.priceCurrencyCode)
                        }
                    }
                    productArray.pushMap(productMap)
                }
                promise.resolve(productArray)
            } catch (e: Exception) {
                promise.reject("GET_PRODUCTS_ERROR", "Failed to get products: ${e.message}", e)
            }
        }
    }


    @ReactMethod
    fun purchase(productId: String, userId: String) {
        // The purchase flow needs a foreground activity. Without one, the failure goes through the
        // same purchase_error path with code -9, and no coroutine is launched.
        val activity = getCurrentActivity()
        if (activity == null) {
            purchaseCallbacks.onPurchaseError("Purchase Error, Activity is Null", -9)
            sendLogEvent("BillingModule: Purchase Error, Activity is Null")
            return
        }
        // This method returns nothing. Its result reaches JavaScript only through
        // purchaseCallbacks events.
        coroutineScope.launch {
            billingManager.launchPurchaseFlowWithProductId(
                activity,
                productId,
                userId,
                purchaseCallbacks
            )
        }
    }

    @ReactMethod
    fun processPurchase(productId: String, purchaseToken: String, userId: Int) {
        // The request is logged before the coroutine starts, so it appears even if processing
        // fails. The outcome arrives later via onConsumeSuccess or onConsumeFailed.
        sendLogEvent(
            "BillingModule: processPurchase",
            Arguments.createMap().apply {
                putString("productId", productId)
                putString("purchaseToken", purchaseToken)
                putInt("userId", userId)
            }
        )
        coroutineScope.launch {
            billingManager.processPurchaseManually(productId, purchaseToken, userId, billingManagerCallbacks)
        }
    }

    @ReactMethod
    fun checkAcknowledgePurchases() {
        sendLogEvent("BillingModule: checkAcknowledgePurchases")
        // Unlike processPurchase, this call runs directly on the bridge's calling thread, not in
        // the coroutine scope. Unacknowledged purchases come back through onUnAcknowledgePurchase.
        billingManager.checkAcknowledgePurchases(billingManagerCallbacks)
    }

    companion object {
        /**
         * Returned by getName as the module's name on the JavaScript side.
         */
        const val REACT_NAME = "BillingModule"
    }
}
