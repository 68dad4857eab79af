/*
 * Builds the ongoing notification for ForegroundService: createChannel registers a low-importance
 * channel, and buildNotification posts to that same channel id, with a tap that opens MainActivity
 * and one button per requested action that sends its action string back to ForegroundService. On
 * Oreo and newer, createChannel must run before the notification is posted, or it will not appear.
 * Options and ActionData carry the title and buttons in.
 */
package com.norretia.cocalero.foregroundservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.norretia.cocalero.MainActivity
import com.norretia.cocalero.R

class NotificationBuilder {

    /**
     * Title shown on the notification and the buttons in display order; an empty list gives a
     * notification with no buttons.
     */
    data class Options(
        val title: String,
        val actions: List<ActionData> = emptyList(),
    )

    /**
     * text is the button label; action becomes the Intent action delivered to ForegroundService.
     */
    data class ActionData(
        val text: String,
        val action: String
    )

    companion object {
        /**
         * If running oreo or newer then a channel is required for the notification to appear
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun createChannel(context: Context){
            // The id string here is the one buildNotification passes to the builder, so the two
            // always match.
            val notificationChannel = NotificationChannel(
                context.getString(R.string.notification_connection_channel_id),
                context.getString(R.string.talk),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = context.getString(R.string.talking_notification)
                // Disables vibration for this channel
                enableVibration(false)
            }
            // Creates the required channel in the system so it can appear in the notification
            context.getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(notificationChannel)
        }
    }

    private fun actionIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(context, ForegroundService::class.java)
        intent.action = action
        // Every action uses request code 0, but PendingIntents still differ because the action
        // string is part of intent matching, so two ActionData with the same action share one
        // PendingIntent.
        return PendingIntent.getService(context, 0, intent, pendingIntentFlag(false))
    }

    /**
     * Android 12 requires explicitly setting these flags.
     */
    private fun pendingIntentFlag(mutable: Boolean): Int {
        if (Build.VERSION.SDK_INT
            >= Build.VERSION_CODES.S
        ) {
            return (if (mutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE)
        }
        // Below Android 12 no mutability flag is passed, so both mutable and immutable requests
        // give 0.
        return 0
    }

    fun buildNotification(context: Context, options: Options): Notification {
        // Creates an intent to the app
        val pendingActivityIntent = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), pendingIntentFlag(true))

        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.notification_connection_channel_id)
        )
            // Sets the notification title
            .setContentTitle(options.title)

            // Sets the notification icon for the permanent notification
            .setSmallIcon(R.drawable.ic_stat_name)

            .setColor(ContextCompat.getColor(context, R.color.ic_launcher_background))

            // Makes the notification open the activity
            .setContentIntent(pendingActivityIntent)

            // Sets the notification priority
            .setPriority(NotificationCompat.PRIORITY_MAX)


            // Disabled the sound
            .setSound(null)


            // Do not allow the user to remove the notification by swiping it away
            .setOngoing(true)

            .setOnlyAlertOnce(true)

        // Add the action buttons to the notification
        options.actions.forEach {
            // Buttons reuse the status icon, and each one gets a PendingIntent built from its own
            // action.
            builder.addAction(R.drawable.ic_stat_name, it.text, actionIntent(context, it.action))
        }
        return builder.build()
    }
}
