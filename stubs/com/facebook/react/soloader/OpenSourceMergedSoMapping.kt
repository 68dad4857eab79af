/* Stand-in for React Native's OpenSourceMergedSoMapping: the native library name mapping handed to SoLoader (no libraries here). */
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

object OpenSourceMergedSoMapping : ExternalSoMapping {
    override fun mapLibName(libraryName: String): String = libraryName
}
