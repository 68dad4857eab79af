/*
 * Parses JSON into a reified type, generic arguments kept via TypeToken.
 */
package com.norretia.cocalero.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)
