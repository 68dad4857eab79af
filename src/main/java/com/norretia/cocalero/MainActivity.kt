/*
 * Hosts the React Native root component CocaleroClient and prepares the process before React
 * starts. Startup timing, the splash screen, the WebSocket ping and offerwall setup all run before
 * super.onCreate. Each resume asks the distribution wrapper to sign in and update.
 */
package com.norretia.cocalero

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.websocket.WebSocketModule
import com.norretia.cocalero.utils.AppDistributionWrapper
import com.norretia.cocalero.utils.StartupTime
import dagger.hilt.android.AndroidEntryPoint
import io.mychips.offerwall.MCOfferwallSDK
import java.util.concurrent.TimeUnit
import org.devio.rn.splashscreen.SplashScreen

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val appDistributionWrapper = AppDistributionWrapper()

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupTime.beginStartup()

        SplashScreen.show(this)
        // The hook is set before React creates any WebSocket client, so every socket pings every
        // 30 seconds.
        WebSocketModule.setCustomClientBuilder { builder ->
            builder.pingInterval(30, TimeUnit.SECONDS)
        }

        MCOfferwallSDK.Init(this, "YOUR_MYCHIPS_APP_ID")

        // Passing null ignores any saved instance state, so after process recreation the activity
        // starts fresh instead of restoring views.
        super.onCreate(null)
    }

    override fun onResume() {
        super.onResume()

        appDistributionWrapper.signInAndUpdate()
    }

    override fun getMainComponentName(): String = "CocaleroClient"

    override fun createReactActivityDelegate(): ReactActivityDelegate =
        DefaultReactActivityDelegate(
            this,
            mainComponentName,
            DefaultNewArchitectureEntryPoint.fabricEnabled
        )
}
