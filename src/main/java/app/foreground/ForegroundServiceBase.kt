/*
 * Provides a lifecycle-aware service base that sets up a notification builder and a notification
 * channel for a foreground notification. Both read their channel ID from getChannelId, so a
 * subclass that overrides it keeps the builder and channel matched. On API 26 and later, the
 * channel must be registered with the notification manager before a notification built from this
 * builder is posted.
 */
package app.foreground

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.util2.StringDecoder

/**
 * Base class of foreground service.
 */
open class ForegroundServiceBase : LifecycleService() {

    /**
     * Create notification builder to build Notification object for creating notification.
     *
     * @return
     *   The notification builder.
     */
    fun createNotificationBuilder(): NotificationCompat.Builder {
        // Maximum priority, ongoing and no auto-cancel keep the notification pinned while the
        // service runs. The single zero-length vibration entry and the null sound keep it silent.
        val builder = NotificationCompat.Builder(this, getChannelId())
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setOngoing(true)
        builder.setGroupSummary(false)
        builder.setAutoCancel(false)
        builder.setVibrate(longArrayOf(0L))
        builder.setSound(null)
        return builder
    }

    /**
     * Create the notification channel for the foreground notification.
     *
     * @return
     *   The notification channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(): NotificationChannel {
        // High importance makes the channel's notifications prominent, but the lines below still
        // silence them with no sound and a zero-length vibration pattern.
        val channel = NotificationChannel(getChannelId(), getChannelName(), NotificationManager.IMPORTANCE_HIGH)
        channel.setDescription("")
        channel.setVibrationPattern(longArrayOf(0L))
        channel.setSound(null, null)
        channel.enableVibration(true)
        return channel
    }

    open fun getChannelId(): String {
        return StringDecoder.decode("",
                "")
    }

    open fun getChannelName(): String {
        return StringDecoder.decode("",
                "")
    }

    /**
     * KeepAliveService passes the literal 6111 to startForeground instead of calling this, so
     * overriding it does not change the ID it uses.
     */
    open fun getNotificationId(): Int {
        return 6111
    }
}
