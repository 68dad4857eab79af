/*
 * Boots the app process. Hilt injects the lifecycle observer, voice chat manager, info reporters
 * and React Native host, then onCreate loads native code, wires lifecycle and networking hooks,
 * registers a package-state receiver, and initializes chat and the notification channel.
 * Memory-trim levels are reported as they arrive, and exit-reason and storage stats are sent ten
 * seconds after start. onTerminate unregisters the receiver and recycles voice chat.
 */
package com.norretia.cocalero

import android.app.Application
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.modules.network.OkHttpClientProvider
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.bellevo.cocalero.util.react.EventEmitter
import com.norretia.cocalero.foregroundservice.NotificationBuilder
import com.norretia.cocalero.platform.util.MemoryInfo
import com.norretia.cocalero.platform.util.StorageInfo
import com.norretia.cocalero.react_native_bridge.packages.PackageStateReceiver
import com.norretia.cocalero.utils.okhttp.RNOkHttpClientFactory
import com.norretia.cocalero.voice_chat.VoiceChatManager
import com.zoyi.channel.plugin.android.ChannelIO
import dagger.hilt.android.HiltAndroidApp
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), ReactApplication {
    @Inject
    lateinit var eventEmitter: EventEmitter

    @Inject
    lateinit var memoryInfo: MemoryInfo

    @Inject
    @Suppress("LateinitUsage")
    lateinit var storageInfo: StorageInfo

    @Inject
    @Suppress("LateinitUsage")
    lateinit var appLifecycle: AppLifecycle

    @Inject
    @Suppress("LateinitUsage")
    lateinit var voiceChatManager: VoiceChatManager

    private lateinit var packageStateReceiver: PackageStateReceiver

    @Inject
    @Suppress("LateinitUsage")
    lateinit var mReactNativeHost: ReactNativeHost

    override val reactNativeHost: ReactNativeHost
        get() = mReactNativeHost

    override val reactHost: ReactHost
        get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

    override fun onCreate() {
        super.onCreate()
        try {
            // SoLoader must be initialized before React Native loads its native libraries; a
            // failed load surfaces as the UnsatisfiedLinkError caught below.
            SoLoader.init(this, OpenSourceMergedSoMapping)

            // Registering on the process lifecycle gives AppLifecycle app-wide foreground and
            // background transitions rather than per-activity ones.
            ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycle)

            // Makes React Native networking build its OkHttp clients from this factory.
            OkHttpClientProvider.setOkHttpClientFactory(RNOkHttpClientFactory())

            // The handle is kept so onTerminate can unregister the same receiver.
            packageStateReceiver = PackageStateReceiver.register(this, eventEmitter)

            ChannelIO.initialize(this)

            voiceChatManager.init()

            NotificationBuilder.createChannel(this)

            configureWebViewDebugging()
            sendAnalyticsLater()
        } catch (e: UnsatisfiedLinkError) {
            // On older Android versions a failed native load ends the process instead of crashing
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                exitProcess(1)
            }
            // On API 31 and above the error is rethrown, so startup fails with the original crash.
            throw e
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        memoryInfo.sendFaTrimMemory(level)
    }

    override fun onTerminate() {
        packageStateReceiver.remove(this)

        voiceChatManager.recycle()

        super.onTerminate()
    }

    private fun sendAnalyticsLater() {
        // A one-shot Timer fires once, after 10 seconds, on its own background thread, which keeps
        // the reports off the startup path; the task cancels the Timer, ending that thread.
        val timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    // Exit reasons need API 30 or later, so older devices send only storage stats.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        memoryInfo.sendFaExitReason()
                    }
                    CoroutineScope(Dispatchers.Default).launch {
                        storageInfo.sendFaStorageStats()
                    }
                }
            },
            10 * 1000L
        )
    }

    private fun configureWebViewDebugging() {
    }
}
