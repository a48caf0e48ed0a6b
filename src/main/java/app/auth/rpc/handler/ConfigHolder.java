package app.auth.rpc.handler;

/** The services' base addresses, under the one set by the system property auth.server. */
public final class ConfigHolder {
    static ConfigHolder instance;
    public final String identityUrl;
    public final String mfaUrl;
    public final String tokenUrl;

    ConfigHolder(String server) {
        identityUrl = server + "/identity";
        mfaUrl = server + "/mfa";
        tokenUrl = server + "/securetoken";
    }

    public static synchronized ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder(System.getProperty("auth.server", "http://localhost:8766"));
        }
        return instance;
    }
}
