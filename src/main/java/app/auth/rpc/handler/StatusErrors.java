/*
 * Turns a Status into an AuthException that carries its status code and status message.
 */
package app.auth.rpc.handler;

import com.google.android.gms.common.api.Status;

import vendor.cloud.platform.AuthException;

public final class StatusErrors {
    public static AuthException toException(Status status) {
        return new AuthException(status.getStatusCode(), status.getStatusMessage());
    }
}
