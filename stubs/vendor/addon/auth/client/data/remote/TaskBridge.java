// Stands in for the add-on's bridge from auth results to client tasks.
package vendor.addon.auth.client.data.remote;

import vendor.addon.auth.client.tasks.TaskHolder;
import vendor.cloud.platform.auth.callbacks.AuthResultListener;

public final class TaskBridge {
    public static final class ResultListener implements AuthResultListener {
        public final TaskHolder this$0;

        public ResultListener(TaskHolder task) {
            this$0 = task;
        }
    }
}
