/*
 * Adapts ApiCalls.Listener to the caller's ClientCallback, the last link of the listener chains
 * built in this package. Each outcome is forwarded once. When the caller's side throws
 * RemoteException, the result is dropped and only logged, so no exception reaches the thread that
 * delivered it.
 */
package app.auth.rpc.handler;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import vendor.cloud.mobile.services.common.logging.LogHelper;
import vendor.cloud.mobile.services.internal.api.ApiCalls;

/** Hands a result to the caller's callback; a RemoteException is logged, not thrown. */
public final class CallbackWrapper implements ApiCalls.Listener {
    /**
     * The caller's callback that receives both outcomes.
     */
    final ClientCallback callback;
    final LogHelper logger;

    public CallbackWrapper(ClientCallback callback, LogHelper logger) {
        this.callback = callback;
        this.logger = logger;
    }

    @Override
    public void onResponse(Object response) {
        try {
            callback.onSuccess(response);
        } catch (RemoteException e) {
            log(e);
        }
    }

    @Override
    public void onFailure(Status status) {
        try {
            callback.onFailure(status);
        } catch (RemoteException e) {
            log(e);
        }
    }

    /**
     * Attaches the exception so its stack trace is logged under logger.tag.
     */
    void log(RemoteException e) {
        Log.e(logger.tag, logger.format("RemoteException when sending a result"), e);
    }
}
