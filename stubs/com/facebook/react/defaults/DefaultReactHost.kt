/* Stand-in for React Native's DefaultReactHost: gives a ReactHost over the app's ReactNativeHost. */
package com.facebook.react.defaults

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

object DefaultReactHost {
    @JvmStatic
    fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
        ReactHost { reactNativeHost.reactInstanceManager.currentReactContext }
}
