/*
 * runAsync, execute and submit all hand work to one shared cached thread pool, which creates
 * threads on demand and reuses idle ones. runOnUiThread puts work on the main thread.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The bidding adapters' threads: network work off the main thread, showing on it. */
object S2SThreadUtils {
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runAsync(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun <T> submit(task: Callable<T>): Future<T> = executor.submit(task)

    @JvmStatic
    fun runOnUiThread(task: Runnable) {
        // On the main thread the task runs before this returns; from any other thread it is queued
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
