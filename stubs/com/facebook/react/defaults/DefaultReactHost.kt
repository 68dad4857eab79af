/* Stand-in for React Native's DefaultReactHost: gives a ReactHost for the app's ReactNativeHost. */
package com.facebook.react.defaults

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

object DefaultReactHost {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost = object : ReactHost {}
}
