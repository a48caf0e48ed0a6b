package app.auth.rpc.handler;

/** Settings shared by the calls of one service. */
public final class ClientSettings {
    /**
     * Shared by reference through ServiceContext.settings(), so a change affects every later call.
     */
    public String tenantId;
    public boolean versionSet;
}
