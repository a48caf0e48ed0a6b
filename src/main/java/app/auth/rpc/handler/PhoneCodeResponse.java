/*
 * Reply holding the sessionInfo of the sent phone code.
 */
package app.auth.rpc.handler;

public final class PhoneCodeResponse {
    public String sessionInfo;
}
