/*
 * Supplies Hilt with the ReactNativeHost that MainApplication hands to React Native. The host
 * builds its package list from the autolinked PackageList plus app-specific native modules, names
 * index as the JavaScript entry module, and fixes the runtime options: the old architecture, the
 * Hermes engine and no developer support. The provider method has no scope annotation, so each
 * injection site receives a new host object.
 */
package com.norretia.cocalero

import android.app.Application
import android.content.Context
import com.facebook.react.PackageList
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.norretia.cocalero.foregroundservice.ForegroundServicePackage
import com.norretia.cocalero.react_native_bridge.activity_starter.ActivityStarterPackage
import com.norretia.cocalero.react_native_bridge.ad_id.AdIdPackage
import com.norretia.cocalero.react_native_bridge.amazon_prime_video.AmazonPrimeVideoPackage
import com.norretia.cocalero.react_native_bridge.api.ApiPackage
import com.norretia.cocalero.react_native_bridge.app_lifecycle.AppLifecyclePackage
import com.norretia.cocalero.react_native_bridge.billing.BillingPackage
import com.norretia.cocalero.react_native_bridge.custom_tabs.CustomTabsPackage
import com.norretia.cocalero.react_native_bridge.device_info.DeviceInfoPackage
import com.norretia.cocalero.react_native_bridge.instagram_share.InstagramSharePackage
import com.norretia.cocalero.react_native_bridge.line.LinePackage
import com.norretia.cocalero.react_native_bridge.line_share.LineSharePackage
import com.norretia.cocalero.react_native_bridge.maf_offerwall.MafOfferwallPackage
import com.norretia.cocalero.react_native_bridge.observe_game.ObserveGameViewPackage
import com.norretia.cocalero.react_native_bridge.packages.PackagesPackage
import com.norretia.cocalero.react_native_bridge.permission.PermissionPackage
import com.norretia.cocalero.react_native_bridge.rn_pingpong.RNPingPongPackage
import com.norretia.cocalero.react_native_bridge.screen_share.ScreenAudienceViewPackage
import com.norretia.cocalero.react_native_bridge.tiktok_share.TikTokSharePackage
import com.norretia.cocalero.react_native_bridge.token.TokenPackage
import com.norretia.cocalero.react_native_bridge.tts.TtsPackage
import com.norretia.cocalero.react_native_bridge.twitter_api.TwitterApiPackage
import com.norretia.cocalero.react_native_bridge.ump.UMPPackage
import com.norretia.cocalero.react_native_bridge.vibrator.VibratorPackage
import com.norretia.cocalero.react_native_bridge.video_processor.VideoProcessorPackage
import com.norretia.cocalero.react_native_bridge.work_timer.WorkTimerPackage
import com.norretia.cocalero.utils.screenshotDetector.ScreenshotDetectorPackage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ReactNativeHostProvideModule {
    @Provides
    fun provideReactNativeHost(
        @ApplicationContext context: Context
    ): ReactNativeHost =
        object : DefaultReactNativeHost(context as Application) {
            // Autolinked packages come first and the manual ones follow in the order listed, so a
            // package must not also be autolinked or its modules would be registered twice.
            override fun getPackages(): MutableList<ReactPackage> =
                PackageList(this).packages.apply {
                    // Packages that cannot be autolinked are added manually here
                    add(ForegroundServicePackage())
                    add(PackagesPackage())
                    add(ScreenshotDetectorPackage())
                    add(TtsPackage())
                    add(AmazonPrimeVideoPackage())
                    add(InstagramSharePackage())
                    add(TikTokSharePackage())
                    add(LineSharePackage())
                    add(LinePackage())
                    add(TwitterApiPackage())
                    add(WorkTimerPackage())
                    add(ActivityStarterPackage())
                    add(TokenPackage())
                    add(ApiPackage())
                    add(AppLifecyclePackage())
                    add(ObserveGameViewPackage())
                    add(ScreenAudienceViewPackage())
                    add(VibratorPackage())
                    add(PermissionPackage())
                    add(DeviceInfoPackage())
                    add(AdIdPackage())
                    add(VideoProcessorPackage())
                    add(UMPPackage())
                    add(MafOfferwallPackage())
                    add(BillingPackage())
                    add(CustomTabsPackage())
                    add(RNPingPongPackage())
                }

            // This name is used only when fetching JavaScript from a dev server; with developer
            // support off, the packaged bundle is loaded instead.
            override fun getJSMainModuleName(): String = "index"

            @Suppress("PropertyName")
            override val isNewArchEnabled: Boolean = false

            @Suppress("PropertyName")
            override val isHermesEnabled: Boolean = true

            // Always false, so there is no dev menu or dev-server reload even in debug builds, and
            // the app always runs its packaged bundle.
            override fun getUseDeveloperSupport(): Boolean = false
        }
}
