/*
 * Runs a foreground service with an ongoing notification for voice chat or the lobby, whose
 * buttons send Actions.VC intents back to it. onStartCommand routes intents to the FS, VC and SS
 * handlers, and RxBus events subscribed in onCreate drive notification refreshes and shutdown. The
 * started flag and currentForegroundServiceType are shared state: startService sets them and
 * stopService clears them. UPDATE does nothing until a START has run.
 */
package com.norretia.cocalero.foregroundservice

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevo.cocalero.util.Logger
import com.bellevo.cocalero.util.react.EventEmitter
import com.bellevo.cocalero.util.react.ReactContextHolder
import com.norretia.cocalero.R
import com.norretia.cocalero.react_native_bridge.rn_pingpong.AppKilledBusEvent
import com.norretia.cocalero.screen_share.ScreenSharingManager
import com.norretia.cocalero.utils.BusEvent
import com.norretia.cocalero.utils.RxBus
import com.norretia.cocalero.voice_chat.VCEvent
import com.norretia.cocalero.voice_chat.VoiceChatManager
import com.norretia.cocalero.voice_chat.entity.LeaveConfig

import dagger.hilt.android.AndroidEntryPoint

import io.agora.rtc2.Constants
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import javax.inject.Inject

@AndroidEntryPoint
class ForegroundService : Hilt_ForegroundService() {

    private val tag = ForegroundService::class.java.simpleName
    /**
     * Used by both startForeground and notify, so every refresh replaces the foreground
     * notification instead of adding a second one.
     */
    private val notificationID = 1234
    private val notificationBuilder = NotificationBuilder()
    /**
     * Off until a NotificationEvent.Update turns it on; stopService resets it.
     */
    private var showMuteAction = false
    /**
     * Holds the RxBus subscription from onCreate. Once stopService or onDestroy clears it, no bus
     * events reach this service.
     */
    private val disposable = CompositeDisposable()

    @Inject
    lateinit var voiceChatManager: VoiceChatManager

    @Inject
    lateinit var eventEmitter: EventEmitter

    @Inject
    lateinit var screenSharingManager: ScreenSharingManager

    @Inject
    lateinit var reactContextHolder: ReactContextHolder

    /**
     * Changed only through changeStarted so that every transition posts FSStateChanged;
     * shouldUpdateService uses it to ignore UPDATE before START.
     */
    private var started = false
    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Tries the FS, VC and SS handlers in order and stops at the first that claims the action. A
     * null or unmatched action is logged. START_NOT_STICKY means the system won't recreate the
     * service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        val action: String? = intent.action
        if (action != null) {
            if (handleFSActions(intent)) {
                return START_NOT_STICKY
            }
            if (handleVCActions(intent)) {
                return START_NOT_STICKY
            }
            if (handleSSActions(intent)) {
                return START_NOT_STICKY
            }
        }
        Logger.e(tag, "unknown action: $action")
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        // If the stream errors, the empty handler drops the error and the subscription ends.
        RxBus
            .toObservable()
            .subscribe(
                { busEvent ->
                    handleRxBusEvent(busEvent)
                }, {
                })
            .addTo(disposable)
    }

    /**
     * changeStarted(false) posts FSStateChanged(false) only if stopService has not already cleared
     * the flag.
     */
    override fun onDestroy() {
        screenSharingManager.recycle()
        disposable.clear()
        changeStarted(false)
        super.onDestroy()
    }

    /**
     * The started flag and FSStateChanged(true) are set before startForeground, so they stand even
     * if it throws. updateService also calls this to re-enter the foreground with a new type.
     */
    private fun startService() {
        changeStarted(true)
        val foregroundServiceType = availableForegroundServiceType()
        Logger.d(tag, "ForegroundService : startService $foregroundServiceType")
        try {
            ServiceCompat.startForeground(
                this,
                notificationID,
                createNotification(),
                foregroundServiceType
            )
        } catch (e: SecurityException) {
            // A SecurityException is logged and reported. Returning here leaves
            // currentForegroundServiceType at its earlier value.
            Logger.e(tag, e)
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }
        // Recorded only after startForeground succeeds. It is null before that and again after
        // stopService, so shouldUpdateService compares against the type actually in effect.
        currentForegroundServiceType = foregroundServiceType
    }

    /**
     * Returns 0 below Android 11 (R) and MICROPHONE on R through 13. From Android 14, it returns
     * MICROPHONE only with RECORD_AUDIO granted, otherwise SPECIAL_USE.
     */
    private fun availableForegroundServiceType(): Int {
        var foregroundServiceType = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            foregroundServiceType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
        }
        return foregroundServiceType
    }

    private var currentForegroundServiceType: Int? = null
    /**
     * Always false below Android 14 or when not started. Example: the service started as
     * SPECIAL_USE and the user later grants RECORD_AUDIO; the available type becomes MICROPHONE,
     * they differ, and the service restarts.
     */
    private fun shouldUpdateService(): Boolean {
        if (!started) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return false
        return currentForegroundServiceType == null
                || currentForegroundServiceType != availableForegroundServiceType()
    }



    /**
     * Handles Actions.FS.UPDATE; startService re-issues startForeground with the new type and the
     * same notification ID.
     */
    private fun updateService() {
        if (!shouldUpdateService()) return
        // restart service
        startService()
    }



    /**
     * Clears the bus subscription first. While voice chat is connected, it only asks the manager
     * to leave and keeps running. Otherwise it stops screen share, resets the mute button and the
     * started flag, sends fs_finished, removes the notification and stops itself.
     */
    private fun stopService() {
        Logger.d(tag, "ForegroundService : stopService")
        disposable.clear()

        if (voiceChatManager.isConnected()) {
            voiceChatManager.leave(LeaveConfig(false))
        } else {
            screenSharingManager.stop()
            showMuteAction = false
            changeStarted(false)
            eventEmitter.sendEvent(
                ForeConstants.EMIT_EVENT_FOREGROUND_SERVICE,
                ForeConstants.EMIT_ACTION_FS_FINISHED
            )

            stopForeground(STOP_FOREGROUND_REMOVE)
            currentForegroundServiceType = null
            stopSelf()
        }
    }

    /**
     * Keeps the service while the manager still reports connected and only refreshes the
     * notification; otherwise it stops everything.
     */
    private fun stopCheck() {
        if (voiceChatManager.isConnected()) {
            updateNotification()
        } else {
            stopService()
        }
    }

    /**
     * Posts nothing and returns false when the value is unchanged, so each real transition sends
     * exactly one FSStateChanged.
     */
    private fun changeStarted(started: Boolean): Boolean {
        if (this.started == started) return false
        this.started = started
        RxBus.send(FSStateChanged(started))
        return true
    }

    /**
     * Disconnect is always shown. The toggle appears only while showMuteAction is set, reading
     * unmute when muted and mute otherwise.
     */
    private fun createVoiceChatOptions(): NotificationBuilder.Options {
        val actions = mutableListOf(
            NotificationBuilder.ActionData(
                text = getString(R.string.disconnect),
                action = Actions.VC.LEAVE
            )
        )
        if (showMuteAction)
            if (voiceChatManager.isMuted()) {
                actions.add(
                    NotificationBuilder.ActionData(
                        text = getString(R.string.unmute),
                        action = Actions.VC.UN_MUTE
                    )
                )
            } else {
                actions.add(
                    NotificationBuilder.ActionData(
                        text = getString(R.string.mute),
                        action = Actions.VC.MUTE
                    )
                )
            }
        return NotificationBuilder.Options(
            title = getString(R.string.talking),
            actions = actions
        )
    }

    private fun createContentOptions(): NotificationBuilder.Options {
        return NotificationBuilder.Options(title = getString(R.string.staying_lobby))
    }

    /**
     * Uses voice chat options while connected and the lobby title otherwise, both for the first
     * notification and for refreshes.
     */
    private fun createNotification(): Notification {
        val options =
            if (voiceChatManager.isConnected()) createVoiceChatOptions() else createContentOptions()

        return notificationBuilder.buildNotification(this, options)
    }

    private fun updateNotification() {
        val notification = createNotification()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationID, notification)
    }

    private fun setShowMuteAction(showMuteAction: Boolean) {
        this.showMuteAction = showMuteAction
        updateNotification()
    }

    /**
     * On AppKilledBusEvent, an active voice chat keeps the service running.
     */
    private fun handleAppKilledCheck() {
        if (voiceChatManager.isConnected()) return
        stopService()
    }

    //region handle actions

    private fun handleFSActions(intent: Intent): Boolean {
        // Comparing the let result with true turns a null action or unmatched string into false,
        // so the next handler is tried. This log runs for every intent.
        Logger.d(tag, "handleFSActions: ${intent.action}")
        return true == intent.action?.let { action ->
            when (action) {
                Actions.FS.START -> {
                    startService()
                    true
                }

                Actions.FS.UPDATE -> {
                    updateService()
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Only calls the manager. The notification is refreshed later by handleVCBusEvent on OnMuted
     * or OnUnMuted.
     */
    private fun handleVCActions(intent: Intent): Boolean {
        Logger.d(tag, "handleVCActions: ${intent.action}")
        return true == intent.action?.let { action ->
            when (action) {
                Actions.VC.MUTE -> {
                    voiceChatManager.mute()
                    true
                }

                Actions.VC.UN_MUTE -> {
                    voiceChatManager.unMute()
                    true
                }

                Actions.VC.LEAVE -> {
                    voiceChatManager.leave()
                    true
                }

                else -> false
            }
        }
    }

    private fun handleSSActions(intent: Intent): Boolean {
        Logger.d(tag, "handleSSActions: ${intent.action}")
        return true == intent.action?.let { action ->
            when (action) {
                Actions.SS.START -> {
                    // START requires extras; an intent without them throws at the !! before screen
                    // sharing starts.
                    val bundle: Bundle = intent.extras!!
                    screenSharingManager.start(bundle)
                    true
                }

                Actions.SS.STOP -> {
                    screenSharingManager.stop()
                    true
                }

                else -> false
            }
        }
    }
    //endregion

    //region handle bus events
    private fun handleRxBusEvent(busEvent: BusEvent) {
        // order is important
        handleRNPingPongBusEvent(busEvent) || handleNotificationBusEvent(busEvent)
                || handleVCBusEvent(busEvent)
    }

    /**
     * First in the bus chain, so AppKilledBusEvent is claimed here before the other handlers see
     * it.
     */
    private fun handleRNPingPongBusEvent(busEvent: BusEvent): Boolean {
        when (busEvent) {
            is AppKilledBusEvent -> {
                handleAppKilledCheck()
                return true
            }
        }
        return false
    }

    private fun handleNotificationBusEvent(busEvent: BusEvent): Boolean {
        when (busEvent) {
            is NotificationEvent.Update -> {
                setShowMuteAction(busEvent.showMuteAction)
                return true
            }
        }
        return false
    }

    /**
     * Claims every listed VCEvent subtype, including OnConnected, which does nothing. Other events
     * return false.
     */
    private fun handleVCBusEvent(busEvent: BusEvent): Boolean {
        when (busEvent) {

            is VCEvent.OnMuted -> {
                updateNotification()
                return true
            }

            is VCEvent.OnUnMuted -> {
                updateNotification()
                return true
            }

            is VCEvent.OnConnected -> {
                // nothing to do
                return true
            }

            is VCEvent.OnDisconnected -> {
                // The stop check is skipped while isRejoin() reports true.
                if (!voiceChatManager.isRejoin()) {
                    stopCheck()
                }
                return true
            }

            is VCEvent.OnError -> {
                // Only ERR_JOIN_CHANNEL_REJECTED leads to a stop check; other codes are claimed and
                // ignored.
                if (busEvent.err == Constants.ERR_JOIN_CHANNEL_REJECTED) {
                    stopCheck()
                }
                return true
            }

            is VCEvent.OnConnectionStateChanged -> {
                val state = busEvent.state
                // Acts only on state 5 (failed) and the disconnected state. With a ban by the
                // server it leaves voice chat and then runs stopCheck whatever isRejoin() says. Any
                // other reason runs stopCheck only when isRejoin() is false.
                if (state == 5 ||
                    state == Constants.CONNECTION_STATE_DISCONNECTED
                ) {
                    if (busEvent.reason == Constants.CONNECTION_CHANGED_BANNED_BY_SERVER) {
                        voiceChatManager.leave()
                        stopCheck()
                    } else if (!voiceChatManager.isRejoin()) {
                        stopCheck()
                    }
                }
                return true
            }
        }
        return false
    }
    //endregion
}
