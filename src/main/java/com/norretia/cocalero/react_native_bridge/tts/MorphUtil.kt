/*
 * Splits text into word tokens with TinySegmenter, reading the input as code points. TtsModule
 * uses it to find Japanese word boundaries when it shortens speech text.
 */
package com.norretia.cocalero.react_native_bridge.tts

import java.io.StringReader
import net.moraleboost.io.BasicCodePointReader
import net.moraleboost.tinysegmenter.TinySegmenter

object MorphUtil {

    fun tokenize(string: String): List<String> {
        val reader = BasicCodePointReader(StringReader(string))
        val segmenter = TinySegmenter(reader, 128, 1280)
        try {
            val tokens = mutableListOf<String>()

            var token: TinySegmenter.Token? = null
            // next() returns null at the end of the input, which ends the loop.
            while (segmenter.next()?.also { token = it } != null) {
                tokens.add(token!!.str)
            }

            return tokens
        } catch (ignored: Exception) {
            // Any segmenter failure returns an empty list instead of throwing.
            return listOf()
        }
    }
}
