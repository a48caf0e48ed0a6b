/*
 * Callback that hands an AuthResultListener any number of result arguments.
 */
package app.auth.rpc.handler;

import vendor.cloud.platform.auth.callbacks.AuthResultListener;

public interface ResultCallback {
    void deliverResult(AuthResultListener listener, Object... args);
}
