/*
 * Stand-in for the push notification SDK (not served): it keeps the subscription that its tasks
 * set; there is no push server behind it.
 */
package c.i;

import android.content.Context;
import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class PushSdk {
    public enum LogLevel { ERROR, INFO }

    // set when the app starts the SDK; tasks wait in the queue until then
    public static Context appContext;
    public static ExecutorService pendingTaskExecutor;
    public static final AtomicLong lastTaskId = new AtomicLong();
    public static final Queue<PendingTask> taskQueue = new ConcurrentLinkedQueue<>();
    // when consent is required, calls are blocked until the user has given it
    public static boolean requiresUserConsent;
    public static boolean userConsentGiven;
    // the subscription that the last task set; null before any task ran
    public static Boolean subscribed;

    // starts the SDK and runs the tasks that waited for it, in order
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        for (PendingTask task; (task = taskQueue.poll()) != null; ) {
            task.run();
        }
    }

    public static boolean isCallBlocked(String method) {
        boolean blocked = requiresUserConsent && !userConsentGiven;
        if (blocked) {
            log(LogLevel.INFO, method + " is blocked until the user gives consent.", null);
        }
        return blocked;
    }

    // new tasks wait behind the ones already queued, so they run in order
    public static boolean shouldDelayTasks() {
        return !taskQueue.isEmpty();
    }

    public static void log(LogLevel level, String message, Throwable error) {
        Log.println(level == LogLevel.ERROR ? Log.ERROR : Log.INFO, "PushSdk",
                error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }

    public static class PendingTask implements Runnable {
        public final Runnable task;
        public long taskId;

        public PendingTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
