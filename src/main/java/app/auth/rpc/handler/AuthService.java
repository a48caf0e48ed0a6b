package app.auth.rpc.handler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.arena.esportes.R;

/** Hands out the auth call handler to the callers that bind it. */
public final class AuthService extends Service {
    /**
     * Each bind gets a new handler, built with the app's API key.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new AuthCallHandler(this, getString(R.string.auth_api_key));
    }
}
