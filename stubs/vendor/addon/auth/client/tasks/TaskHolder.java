// Stands in for the add-on's client task: it holds the task's outcome.
package vendor.addon.auth.client.tasks;

import vendor.addon.auth.client.util.result.ErrorResult;

public final class TaskHolder {
    public final State state = new State();

    public static final class State {
        public ErrorResult failure;

        public void setFailure(ErrorResult failure) {
            this.failure = failure;
        }
    }
}
