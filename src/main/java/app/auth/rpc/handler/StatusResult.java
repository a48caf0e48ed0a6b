/*
 * Delivers a stored Status to an auth result listener as a failure: the status becomes an
 * AuthException, then an ErrorResult set on the listener's task state.
 */
package app.auth.rpc.handler;

import com.google.android.gms.common.api.Status;

import vendor.addon.auth.client.data.remote.TaskBridge;
import vendor.addon.auth.client.tasks.TaskHolder;
import vendor.addon.auth.client.util.result.ErrorResult;
import vendor.cloud.platform.AuthException;
import vendor.cloud.platform.auth.callbacks.AuthResultListener;

/**
 * Reports the stored status to a listener as a failed result.
 */
public final class StatusResult implements ResultCallback {
    public final Status status;

    @Override
    public final void deliverResult(AuthResultListener listener, Object... args) {
        AuthException exception = StatusErrors.toException(status);
        TaskHolder taskHolder = ((TaskBridge.ResultListener) listener).this$0;
        ErrorResult errorResult = ErrorResult.fromException(exception);
        taskHolder.state.setFailure(errorResult);
    }

    public StatusResult(Status status) {
        this.status = status;
    }
}
