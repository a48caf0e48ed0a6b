/*
 * Reply type of MFA finalization, with all its fields taken from TokenResponse.
 */
package app.auth.rpc.handler;

public final class FinalizeResponse extends TokenResponse {
}
