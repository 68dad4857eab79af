/* Stand-in for React Native's DefaultNewArchitectureEntryPoint: the new-architecture switches, off (nothing loads them here). */
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
    @JvmStatic
    val fabricEnabled: Boolean = false
}
