package app.auth.rpc.handler;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** The caller's callback: handed in with each call. */
public interface ClientCallback {
    /**
     * All three may throw RemoteException; CallbackWrapper catches it for onSuccess and onFailure.
     */
    void acknowledge() throws RemoteException;

    void onSuccess(Object result) throws RemoteException;

    void onFailure(Status status) throws RemoteException;
}
