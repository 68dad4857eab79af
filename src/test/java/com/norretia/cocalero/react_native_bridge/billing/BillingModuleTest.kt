/*
 * Exercises BillingModule through the bridge with TestStore in place of a real store, reading back
 * billing_event actions and billing_log_event messages. The settled helper makes each call, joins
 * every coroutine the call started in the module's Hilt-provided scope, then drains the main
 * looper, so every event is present before an assertion reads it. TestStore.pay decides how
 * upcoming purchases end, and unpaid() resets that after each test. Most tests call setup() first;
 * a purchase made before it fails.
 */
package com.norretia.cocalero.react_native_bridge.billing

import android.os.Looper
import com.android.billingclient.api.TestStore
import com.norretia.cocalero.startApp
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingModuleTest {
    private val js = startApp()
    /**
     * The Job of the scope obtained through BillingModuleEntryPoint. Its children are the
     * coroutines the module has launched.
     */
    private val scopeJob = EntryPointAccessors.fromApplication(
        js.context.applicationContext, BillingModule.BillingModuleEntryPoint::class.java
    ).getScope().coroutineContext[Job]!!

    @After fun unpaid() = TestStore.unpaid()

    /** Calls as JS does, then waits for the coroutines the call launched and the main looper. */
    private fun <T> settled(call: () -> T): T {
        // Taking a snapshot first means only coroutines launched by this call are awaited.
        val before = scopeJob.children.toSet()
        return call().also {
            // The ten-second timeout turns a coroutine that never finishes into a test failure
            // rather than a hang. The looper is idled afterwards so work posted to the main thread
            // also runs.
            runBlocking { withTimeout(10_000) { (scopeJob.children.toSet() - before).forEach { it.join() } } }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun run(method: String, vararg args: Any?) = settled { js.call("BillingModule", method, *args) }

    private fun actions() = js.eventsOf("billing_event").map { it["action"] }
    private fun logs() = js.eventsOf("billing_log_event").map { it["message"] }
    private fun setup() = assertEquals("BillingClient start connection", settled { js.ask("BillingModule", "startSetup") }.value)

    @Test
    fun startSetupConnectsOnce() {
        setup()
        // A second startSetup rejects with code BillingClient and emits no second setup_success.
        val again = js.ask("BillingModule", "startSetup")
        assertEquals("BillingClient" to "BillingClient is already ready", again.code to again.message)
        assertEquals(listOf("setup_success"), actions())
        assertEquals(listOf("BillingModule: onBillingSetupSuccess", "BillingModule: BillingClient start connection",
            "BillingModule: BillingClient is already ready"), logs())
    }

    @Test
    fun getProductsListsTheKnownOnesAmongTheIds() {
        setup()
        run("setConsumableProductIds", listOf("coins_100", "nope", "coins_550"))
        // "nope" is dropped: the products listed are the known ids among those set, kept in the
        // order given.
        val products = js.ask("BillingModule", "getProducts").list
        assertEquals(listOf("coins_100", "coins_550"), products.map { (it as Map<*, *>)["productId"] })
        // Numbers arrive as doubles. priceAmountMicros is ¥160 times 1,000,000, giving
        // 160,000,000.
        assertEquals(mapOf("productId" to "coins_100", "name" to "100 coins", "title" to "100 coins",
            "description" to "A pack of 100 coins", "price" to "¥160", "priceAmountMicros" to 160_000_000.0,
            "priceCurrencyCode" to "JPY"), products[0])
    }

    @Test
    fun unpaidPurchaseIsCanceledAndUnknownOrEarlyOnesFail() {
        // This purchase comes before setup, so it yields the first purchase_error, the one marked
        // not ready.
        run("purchase", "coins_100", "42")
        setup()
        run("setConsumableProductIds", listOf("coins_100"))
        run("purchase", "coins_100", "42")
        run("purchase", "nope", "42")
        assertEquals(listOf("purchase_error", "setup_success", "purchase_canceled", "purchase_error"), actions())
        val errors = js.eventsOf("billing_event").filter { it["action"] == "purchase_error" }
        assertEquals(listOf(-1.0 to "BillingClient is not ready", 5.0 to "Product not found: nope"),
            errors.map { it["errorCode"] to it["errorMessage"] })
    }

    @Test
    fun withNoPurchaseNothingIsConsumedOrUnacknowledged() {
        setup()
        run("setConsumableProductIds", listOf("coins_100"))
        // No purchase was made, so consuming fails: no billing_event appears, only the
        // onConsumeFailed log.
        run("processPurchase", "coins_100", "token-coins_100", 42.0)
        run("checkAcknowledgePurchases")
        assertEquals(listOf("setup_success"), actions())
        assertEquals(listOf("BillingModule: processPurchase", "BillingModule: onConsumeFailed",
            "BillingModule: checkAcknowledgePurchases"), logs().drop(2))
        // The full log list is setup success, start connection, processPurchase, onConsumeFailed
        // and checkAcknowledgePurchases, so index 3 is onConsumeFailed.
        assertEquals(8.0, (js.eventsOf("billing_log_event")[3]["params"] as Map<*, *>)["responseCode"])
    }

    @Test
    fun paidPurchaseFromTestsIsVerifiedReportedAndConsumed() {
        // The first purchase is paid with this order id. Checking acknowledgement then reports
        // un_acknowledge, processPurchase consumes it, and the second check reports nothing more.
        TestStore.pay("GPA.0001")
        setup()
        run("setConsumableProductIds", listOf("coins_100", "coins_550"))
        run("purchase", "coins_100", "42")
        run("checkAcknowledgePurchases")
        run("processPurchase", "coins_100", "token-coins_100", 42.0)
        run("checkAcknowledgePurchases")
        // With null, the next purchase fails verification and yields the last purchase_error.
        TestStore.pay(null)
        run("purchase", "coins_550", "42")
        assertEquals(listOf("setup_success", "purchase_success", "un_acknowledge", "purchase_error"), actions())
        val events = js.eventsOf("billing_event")
        val expected = mapOf("productId" to "coins_100", "purchaseToken" to "token-coins_100", "userId" to "42")
        // Both events carry userId as the text "42", as it was passed to purchase.
        assertEquals(expected, events[1] - "action")
        assertEquals(expected, events[2] - "action")
        assertEquals(6.0 to "Purchase verification failed", events[3]["errorCode"] to events[3]["errorMessage"])
        val consumed = js.eventsOf("billing_log_event").single { it["message"] == "BillingModule: onConsumeSuccess" }
        // In the consume log, userId is 42.0 because processPurchase received a number.
        assertEquals(mapOf("productId" to "coins_100", "userId" to 42.0, "purchaseToken" to "token-coins_100"), consumed["params"])
    }
}
