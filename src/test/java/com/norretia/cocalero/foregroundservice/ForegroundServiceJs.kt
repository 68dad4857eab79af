package com.norretia.cocalero.foregroundservice

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.norretia.cocalero.JsSide
import com.norretia.cocalero.MainApplication
import com.welvonex.cocalerovoicechat.agora.AgoraManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.setStaticField

/** ForegroundServiceModule's name on the JS side. */
const val fs = "ForegroundService"

/** The engine stand-in behind the app's AgoraManager: what reached it. */
fun <T> engineState(app: MainApplication, field: String): T =
    getField(getField<Any>(getField<Any>(app.voiceChatManager.agoraManager, "engine"), "engine"), field)

/** The engine calls the app reported to JS (agora_api_call analytics events): name to params. */
fun JsSide.engineCalls() = eventsOf("firebaseAnalytics").filter { it["eventName"] == "agora_api_call" }
    .map { it["eventParam"] as Map<*, *> }.map { p -> p["name"] to p.filterKeys { (it as String).startsWith("param_") } }

/** AgoraManager is a process singleton: the next app start gets a fresh engine. */
fun freshEngine(app: MainApplication) {
    app.voiceChatManager.agoraManager.leaveRoom()
    setStaticField(AgoraManager::class.java, "instance", null)
}

/** Runs [block] with the app in the background (the process lifecycle stopped), then brings it back. */
fun inBackground(block: () -> Unit) {
    val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    try {
        block()
    } finally {
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
}

/** The app's ForegroundService as Android runs it: created for the first intent the app sends it. */
class ServiceRunner {
    private val app get() = RuntimeEnvironment.getApplication()
    private var service: ServiceController<ForegroundService>? = null
    private var startId = 0

    /** Runs the service with the next intent the app sent it; checks the intent's [action], if given. */
    fun deliver(action: String? = null): ForegroundService {
        val intent: Intent = shadowOf(app).nextStartedService
        action?.let { assertEquals(it, intent.action) }
        return (service ?: Robolectric.buildService(ForegroundService::class.java, intent).create().also { service = it })
            .withIntent(intent).startCommand(0, ++startId).get()
    }

    /** Runs the service with each intent the app sent it. */
    fun deliverAll() {
        while (shadowOf(app).peekNextStartedService() != null) deliver()
    }

    fun destroy() {
        service?.destroy()
    }
}
