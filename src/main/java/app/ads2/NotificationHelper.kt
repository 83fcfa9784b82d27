/*
 * Posts a high-priority custom-layout notification and vibrates the device, but only when the app
 * flavor matches one of a fixed set of values. Before posting, it records analytics events,
 * including whether notifications are enabled. The flavor picks the layout, and two flavors also
 * get a progress ratio written in by updateCountdown. The same channel id is used both to create
 * the channel and to build the notification.
 */
package app.ads2

import ad.listener.EventTracker
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.novice.NoviceStore
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getAppFlavor

/**
 * Helper for showing notifications
 */
object NotificationHelper {

    /**
     * Every post uses this one id, so each new notification replaces the one still showing.
     */
    const val NOTIFICATION_ID = 1

    /**
     * Must match the id passed to NotificationCompat.Builder, or on Android 8.0+ the notification
     * would target a channel that was never created.
     */
    @JvmField
    val CHANNEL_ID: String = StringDecoder.decode("", "")

    @JvmField
    val CHANNEL_NAME: String = StringDecoder.decode("", "")


    fun showNotification(context: Context) {
        // Any flavor outside this list makes the whole call do nothing: no events, notification or
        // vibration.
        if (getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "") ||
            getAppFlavor() == StringDecoder.decode("", "")
        ) {
            // Recorded on every matching call, before the permission check, so it counts attempts
            // whether or not anything is shown.
            EventTracker.recordEventData(StringDecoder.decode("", ""))

            val notificationManager = context.getSystemService(StringDecoder.decode("", "")) as NotificationManager
            // Only one of the two events below is recorded. Posting goes ahead even when
            // notifications are disabled.
            if (notificationManager.areNotificationsEnabled()) {
                EventTracker.recordEventData(StringDecoder.decode("", ""))
            } else {
                EventTracker.recordEventData(StringDecoder.decode("", ""))
            }

            val packageName = context.packageName
            // Flavors with no entry here get null, and the notification is then built without a
            // custom content view.
            val notificationLayout = when (getAppFlavor()) {
                // Only these first two layouts get the progress text set.
                StringDecoder.decode("", "") -> RemoteViews(packageName, R.layout.Cb242bCb1bb).also { updateCountdown(it) }
                StringDecoder.decode("", "") -> RemoteViews(packageName, R.layout.CCbbbbb7081).also { updateCountdown(it) }
                StringDecoder.decode("", "") -> RemoteViews(packageName, R.layout.CCbb482bbb1)
                StringDecoder.decode("", "") -> RemoteViews(packageName, R.layout.Cbb4244Cbbb)
                StringDecoder.decode("", "") -> RemoteViews(packageName, R.layout.Cbb62bbCb6)
                StringDecoder.decode("", ""), StringDecoder.decode("", "") -> {
                    // Style 1, 2 or 3 picks a layout. Any other value yields null, as for an
                    // unknown flavor.
                    val flag = FlagStore.getStyle()
                    when (flag) {
                        1 -> RemoteViews(packageName, R.layout.CbC620bbb4b)
                        2 -> RemoteViews(packageName, R.layout.CbC92bbbb6)
                        3 -> RemoteViews(packageName, R.layout.CbCbbb6404b)
                        else -> null
                    }
                }
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") ->
                    RemoteViews(packageName, R.layout.CCbbb4506bb)
                else -> null
            }

            // The intent action is the package name plus a fixed suffix. The extra carries the
            // current flavor after a fixed prefix.
            val intent = Intent(context.getPackageName() + StringDecoder.decode("", ""))
            intent.putExtra(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + getAppFlavor()
            )
            // Android 12+ requires PendingIntents to declare mutability, so FLAG_IMMUTABLE is used
            // there.
            val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // The safe call skips wiring the click when no layout was chosen.
            notificationLayout?.setOnClickPendingIntent(
                R.id.HHggggg4773,
                PendingIntent.getActivity(context, SystemClock.elapsedRealtime().toInt(), intent, flags)
            )

            // Create notification channel (Android 8.0+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not change its importance or
                // vibration settings.
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    enableVibration(true)
                    // No delay, then 500 ms on, 500 ms off and 500 ms on.
                    val vibrationPattern = longArrayOf(0, 500, 500, 500)
                    setVibrationPattern(vibrationPattern)
                }
                notificationManager.createNotificationChannel(channel)
            }

            // Build and post notification
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.A0aa609aaaA)
                .setContent(notificationLayout)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(0, 500, 500, 500))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setTimeoutAfter(5000)
                .setAutoCancel(true)
                .build()

            val notificationManager2 = context.getSystemService(StringDecoder.decode("", "")) as NotificationManager
            notificationManager2.notify(NOTIFICATION_ID, notification)

            // Trigger vibration
            val vibrator = context.getSystemService(StringDecoder.decode("", "")) as Vibrator
            val pattern = longArrayOf(0, 500, 500, 500)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of -1 plays the waveform once.
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            } else {
                vibrator.vibrate(pattern, -1)
            }
        }
    }

    /**
     * Shows the progress ratio on the notification layout
     */
    fun updateCountdown(notificationLayout: RemoteViews) {
        // This is a float division, so current 3 and total 4 gives 0.75, shown as "0.75". A total
        // of 0 gives "Infinity", or "NaN" when current is also 0.
        val remaining = NoviceStore.getProgress().current.toFloat() / NoviceStore.getProgress().total
        val text = remaining.toString()
        notificationLayout.setTextViewText(R.id.KuKuu1283uu, text)
    }
}
