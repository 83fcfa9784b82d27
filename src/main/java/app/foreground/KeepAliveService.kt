/*
 * Runs a foreground service whose custom notification has two buttons. One launches an activity
 * through an action intent, and the other sends this service a start command carrying a stop
 * action. onCreate posts the notification. onStartCommand posts it again when more than 5000 ms of
 * server time have passed since the last post, then removes it if the action extra matches the
 * stop value. lastStartTime is the only state these paths share.
 */
package app.foreground

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import ad.listener.EventTracker
import app.time.ServerClock
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

/**
 * Foreground service showing a custom notification whose buttons open an activity
 * or send a command back to this service to leave the foreground state.
 */
class KeepAliveService : ForegroundServiceBase() {
    /**
     * The (server) time when the foreground notification was created the last time.
     */
    private var lastStartTime = 0L

    /**
     * Create the notification (channel) and start foreground service.
     */
    fun startForegroundNotification() {
        // On API 26 and later, the channel is created before startForeground because the builder
        // refers to the channel ID.
        val manager = getSystemService(StringDecoder.decode("",
                "")) as NotificationManager
        val builder = createNotificationBuilder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(createNotificationChannel())
        }
        builder.setSmallIcon(R.mipmap.ic_notification)
        val remoteViews = RemoteViews(getPackageName(), R.layout.notification_keep_alive)
        val intentV = Intent(getPackageName() + StringDecoder.decode("",
                ""))
        intentV.putExtra(StringDecoder.decode("",
                ""),
                StringDecoder.decode("",
                ""))
        intentV.addCategory(StringDecoder.decode("",
                ""))
        intentV.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // API 31 and later require a mutability flag on pending intents, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT is used on older versions.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intentS = Intent(this, KeepAliveService::class.java)
        intentS.putExtra(StringDecoder.decode("",
                ""),
                StringDecoder.decode("",
                ""))
        // Request codes come from elapsed realtime truncated to Int, so successive rebuilds
        // usually get differing codes.
        remoteViews.setOnClickPendingIntent(R.id.notification_open, PendingIntent.getActivity(
            this, SystemClock.elapsedRealtime().toInt(), intentV, pendingIntentFlags))
        remoteViews.setOnClickPendingIntent(R.id.notification_stop, PendingIntent.getService(
            this, SystemClock.elapsedRealtime().toInt(), intentS, pendingIntentFlags))
        builder.setContent(remoteViews)
        val notification = builder.build()
        startForeground(6111, notification)

        // Recorded after startForeground so that onStartCommand can throttle later reposts.
        lastStartTime = ServerClock.serverTimeMillis()
        EventTracker.reportStart(StringDecoder.decode("",
                ""))
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val now = ServerClock.serverTimeMillis()
        // Example: a post at 10000 followed by a command at 12000 gives a difference of 2000, so
        // nothing is reposted; a command at 16000 gives 6000, so the notification is posted again.
        // The repost runs before the action check.
        if (now - lastStartTime > 5000L) { // 5 seconds
            startForegroundNotification()
        }
        // A null intent gives a null action, which matches no branch.
        val action = intent?.getStringExtra(StringDecoder.decode("",
                ""))
        when (action) {
            StringDecoder.decode("",
                    "") -> {
                // Removes the notification but leaves the service running, so a later command more
                // than 5 s after the last post shows it again.
                stopForeground(STOP_FOREGROUND_REMOVE)
                EventTracker.reportStop(StringDecoder.decode("",
                        ""))
            }
        }
        // Returns the superclass result, which also lets LifecycleService dispatch its start
        // event.
        return super.onStartCommand(intent, flags, startId)
    }
}
