/*
 * The tokens of a password sign-in; it adds no fields to TokenResponse.
 */
package app.auth.rpc.handler;

public final class VerifyPasswordResponse extends TokenResponse {
}
