/*
 * Holds three constant string codes, each equal to its own constant name.
 */
package com.bellevo.cocalero.data.source.network

object ReactBridgeErrorCode {
    const val HTTP_ERROR = "HTTP_ERROR"
    const val UNEXPECTED_ERROR = "UNEXPECTED_ERROR"
    const val UNDER_MAINTENANCE_ERROR = "UNDER_MAINTENANCE_ERROR"
}
