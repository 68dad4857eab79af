/*
 * Turns a list into a set of its uids; duplicate uids collapse into one, and an empty list gives
 * an empty set.
 */
@file:JvmName("SpeakerEffectUserKt")

package com.norretia.cocalero.models.entity

fun List<SpeakerEffectUser>.toUidSet(): Set<Int> {
    return this.map { it.uid }.toSet()
}
