/*
 * Reply type for /verifyCustomToken, with all its fields taken from TokenResponse.
 */
package app.auth.rpc.handler;

public final class CustomTokenResponse extends TokenResponse {
}
