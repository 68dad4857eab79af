/*
 * Appends a newline or num spaces to a StringBuilder, returning the builder so calls can be
 * chained.
 */
package com.welvonex.cocalerovoicechat.extensions

internal fun StringBuilder.newLine() = this.append("\n")

internal fun StringBuilder.blank(num: Int = 1): StringBuilder {
    for (tmp in 0 until num) {
        this.append(" ")
    }

    return this
}
