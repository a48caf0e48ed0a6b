/*
 * Reply holding the sessionInfo that identifies the started enrollment.
 */
package app.auth.rpc.handler;

public final class EnrollStartResponse {
    public String sessionInfo;
}
