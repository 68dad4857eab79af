package com.norretia.cocalero

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageStatsManager
import org.robolectric.util.ReflectionHelpers
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer

/** The backend stand-in on the port API_SERVER_BASE names, one for the whole test run. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer(8080).apply { start() } }
}

/** A promise as the JS side holds it: records how it was settled. */
class JsPromise : Promise {
    private val done = CountDownLatch(1)
    @Volatile var value: Any? = null
    @Volatile var code: String? = null
    @Volatile var message: String? = null

    override fun resolve(value: Any?) {
        this.value = value
        done.countDown()
    }

    override fun reject(code: String?, message: String?, throwable: Throwable?) {
        this.code = code
        this.message = message
        done.countDown()
    }

    /** Waits for the promise, letting the main looper run meanwhile. */
    fun await(): JsPromise {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done.await(10, TimeUnit.MILLISECONDS)) return this
        }
        fail("promise never settled")
        return this
    }

    val map: Map<String, Any?> get() = toPlain(value) as Map<String, Any?>
    val list: List<*> get() = toPlain(value) as List<*>
}

/** toHashMap/toArrayList already turn nested JS maps and arrays into plain ones. */
fun toPlain(v: Any?): Any? = when (v) {
    is ReadableMap -> v.toHashMap()
    is ReadableArray -> v.toArrayList()
    else -> v
}

/** The started app as the JS side sees it. */
class JsSide(val app: MainApplication, val activity: ActivityController<MainActivity>, val context: ReactContext) {
    val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()

    /** The JS app answers the native liveness pings, so an app left running isn't taken as killed. */
    @Volatile var answerPings = true

    init {
        context.addDeviceEventListener { event, data ->
            if (event == "EVENT_RN_PING_PONG" && answerPings) context.callMethod("RNPingPong", "pong")
            @Suppress("UNCHECKED_CAST")
            events.add(event to (toPlain(data) as? Map<String, Any?> ?: emptyMap()))
        }
    }

    fun call(module: String, method: String, vararg args: Any?): Any? =
        context.callMethod(module, method, *args)

    /** Calls a @ReactMethod whose last parameter is a promise and waits for it. */
    fun ask(module: String, method: String, vararg args: Any?): JsPromise {
        val promise = JsPromise()
        context.callMethod(module, method, *args, promise)
        return promise.await()
    }

    /** Calls a promise method that starts an activity for a result: [check]s its intent, answers it and waits. */
    fun askForResult(module: String, method: String, resultCode: Int, data: Intent?, check: (Intent) -> Unit): JsPromise {
        val promise = JsPromise()
        call(module, method, promise)
        val shadow = shadowOf(activity.get())
        val started = shadow.nextStartedActivityForResult
        check(started.intent)
        shadow.receiveResult(started.intent, resultCode, data)
        return promise.await()
    }

    fun eventsOf(event: String) = events.filter { it.first == event }.map { it.second }
}

/** Starts the app as Android does: the manifest's application, then MainActivity, resumed. */
fun startApp(): JsSide {
    val app = ApplicationProvider.getApplicationContext<MainApplication>()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
    // Android starts the manifest's InitializationProvider at launch, Robolectric only on demand; what it sets up
    // (AppInitializer, ProcessLifecycleOwner) is per process, which here outlives a test: it starts over first.
    ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
    val owner = ProcessLifecycleOwner.get()
    mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (f, v) -> ReflectionHelpers.setField(owner, f, v) }
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val context = (app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
    return JsSide(app, controller, context)
}

/** The device's storage statistics service, answering per uid as it does per package. */
@Implements(StorageStatsManager::class)
class DeviceStorageStats : ShadowStorageStatsManager() {
    @Implementation
    fun queryStatsForUid(uuid: UUID, uid: Int): StorageStats =
        queryStatsForPackage(uuid, ApplicationProvider.getApplicationContext<Context>().packageName, Process.myUserHandle())
}

/** What the device has recorded before this start: a previous exit and the app's storage use. */
fun seedDeviceRecords(context: Context) {
    val activityManager = context.getSystemService(ActivityManager::class.java)
    shadowOf(activityManager).addApplicationExitInfo(context.packageName, 4242, ApplicationExitInfo.REASON_LOW_MEMORY, 0)
    val stats = ReflectionHelpers.callConstructor(StorageStats::class.java)
    ReflectionHelpers.setField(stats, "codeBytes", 4_000_000L)
    ReflectionHelpers.setField(stats, "dataBytes", 2_000_000L)
    ReflectionHelpers.setField(stats, "cacheBytes", 500_000L)
    shadowOf(context.getSystemService(StorageStatsManager::class.java))
        .addStorageStats(StorageManager.UUID_DEFAULT, context.packageName, Process.myUserHandle(), stats)
}
