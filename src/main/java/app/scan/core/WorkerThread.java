/*
 * Starts a HandlerThread at construction and keeps a Handler bound to its looper, so callers can
 * queue work on one background thread. After quit, the stopped flag makes post and postDelayed
 * silently drop new tasks. removeCallbacks is not gated by that flag.
 */
package app.scan.core;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class WorkerThread {

    private final HandlerThread thread;

    private final Handler handler;

    private boolean stopped;

    public WorkerThread(String name, int priority) {
        thread = new HandlerThread(name, priority);
        thread.start();
        handler = new Handler(thread.getLooper());
        stopped = false;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public void post(Runnable r) {
        if (!stopped) {
            this.handler.post(r);
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (!stopped) {
            this.handler.postDelayed(r, delayMillis);
        }
    }

    public void quit() {
        // quitSafely exists only from API 18, so older devices fall back to quit, which drops
        // pending messages instead of letting already-due ones run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            thread.quit();
        } else {
            thread.quitSafely();
        }
        stopped = true;
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
