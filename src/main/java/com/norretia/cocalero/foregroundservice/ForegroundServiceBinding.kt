/*
 * Sends every request to ForegroundService as an intent whose action string picks the operation,
 * and returns "success" or an error message instead of throwing. startOrUpdateService stores the
 * React context, then sends a start action the first time and an update action while the service
 * is known to be running. That knowledge comes from FSStateChanged events on RxBus, which the
 * subscription made after a successful start copies into fsStarted. The screen-share calls use the
 * same intent path, so they rely on startOrUpdateService having stored a context first.
 */
package com.norretia.cocalero.foregroundservice

import android.content.Intent

import androidx.core.content.ContextCompat

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.bellevo.cocalero.util.Logger
import com.norretia.cocalero.AppLifecycle
import com.norretia.cocalero.screen_share.ScreenSharingManager
import com.norretia.cocalero.utils.RxBus

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForegroundServiceBinding @Inject constructor() {
  /**
   * inject
   */
  @Inject
  lateinit var appLifecycle: AppLifecycle

  /**
   * log tag
   */
  val tag = ForegroundServiceBinding::class.simpleName!!

  /**
   * ForegroundService start flag
   */
  private var fsStarted = false

  /**
   * disposable
   */
  private val disposable = CompositeDisposable()

  /**
   * react application context
   */
  private var reactApplicationContext: ReactApplicationContext? = null

  /**
   * track the ForegroundService started state and clear subscriptions once it stops
   */
  private fun subscribeFSStarted() {
    // Only FSStateChanged events are kept; every other RxBus event is dropped by the filter before
    // the cast, so the cast cannot fail.
    RxBus.toObservable()
      .filter { it is FSStateChanged }
      .map { it as FSStateChanged }
      .subscribe { event ->
        fsStarted = event.started
        // Clearing the composite also disposes this subscription, so after a stop event fsStarted
        // stays false and the next successful start subscribes again.
        if (!event.started) disposable.clear()
      }
      .addTo(disposable)
  }

  /**
   * start foreground service
   * @param option option
   * @return RESULT_SUCCESS
   */
  private fun start(option: ((Intent) -> Unit)? = null): String? {
    // If no context has been stored yet, or it has no application context, the run block below
    // returns a fixed message, which callers treat as failure.
    return reactApplicationContext?.applicationContext?.let { applicationContext ->
      val intent = Intent(applicationContext, ForegroundService::class.java)
      // The caller's lambda sets the action and any extras before the action is inspected, so it
      // decides which branch is taken.
      option?.invoke(intent)
      try {
        // Only the start action is gated on the foreground check and sent with
        // startForegroundService; update and screen-share actions always go through plain
        // startService.
        if (intent.action == Actions.FS.START) {
          if (!appLifecycle.foreground) {
            // background status error
            return ERROR_START_BACKGROUND
          }
          ContextCompat.startForegroundService(applicationContext, intent)
        } else {
          applicationContext.startService(intent)
        }
        return RESULT_SUCCESS
      } catch (e: SecurityException) {
        Logger.e(tag, e)
        return e.message
      } catch (e: IllegalStateException) {
        Logger.e(tag, e)
        return e.message
      } catch (e: RuntimeException) {
        Logger.e(tag, e)
        return e.message
      }
    } ?: run {
      Logger.w(tag, "start: reactApplicationContext is null")
      return "reactApplicationContext is null"
    }
  }

  /**
   * start or update foreground service
   * @param reactApplicationContext reactApplicationContext
   * @return success: RESULT_SUCCESS, error: error message
   */
  fun startOrUpdateService(reactApplicationContext: ReactApplicationContext): String? {
    Logger.d(tag, "startService: $reactApplicationContext")
    this.reactApplicationContext = reactApplicationContext
    // fsStarted is true only between an FSStateChanged(true) and an FSStateChanged(false) event,
    // so an update is sent only then.
    return if (fsStarted) {
      start { intent -> intent.action = Actions.FS.UPDATE }
    } else {
      val result = start { intent -> intent.action = Actions.FS.START }
      // The subscription is made only after a start call succeeds, so a failed or
      // background-blocked start leaves no listener behind.
      if (result == RESULT_SUCCESS) {
        // ForegroundService start success
        subscribeFSStarted()
      }
      result
    }
  }

  /**
   * start screen share
   * @param config config
   * @return success: RESULT_SUCCESS, error: error message
   */
  fun startScreenShare(config: ReadableMap): String? {
    // The config map is turned into extras on the same intent, so the service gets the action and
    // the share data in one delivery.
    return start { intent ->
      intent.action = Actions.SS.START
      intent.putExtras(ScreenSharingManager.ScreenShareData.toBundle(config))
    }
  }

  /**
   * stop screen share
   * @return success: RESULT_SUCCESS, error: error message
   */
  fun stopScreenShare(): String? {
    return start { intent -> intent.action = Actions.SS.STOP }
  }

  /**
   * companion object
   */
  companion object {
    /**
     * result success
     */
    const val RESULT_SUCCESS = "success"

    /**
     * error ForegroundService has already started
     */
    const val ERROR_START_ALREADY_STARTED = "error start already started"

    /**
     * error start ForegroundService from the background
     */
    const val ERROR_START_BACKGROUND = "error start background"
  }
}
