/*
 * Shared helpers that the API tests use over the JsSide bridge and TestBackend's server. They
 * create users, sign in, call a module and unwrap a resolved or HTTP_ERROR-rejected promise, read
 * ids out of JSON arrays, and write and download test image bytes.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.norretia.cocalero.JsSide
import com.norretia.cocalero.TestBackend
import java.io.File
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull

val server get() = TestBackend.server

/**
 * Returns the new users' ids in argument order, passing null as addUser's second argument for
 * each.
 */
fun users(vararg names: String) = names.map { server.addUser(it, null) }

/** JS numbers are doubles. */
private fun jsValue(v: Any?): Any? = when (v) {
    is Number -> v.toDouble()
    is List<*> -> v.map(::jsValue)
    is Map<*, *> -> v.mapValues { jsValue(it.value) }
    else -> v
}

/** Calls the method as JS does and parses the JSON the promise resolved with. */
fun JsSide.ok(module: String, method: String, vararg args: Any?): JSONObject {
    // The arguments go through jsValue first, so a Kotlin Int such as 1 arrives as 1.0, just as a
    // JS caller would send it. Nested lists and maps are converted too.
    val p = ask(module, method, *args.map(::jsValue).toTypedArray())
    // Any rejection fails the test, with the module, method, code and message in the assertion
    // text.
    assertNull("$module.$method: ${p.code} ${p.message}", p.code)
    // The resolved value must be a JSON object string. Any other type fails the cast.
    return JSONObject(p.value as String)
}

/** The {status, body} of an HTTP_ERROR rejection. */
fun JsSide.httpError(module: String, method: String, vararg args: Any?): JSONObject {
    val p = ask(module, method, *args.map(::jsValue).toTypedArray())
    assertEquals("HTTP_ERROR", p.code)
    // An HTTP_ERROR rejection carries its status and body as JSON text in the message.
    return JSONObject(p.message!!)
}

/**
 * Returns the token after setting it, so callers can check the Bearer header against it.
 */
fun JsSide.signIn(userId: Long): String =
    server.issueToken(userId).also { call("TokenModule", "setUserToken", it) }

fun JSONArray.objects(): List<JSONObject> = (0 until length()).map(::getJSONObject)

fun JSONArray.ids(key: String = "id") = objects().map { it.getLong(key) }

/**
 * Each Int is truncated to one byte, so image(1, 2, 3) writes a temp .png that holds just the
 * bytes 1, 2 and 3.
 */
fun image(vararg bytes: Int): File =
    File.createTempFile("img", ".png").apply { writeBytes(bytes.map { it.toByte() }.toByteArray()) }

fun download(url: String) = URL(url).readBytes()
