/*
 * Gives call sites a level-named logging API that formats printf-style messages and forwards them
 * to Timber. Every public method funnels into prepareLog, which formats the message, attaches a
 * throwable's stack trace if one is given, and then calls execute. execute sends the result to
 * Timber under the caller's tag. trace logs the calling class and method name at debug level.
 */
package com.bellevo.cocalero.util

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import timber.log.Timber

object Logger {

    fun v(tag: String, message: String, vararg args: Any) =
        prepareLog(tag, Log.VERBOSE, message = message, args = args)

    fun d(tag: String, message: String, vararg args: Any) =
        prepareLog(tag, Log.DEBUG, message = message, args = args)

    fun i(tag: String, message: String, vararg args: Any) =
        prepareLog(tag, Log.INFO, message = message, args = args)

    fun w(tag: String, message: String, vararg args: Any) =
        prepareLog(tag, Log.WARN, message = message, args = args)

    fun e(tag: String, message: String, vararg args: Any) =
        prepareLog(tag, Log.ERROR, message = message, args = args)

    /**
     * The message defaults to empty, so e(tag, ex) formats "" and logs only the stack trace of ex.
     */
    fun e(tag: String, t: Throwable, message: String = "", vararg args: Any) =
        prepareLog(tag, Log.ERROR, t, message, args = args)

    fun a(tag: String, message: String, vararg args: Any) =
        prepareLog(tag, Log.ASSERT, message = message, args = args)

    fun a(tag: String, t: Throwable, message: String = "", vararg args: Any) =
        prepareLog(tag, Log.ASSERT, t, message, args = args)

    /**
     * Formats the message with [args], appends the stack trace of [t] if given
     * and logs it with the given tag.
     *
     * @param priority Log level. See [Log] for constants.
     */
    private fun prepareLog(
        tag: String,
        priority: Int,
        t: Throwable? = null,
        message: String = "",
        vararg args: Any
    ) {
        // Parameters are read-only, so the formatted text is built in a local copy. If
        // String.format throws, for example on "100%" with no args, the raw message is kept
        // unchanged instead of the call failing.
        var logMessage = message

        // get message from param and throwable

        try {
            // In case of invalid format by malformation of user, it is dealt with an exception.
            logMessage = String.format(logMessage, *args)
        } catch (ignored: Exception) {

        }

        // A blank message yields only the stack trace. Otherwise the stack trace follows the
        // message after a newline.
        if (t != null) {
            logMessage =
                if (logMessage.isNullOrBlank()) getStackTraceString(t) else logMessage + "\n" + getStackTraceString(
                    t
                )
        }

        execute(priority, tag, logMessage, t)
    }

    /**
     * Converts a throwable into a log message.
     */
    private fun getStackTraceString(t: Throwable): String {
        // 256 is only the starting capacity, and the writer grows for longer traces.
        val sw = StringWriter(256)
        // Auto-flush is off, so the flush below must run before the buffer is read.
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    private fun execute(priority: Int, tag: String, message: String, t: Throwable?) {
        // Timber.tag applies to the next log call only, so the tag and the log call must stay
        // chained together.
        Timber.tag(tag).log(priority, message)
    }

    fun trace() {
        // Frame 3 is taken as the method that called trace. This depends on the number of frames
        // above it, so wrapping trace in another helper shifts which method is reported.
        val className = Thread.currentThread().stackTrace[3].className.split(".").last()
        val methodName = Thread.currentThread().stackTrace[3].methodName
        execute(Log.DEBUG, "trace", "$className::$methodName()", null)
    }
}
