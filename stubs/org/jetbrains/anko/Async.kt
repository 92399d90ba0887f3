/*
 * Stand-in for Anko's doAsync (org.jetbrains.anko:anko-commons), which no registry here serves:
 * runs the task on a background thread with its receiver in an AnkoAsyncContext.
 */
package org.jetbrains.anko

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool()

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            // With no handler, a failure only surfaces through the Future; Anko's default handler
            // prints its stack trace.
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}
