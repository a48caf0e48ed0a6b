/*
 * Input holding the version string to report.
 */
package app.auth.rpc.handler;

public final class NotifyVersionRequest {
    public String version;
}
