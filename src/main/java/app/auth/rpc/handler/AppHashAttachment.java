/*
 * Carries the app signature hash to attach to verification request bodies.
 */
package app.auth.rpc.handler;

public final class AppHashAttachment {
    public final String appSignatureHash;

    public AppHashAttachment(String appSignatureHash) {
        this.appSignatureHash = appSignatureHash;
    }
}
