/*
 * Completes a request tracked in PendingRequestStore. Both callbacks ask the store's answer method
 * which wrappers to notify, then call each one after the store's lock has been released.
 */
package app.auth.rpc.handler;

import com.google.android.gms.common.api.Status;

import vendor.cloud.mobile.services.internal.api.ApiCalls;

/** Hands the answer of one verification request to every caller attached under its key. */
public final class PendingResponseListener implements ApiCalls.Listener {
    final PendingRequestStore store;
    final CallbackWrapper wrapper;
    final String key;

    public PendingResponseListener(PendingRequestStore store, CallbackWrapper wrapper, String key) {
        this.store = store;
        this.wrapper = wrapper;
        this.key = key;
    }

    @Override
    public void onResponse(Object response) {
        // The list holds the owner and the attached wrappers, or just the owner when its entry was
        // replaced or cleared.
        for (CallbackWrapper each : store.answer(key, wrapper, response)) {
            each.onResponse(response);
        }
    }

    @Override
    public void onFailure(Status status) {
        // Passes null to answer, which removes the entry, so the key is free for a new request.
        for (CallbackWrapper each : store.answer(key, wrapper, null)) {
            each.onFailure(status);
        }
    }
}
