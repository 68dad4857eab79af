/*
 * Pairs a recording's info with the video file it was written to.
 */
package com.norretia.cocalero.utils.window_recorder

import java.io.File

data class RecordResult(
    val info: RecordInfo,
    val outputFile: File
)
