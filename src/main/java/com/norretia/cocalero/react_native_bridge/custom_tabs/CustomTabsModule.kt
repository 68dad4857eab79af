package com.norretia.cocalero.react_native_bridge.custom_tabs

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.bellevo.cocalero.util.Logger

/**
 * ChromeのCustom Tabsを開くためのブリッジ
 */
class CustomTabsModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Log tag, taken from the module name.
     */
    val tag = REACT_NAME

    override fun getName(): String {
        return REACT_NAME
    }

    companion object {
        const val REACT_NAME = "CustomTabsModule"
    }

    /**
     * ブラウザでURLを開く
     * @param url URL
     * @param headerColor ヘッダーの色
     */
    @ReactMethod
    fun openURL(url: String, headerColor: String? = null) {
        // With no current activity the call returns silently, so nothing opens and nothing is
        // reported back to the caller.
        val activity: Activity = currentActivity ?: return

        // インテントを作る
        val builder = CustomTabsIntent.Builder()
        headerColor?.let {
            try {
                // ToolBarの色を設定する
                val params =
                    CustomTabColorSchemeParams.Builder().setToolbarColor(Color.parseColor(it))
                        .build()
                builder.setDefaultColorSchemeParams(params)
            } catch (e: IllegalArgumentException) {
                // An unparsable color only loses the tint, and the tab still opens with default
                // colors.
                Logger.e(tag, "無効なカラーコードです: $it", e)
            }
        }

        // インテントビルドを行う
        val customTabsIntent = builder.build()

        // URLを作成する
        val uri = Uri.parse(
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                "https://$url"
            }
        )

        // 開く
        customTabsIntent.launchUrl(activity, uri)
    }
}
