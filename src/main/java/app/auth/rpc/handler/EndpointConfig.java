package app.auth.rpc.handler;

import java.util.concurrent.Executor;

/** A base address and the executor its calls run on. */
public final class EndpointConfig {
    final String base;
    public final Executor transport;

    public EndpointConfig(String base, Executor transport) {
        this.base = base;
        this.transport = transport;
    }

    /**
     * Nothing is encoded: path "/token" with key "k" gives base + "/token?key=k".
     */
    public String url(String path, String apiKey) {
        return base + path + "?key=" + apiKey;
    }
}
