/*
 * Exposes a single compile-time string constant, agoraId, for other code.
 */
package com.bellevo.cocalero.util

object BuildConfigWrapper {
    const val agoraId: String = "YOUR_AGORA_APP_ID"
}
