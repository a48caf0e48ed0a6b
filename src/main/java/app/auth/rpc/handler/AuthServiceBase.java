/*
 * Declares the calls the bound service answers, as abstract methods on an android.os.Binder, so
 * the bound object itself carries them. Each method takes a plain request object and the caller's
 * ClientCallback and returns nothing, so results travel only through the callback. A method that
 * declares RemoteException lets an implementation pass a failing callback call on to its own
 * caller. The others must handle such a failure inside, for example through CallbackWrapper, which
 * logs it.
 */
package app.auth.rpc.handler;

import android.os.Binder;
import android.os.RemoteException;

/** The calls the auth service answers; callers bind it and call the handler. */
public abstract class AuthServiceBase extends Binder {
    /**
     * EnrollStartRequest carries the session ID, phone number, recaptchaToken, client type, resend
     * flag, timeout and app-hash flag.
     */
    public abstract void startMfaEnrollment(EnrollStartRequest request, ClientCallback callback) throws RemoteException;

    public abstract void startMfaSignIn(MfaSignInRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handleProvider(ProviderRequest request, ClientCallback callback) throws RemoteException;

    /**
     * FetchRequest holds only a tokenKey, the kind of value AuthApiClient.withToken exchanges for
     * an ID token.
     */
    public abstract void handleFetch(FetchRequest request, ClientCallback callback);

    public abstract void handleLink(LinkRequest request, ClientCallback callback);

    public abstract void handleUpdate(UpdateRequest request, ClientCallback callback);

    public abstract void handleGeneric(GenericRequest request, ClientCallback callback);

    /**
     * Differs from verifyCustomToken: it takes a VerifyCustomTokenRequest and may throw
     * RemoteException.
     */
    public abstract void handleVerifyCustomToken(VerifyCustomTokenRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handlePassword(PasswordRequest request, ClientCallback callback);

    /**
     * DeleteRequest pairs a tokenKey with the providerId to remove.
     */
    public abstract void handleDelete(DeleteRequest request, ClientCallback callback);

    public abstract void handleLookup(LookupRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handleResend(ResendRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handleVerify(VerifyRequest request, ClientCallback callback);

    public abstract void handleUserToken(UserTokenRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handleProfileUpdate(ProfileUpdateRequest request, ClientCallback callback) throws RemoteException;

    /**
     * FinalizeCallRequest holds the pending token and a PhoneCredential.
     */
    public abstract void finalizeMfaSignIn(FinalizeCallRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handleChangeEmail(ChangeEmailRequest request, ClientCallback callback);

    public abstract void createAuthUri(UriRequest request, ClientCallback callback);

    public abstract void handleProviderLink(ProviderLinkRequest request, ClientCallback callback);

    public abstract void handleUserRecordUpdate(UserRecordUpdateRequest request, ClientCallback callback);

    public abstract void handleLinkCredential(LinkCredentialRequest request, ClientCallback callback) throws RemoteException;

    /**
     * AccountInfoRequest, like FetchRequest, holds only a tokenKey.
     */
    public abstract void handleAccountInfo(AccountInfoRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handlePhoneCode(PhoneCodeRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handleSendCode(SendCodeRequest request, ClientCallback callback) throws RemoteException;

    public abstract void sendVerificationCode(VerifyPhoneRequest request, ClientCallback callback) throws RemoteException;

    public abstract void handleNotifyVersion(NotifyVersionRequest request, ClientCallback callback) throws RemoteException;

    /**
     * RevokeRequest carries only a tenant ID.
     */
    public abstract void handleRevoke(RevokeRequest request, ClientCallback callback);

    public abstract void handleUserRecord(UserRecordRequest request, ClientCallback callback);

    /**
     * Takes a CustomTokenRequest with a token and a tenant ID, and declares no RemoteException.
     */
    public abstract void verifyCustomToken(CustomTokenRequest request, ClientCallback callback);

    public abstract void verifyPassword(VerifyPasswordRequest request, ClientCallback callback);

    public abstract void handleProviderLinkCall(ProviderLinkCallRequest request, ClientCallback callback);

    public abstract void signInWithCredential(SignInWithCredentialRequest request, ClientCallback callback) throws RemoteException;
}
