package app.auth.rpc.handler;

/** The services' base addresses, under the one that the system property auth.server names. */
public final class ConfigHolder {
    public final String identityUrl;
    public final String mfaUrl;
    public final String tokenUrl;

    /**
     * A trailing slash would be doubled: "x/" gives "x//mfa".
     */
    ConfigHolder(String server) {
        identityUrl = server + "/identity";
        mfaUrl = server + "/mfa";
        tokenUrl = server + "/securetoken";
    }

    /**
     * Reads the property on every call, so each new instance sees its current value.
     */
    public static ConfigHolder getInstance() {
        return new ConfigHolder(System.getProperty("auth.server", "http://localhost:8766"));
    }
}
