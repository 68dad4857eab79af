/*
 * Carries a recording token, which defaults to a fresh random UUID string.
 */
package com.norretia.cocalero.utils.window_recorder

import java.util.UUID

data class RecordInfo(
    val recordingToken: String = UUID.randomUUID().toString()
)
