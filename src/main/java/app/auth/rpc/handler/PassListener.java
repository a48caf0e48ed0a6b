package app.auth.rpc.handler;

import com.google.android.gms.common.api.Status;

import vendor.cloud.mobile.services.internal.api.ApiCalls;

/** Passes a response or failure on to the next listener; subclasses change what goes on. */
public class PassListener implements ApiCalls.Listener {
    /**
     * Subclasses call next directly when they forward a changed response.
     */
    public final ApiCalls.Listener next;

    public PassListener(ApiCalls.Listener next) {
        this.next = next;
    }

    /**
     * A subclass that overrides only onResponse still forwards failures unchanged.
     */
    @Override
    public void onResponse(Object response) {
        next.onResponse(response);
    }

    @Override
    public void onFailure(Status status) {
        next.onFailure(status);
    }
}
