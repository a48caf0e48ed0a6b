/*
 * Receives authentication service calls, checks each request, wraps the caller's callback in a
 * CallbackWrapper with the shared logger, and hands the work to the AuthApiClient by one of three
 * routes. Calls that need a stored user token pass a token key and a listener to
 * apiClient.withToken. Others call a serviceHolder method directly. The rest post a payload to a
 * URL built from a ServiceContext endpoint and API key. The phone-code starts also share the
 * PendingRequestStore: a repeated key joins the running request unless a resend is forced, and a
 * new request is tracked before it is posted so its reply can be routed back through the store.
 */
package app.auth.rpc.handler;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import support.util.Checks;
import vendor.cloud.mobile.services.common.logging.LogHelper;
import vendor.cloud.mobile.services.internal.api.ApiCalls;
import vendor.cloud.platform.auth.EmailLinkInfo;
import vendor.cloud.platform.auth.PhoneCredential;
import vendor.cloud.platform.auth.PhoneFactorInfo;
import vendor.cloud.platform.auth.ProfileChange;
import vendor.cloud.platform.auth.ProviderCredential;

/**
 * Handles incoming service calls by building the request bodies and passing them to the {@link
 * AuthApiClient}. Phone verification requests are tracked by the {@link PendingRequestStore}.
 */
public final class AuthCallHandler extends AuthServiceBase {
    /**
     * Shared by every handler method and listener; its tag and format prefix are used for the
     * warnings and errors logged here.
     */
    public static final LogHelper logger = new LogHelper("FirebaseAuth", "FirebaseAuthFallback:");
    /**
     * Built once in the constructor around a ServiceContext; methods that post directly cast its
     * serviceHolder back to ServiceContext to reach the endpoints, the API key and the shared
     * client settings.
     */
    public final AuthApiClient apiClient;
    /**
     * Keyed by session id or phone number, it holds the callbacks of phone verification requests
     * in flight and supplies the app signature used for the app hash.
     */
    public final PendingRequestStore pendingStore;

    @Override
    public final void startMfaEnrollment(EnrollStartRequest enrollStartRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(enrollStartRequest);
        Checks.notNull(clientCallback);
        // The session id is the dedup key and is read before any emptiness check, so a null
        // request field reaches hasPending as is.
        String sessionId = enrollStartRequest.sessionId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        // A request for this key is already running: join it unless a resend is forced.
        if (this.pendingStore.hasPending(sessionId)) {
            if (!enrollStartRequest.forceResend) {
                this.pendingStore.attach(wrapper, sessionId);
                return;
            }
            // A forced resend drops the old entry so the track call below starts a fresh one under
            // the same key.
            this.pendingStore.clear(sessionId);
        }
        long timeout = enrollStartRequest.timeout;
        boolean appHashEnabled = enrollStartRequest.appHashEnabled;
        String str = enrollStartRequest.idToken;
        String sessionId2 = enrollStartRequest.sessionId;
        String phone = enrollStartRequest.phone;
        String recaptchaToken = enrollStartRequest.recaptchaToken;
        String clientType = enrollStartRequest.clientType;
        // The session id must be non-empty before the payload is built; an empty id is rejected by
        // Checks.notEmpty and nothing is tracked or sent.
        Checks.notEmpty(sessionId2);
        EnrollStartPayload payload = new EnrollStartPayload(str, sessionId2, phone, recaptchaToken, clientType);
        // The app hash is added only when a positive timeout and the flag are both set; for
        // example timeout 0 with the flag on sends no hash and logs a warning.
        if (shouldAttachAppHash(timeout, appHashEnabled)) {
            payload.appHash = new AppHashAttachment(this.pendingStore.appSignature());
        }
        // Tracking must come before the post so a reply, or a later call that attaches to this
        // key, finds the entry.
        this.pendingStore.track(sessionId, wrapper, timeout, appHashEnabled);
        AuthApiClient apiClient = this.apiClient;
        // Binds the reply to this key and wrapper, so the store can deliver the result to every
        // callback attached meanwhile.
        PendingResponseListener listener = new PendingResponseListener(pendingStore, wrapper, sessionId);
        Checks.notNull(payload);
        Checks.notNull(listener);
        EnrollStartListener startListener = new EnrollStartListener(listener);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        Checks.notNull(payload);
        Checks.notNull(startListener);
        // The tenant id is written into the shared client settings only when non-empty; a null or
        // empty one leaves the previously set tenant in place.
        if (!TextUtils.isEmpty(payload.tenantId)) {
            serviceContext.settings().tenantId = payload.tenantId;
        }
        EndpointConfig endpoint = serviceContext.mfaEndpoint;
        // The URL is the MFA endpoint's path plus the API key; the reply is parsed as
        // EnrollStartResponse over that endpoint's transport.
        ApiCalls.post(endpoint.url("/mfaEnrollment:start", serviceContext.apiKey), payload, startListener, EnrollStartResponse.class, endpoint.transport);
    }

    @Override
    public final void startMfaSignIn(MfaSignInRequest mfaSignInRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(mfaSignInRequest);
        Checks.notNull(clientCallback);
        // The phone number is the dedup key; a null phoneInfo fails here before the store is
        // touched.
        String str = mfaSignInRequest.phoneInfo.phoneNumber;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        // A request for this number is already running: join it unless a resend is forced.
        if (this.pendingStore.hasPending(str)) {
            if (!mfaSignInRequest.forceResend) {
                this.pendingStore.attach(wrapper, str);
                return;
            }
            this.pendingStore.clear(str);
        }
        long timeout = mfaSignInRequest.timeout;
        boolean appHashEnabled = mfaSignInRequest.appHashEnabled;
        String pendingToken = mfaSignInRequest.pendingToken;
        PhoneFactorInfo phoneInfo = mfaSignInRequest.phoneInfo;
        // The factor id is sent as the second payload field alongside the pending token that
        // identifies the half-finished sign-in.
        String key = phoneInfo.factorId;
        String phone = phoneInfo.phoneNumber;
        String tenantId = mfaSignInRequest.tenantId;
        String recaptchaToken = mfaSignInRequest.recaptchaToken;
        String clientType = mfaSignInRequest.clientType;
        // An empty phone number is rejected here, after the dedup check has already used it as a
        // key.
        Checks.notEmpty(phone);
        SignInPayload payload = new SignInPayload(pendingToken, key, phone, tenantId, recaptchaToken, clientType);
        if (shouldAttachAppHash(timeout, appHashEnabled)) {
            payload.appHash = new AppHashAttachment(this.pendingStore.appSignature());
        }
        this.pendingStore.track(str, wrapper, timeout, appHashEnabled);
        AuthApiClient apiClient = this.apiClient;
        PendingResponseListener listener = new PendingResponseListener(pendingStore, wrapper, str);
        Checks.notNull(payload);
        Checks.notNull(listener);
        MfaSignInListener signInListener = new MfaSignInListener(listener);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        Checks.notNull(payload);
        Checks.notNull(signInListener);
        // As in enrollment, a non-empty tenant id overwrites the shared settings before the
        // request goes out.
        if (!TextUtils.isEmpty(payload.tenantId)) {
            serviceContext.settings().tenantId = payload.tenantId;
        }
        EndpointConfig endpoint = serviceContext.mfaEndpoint;
        // Posts to the sign-in start path of the MFA endpoint; the reply is parsed as
        // MfaSignInResponse.
        ApiCalls.post(endpoint.url("/mfaSignIn:start", serviceContext.apiKey), payload, signInListener, MfaSignInResponse.class, endpoint.transport);
    }

    @Override
    public final void handleProvider(ProviderRequest providerRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(providerRequest);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = providerRequest.tokenKey;
        String str2 = providerRequest.providerId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(wrapper);
        ProviderListener listener = new ProviderListener(apiClient, str2, wrapper);
        apiClient.withToken(str, listener);
    }

    @Override
    public final void handleFetch(FetchRequest fetchRequest, ClientCallback clientCallback) {
        Checks.notNull(fetchRequest);
        Checks.notEmpty(fetchRequest.tokenKey);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = fetchRequest.tokenKey;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        apiClient.withToken(str, new FetchListener(apiClient, wrapper));
    }

    @Override
    public final void handleLink(LinkRequest linkRequest, ClientCallback clientCallback) {
        Checks.notNull(linkRequest);
        Checks.notEmpty(linkRequest.linkData);
        Checks.notEmpty(linkRequest.tokenKey);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = linkRequest.linkData;
        String str2 = linkRequest.tokenKey;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(wrapper);
        LinkListener listener = new LinkListener(apiClient, str, wrapper);
        apiClient.withToken(str2, listener);
    }

    @Override
    public final void handleUpdate(UpdateRequest updateRequest, ClientCallback clientCallback) {
        Checks.notNull(updateRequest);
        Checks.notEmpty(updateRequest.tokenKey);
        Checks.notNull(updateRequest.profileChange);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = updateRequest.tokenKey;
        ProfileChange profileChange = updateRequest.profileChange;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(profileChange);
        Checks.notNull(wrapper);
        UpdateListener listener = new UpdateListener(apiClient, profileChange, wrapper);
        apiClient.withToken(str, listener);
    }

    @Override
    public final void handleGeneric(GenericRequest genericRequest, ClientCallback clientCallback) {
        Checks.notNull(genericRequest);
        EmailLinkInfo emailLinkInfo = genericRequest.linkInfo;
        String str = genericRequest.email;
        String str2 = genericRequest.idToken;
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(emailLinkInfo);
        OobCodeRequest oobCodeRequest = new OobCodeRequest(emailLinkInfo, str2, str);
        AuthApiClient apiClient = this.apiClient;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(oobCodeRequest);
        Checks.notNull(wrapper);
        apiClient.serviceHolder.sendOobCode(oobCodeRequest, new GenericListener(wrapper));
    }

    /**
     * Returns true only when timeout is above zero and the flag is set; timeout 60 with the flag
     * gives true, while timeout 0, a negative timeout or a cleared flag gives false and logs a
     * warning on each such call.
     */
    public static boolean shouldAttachAppHash(long timeout, boolean appHashEnabled) {
        if (timeout > 0L && appHashEnabled) {
            return true;
        }
        Log.w(logger.tag, logger.format("App hash will not be appended to the request."));
        return false;
    }

    @Override
    public final void handleVerifyCustomToken(VerifyCustomTokenRequest verifyCustomTokenRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(verifyCustomTokenRequest);
        Checks.notEmpty(verifyCustomTokenRequest.token);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = verifyCustomTokenRequest.token;
        String str2 = verifyCustomTokenRequest.tenantId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        VerifyPayload payload = new VerifyPayload();
        Checks.notEmpty(str);
        payload.token = str;
        payload.tenantId = str2;
        apiClient.serviceHolder.verify(payload, new VerifyListener(wrapper));
    }

    @Override
    public final void handlePassword(PasswordRequest passwordRequest, ClientCallback clientCallback) {
        Checks.notNull(passwordRequest);
        Checks.notEmpty(passwordRequest.tokenKey);
        Checks.notEmpty(passwordRequest.password);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = passwordRequest.tokenKey;
        String str2 = passwordRequest.password;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(wrapper);
        PasswordListener listener = new PasswordListener(apiClient, str2, wrapper);
        apiClient.withToken(str, listener);
    }

    @Override
    public final void handleDelete(DeleteRequest deleteRequest, ClientCallback clientCallback) {
        Checks.notNull(deleteRequest);
        Checks.notEmpty(deleteRequest.tokenKey);
        Checks.notEmpty(deleteRequest.providerId);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = deleteRequest.tokenKey;
        String str2 = deleteRequest.providerId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(wrapper);
        DeleteListener listener = new DeleteListener(apiClient, str2, wrapper);
        apiClient.withToken(str, listener);
    }

    @Override
    public final void handleLookup(LookupRequest lookupRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(lookupRequest);
        Checks.notEmpty(lookupRequest.email);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = lookupRequest.email;
        String str2 = lookupRequest.tenantId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        ResetRequest resetRequest = new ResetRequest(str, null, str2);
        apiClient.serviceHolder.sendReset(resetRequest, new ResetListener(wrapper));
    }

    @Override
    public final void handleResend(ResendRequest resendRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(resendRequest);
        Checks.notEmpty(resendRequest.email);
        Checks.notEmpty(resendRequest.password);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = resendRequest.email;
        String str2 = resendRequest.password;
        String str3 = resendRequest.tenantId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(wrapper);
        ResetRequest resetRequest = new ResetRequest(str, str2, str3);
        apiClient.serviceHolder.sendReset(resetRequest, new ResendListener(wrapper));
    }

    @Override
    public final void handleVerify(VerifyRequest verifyRequest, ClientCallback clientCallback) {
        Checks.notNull(verifyRequest);
        Checks.notEmpty(verifyRequest.email);
        Checks.notEmpty(verifyRequest.password);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = verifyRequest.email;
        String str2 = verifyRequest.password;
        String str3 = verifyRequest.tenantId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(wrapper);
        ProfileRequest profileRequest = new ProfileRequest(str, str2, str3);
        apiClient.serviceHolder.sendProfile(profileRequest, new ProfileListener(apiClient, wrapper));
    }

    @Override
    public final void handleUserToken(UserTokenRequest userTokenRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(userTokenRequest);
        Checks.notEmpty(userTokenRequest.tokenKey);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = userTokenRequest.tokenKey;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        apiClient.withToken(str, new UserTokenListener(apiClient, wrapper));
    }

    @Override
    public final void handleProfileUpdate(ProfileUpdateRequest profileUpdateRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(profileUpdateRequest);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = profileUpdateRequest.tokenKey;
        PhoneCredential credential = profileUpdateRequest.credential;
        String str2 = credential.verificationId;
        String str3 = credential.code;
        String str4 = profileUpdateRequest.tenantId;
        Checks.notEmpty(str3);
        Checks.notEmpty(str2);
        ProfileRequestBody profileRequestBody = new ProfileRequestBody(str, str2, str3, str4);
        String str5 = profileUpdateRequest.tokenKey;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(profileRequestBody);
        Checks.notNull(wrapper);
        apiClient.withToken(str5, new ProfileCallListener(apiClient, profileRequestBody, wrapper));
    }

    @Override
    public final void finalizeMfaSignIn(FinalizeCallRequest finalizeCallRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(finalizeCallRequest);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = finalizeCallRequest.pendingToken;
        PhoneCredential credential = finalizeCallRequest.credential;
        String str2 = credential.verificationId;
        String str3 = credential.code;
        Checks.notEmpty(str3);
        Checks.notEmpty(str2);
        FinalizeRequest finalizeRequest = new FinalizeRequest(str, str2, str3);
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(finalizeRequest);
        Checks.notNull(wrapper);
        FinalizeListener listener = new FinalizeListener(apiClient, wrapper);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        Checks.notNull(finalizeRequest);
        Checks.notNull(listener);
        EndpointConfig endpoint = serviceContext.mfaEndpoint;
        ApiCalls.post(endpoint.url("/mfaSignIn:finalize", serviceContext.apiKey), finalizeRequest, listener, FinalizeResponse.class, endpoint.transport);
    }

    @Override
    public final void handleChangeEmail(ChangeEmailRequest changeEmailRequest, ClientCallback clientCallback) {
        Checks.notNull(changeEmailRequest);
        Checks.notNull(clientCallback);
        Checks.notEmpty(changeEmailRequest.email);
        AuthApiClient apiClient = this.apiClient;
        String str = changeEmailRequest.email;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        ResetEmailRequest resetEmailRequest = new ResetEmailRequest(str);
        apiClient.serviceHolder.sendResetEmail(resetEmailRequest, new SendResetListener(wrapper));
    }

    @Override
    public final void createAuthUri(UriRequest uriRequest, ClientCallback clientCallback) {
        Checks.notNull(uriRequest);
        Checks.notEmpty(uriRequest.identifier);
        AuthApiClient apiClient = this.apiClient;
        String str = uriRequest.identifier;
        String str2 = uriRequest.continueUri;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        CreateAuthUriPayload payload = new CreateAuthUriPayload(str, str2);
        CreateAuthUriListener listener = new CreateAuthUriListener(wrapper);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        Checks.notNull(payload);
        Checks.notNull(listener);
        EndpointConfig endpoint = serviceContext.identityEndpoint;
        ApiCalls.post(endpoint.url("/createAuthUri", serviceContext.apiKey), payload, listener, CreateAuthUriResponse.class, endpoint.transport);
    }

    @Override
    public final void handleProviderLink(ProviderLinkRequest providerLinkRequest, ClientCallback clientCallback) {
        Checks.notNull(providerLinkRequest);
        Checks.notEmpty(providerLinkRequest.email);
        Checks.notEmpty(providerLinkRequest.password);
        Checks.notEmpty(providerLinkRequest.tokenKey);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = providerLinkRequest.email;
        String str2 = providerLinkRequest.password;
        String str3 = providerLinkRequest.tokenKey;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notEmpty(str3);
        Checks.notNull(wrapper);
        ProviderLinkListener listener = new ProviderLinkListener(apiClient, str, str2, wrapper);
        apiClient.withToken(str3, listener);
    }

    @Override
    public final void handleUserRecordUpdate(UserRecordUpdateRequest userRecordUpdateRequest, ClientCallback clientCallback) {
        Checks.notNull(userRecordUpdateRequest);
        Checks.notEmpty(userRecordUpdateRequest.tokenKey);
        Checks.notNull(userRecordUpdateRequest.record);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = userRecordUpdateRequest.tokenKey;
        UserRecord record = userRecordUpdateRequest.record;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(record);
        Checks.notNull(wrapper);
        apiClient.withToken(str, new UserRecordUpdateListener(apiClient, record, wrapper));
    }

    @Override
    public final void handleLinkCredential(LinkCredentialRequest linkCredentialRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(clientCallback);
        Checks.notNull(linkCredentialRequest);
        PhoneCredential credential = linkCredentialRequest.credential;
        Checks.notNull(credential);
        String str = linkCredentialRequest.tokenKey;
        Checks.notEmpty(str);
        AuthApiClient apiClient = this.apiClient;
        UserCredential userCredential = ApiCalls.toUserCredential(credential);
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(userCredential);
        Checks.notNull(wrapper);
        apiClient.withToken(str, new LinkCredentialListener(apiClient, userCredential, wrapper));
    }

    @Override
    public final void handleAccountInfo(AccountInfoRequest accountInfoRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(accountInfoRequest);
        Checks.notEmpty(accountInfoRequest.tokenKey);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = accountInfoRequest.tokenKey;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        apiClient.withToken(str, new AccountInfoListener(apiClient, wrapper));
    }

    @Override
    public final void handlePhoneCode(PhoneCodeRequest phoneCodeRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(phoneCodeRequest);
        Checks.notEmpty(phoneCodeRequest.email);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = phoneCodeRequest.email;
        EmailLinkInfo linkInfo = phoneCodeRequest.linkInfo;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        OobCodeRequest oobCodeRequest = new OobCodeRequest(4);
        Checks.notEmpty(str);
        oobCodeRequest.targetEmail = str;
        if (linkInfo != null) {
            Checks.notNull(linkInfo);
            oobCodeRequest.linkInfo = linkInfo;
        }
        Checks.notNull(oobCodeRequest);
        Checks.notNull(wrapper);
        apiClient.serviceHolder.sendOobCode(oobCodeRequest, new GenericListener(wrapper));
    }

    @Override
    public final void handleSendCode(SendCodeRequest sendCodeRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(sendCodeRequest);
        Checks.notEmpty(sendCodeRequest.email);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = sendCodeRequest.email;
        EmailLinkInfo linkInfo = sendCodeRequest.linkInfo;
        String str2 = sendCodeRequest.tenantId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notNull(wrapper);
        OobCodeRequest oobCodeRequest = new OobCodeRequest(linkInfo.requestType);
        Checks.notEmpty(str);
        oobCodeRequest.email = str;
        Checks.notNull(linkInfo);
        oobCodeRequest.linkInfo = linkInfo;
        oobCodeRequest.tenantId = str2;
        apiClient.serviceHolder.sendOobCode(oobCodeRequest, new SendCodeListener(wrapper));
    }

    @Override
    public final void sendVerificationCode(VerifyPhoneRequest verifyPhoneRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(clientCallback);
        Checks.notNull(verifyPhoneRequest);
        PhoneCodeInfo info = verifyPhoneRequest.info;
        Checks.notNull(info);
        String sessionId = info.phoneNumber;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        // A request for this number is already running: join it unless a resend is forced.
        if (this.pendingStore.hasPending(sessionId)) {
            // Without a forced resend the new callback joins the request already running for this
            // number and no second code is sent.
            if (!info.forceResend) {
                this.pendingStore.attach(wrapper, sessionId);
                return;
            }
            this.pendingStore.clear(sessionId);
        }
        long timeout = info.timeout;
        boolean appHashEnabled = info.appHashEnabled;
        if (shouldAttachAppHash(timeout, appHashEnabled)) {
            // The app hash is stored on the info object, which is the body posted below.
            info.appHash = new AppHashAttachment(this.pendingStore.appSignature());
        }
        this.pendingStore.track(sessionId, wrapper, timeout, appHashEnabled);
        AuthApiClient apiClient = this.apiClient;
        PendingResponseListener listener = new PendingResponseListener(pendingStore, wrapper, sessionId);
        Checks.notEmpty(info.phoneNumber);
        Checks.notNull(listener);
        PhoneCodeListener phoneListener = new PhoneCodeListener(listener);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        Checks.notNull(info);
        Checks.notNull(phoneListener);
        // A non-empty tenant id in the info overwrites the shared settings before posting.
        if (!TextUtils.isEmpty(info.tenantId)) {
            serviceContext.settings().tenantId = info.tenantId;
        }
        EndpointConfig endpoint = serviceContext.identityEndpoint;
        ApiCalls.post(endpoint.url("/sendVerificationCode", serviceContext.apiKey), info, phoneListener, PhoneCodeResponse.class, endpoint.transport);
    }

    @Override
    public final void handleNotifyVersion(NotifyVersionRequest notifyVersionRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(notifyVersionRequest);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = notifyVersionRequest.version;
        Checks.notNull(clientCallback);
        Checks.notNull(logger);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        ClientSettings clientSettings = serviceContext.settings();
        clientSettings.versionSet = !TextUtils.isEmpty(str);
        // A failure to reach the caller is logged and not rethrown, so the settings change stays
        // in place.
        try {
            clientCallback.acknowledge();
        } catch (RemoteException e) {
            Log.e(logger.tag, logger.format("RemoteException when setting FirebaseUI Version"), e);
        }
    }

    @Override
    public final void handleRevoke(RevokeRequest revokeRequest, ClientCallback clientCallback) {
        Checks.notNull(revokeRequest);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = revokeRequest.tenantId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(wrapper);
        ProfileRequest profileRequest = new ProfileRequest(str);
        apiClient.serviceHolder.sendProfile(profileRequest, new RevokeListener(apiClient, wrapper));
    }

    @Override
    public final void handleUserRecord(UserRecordRequest userRecordRequest, ClientCallback clientCallback) {
        Checks.notNull(userRecordRequest);
        Checks.notNull(userRecordRequest.record);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        UserRecord record = userRecordRequest.record;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(record);
        Checks.notNull(wrapper);
        record.tokenRequested = true;
        apiClient.serviceHolder.saveRecord(null, record, new UserRecordListener(apiClient, wrapper));
    }

    @Override
    public final void verifyCustomToken(CustomTokenRequest customTokenRequest, ClientCallback clientCallback) {
        Checks.notNull(customTokenRequest);
        Checks.notEmpty(customTokenRequest.token);
        Checks.notNull(clientCallback);
        CustomTokenPayload payload = new CustomTokenPayload(customTokenRequest.token, customTokenRequest.tenantId);
        AuthApiClient apiClient = this.apiClient;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(payload);
        Checks.notNull(wrapper);
        CustomTokenListener listener = new CustomTokenListener(apiClient, wrapper);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        Checks.notNull(payload);
        Checks.notNull(listener);
        EndpointConfig endpoint = serviceContext.identityEndpoint;
        ApiCalls.post(endpoint.url("/verifyCustomToken", serviceContext.apiKey), payload, listener, CustomTokenResponse.class, endpoint.transport);
    }

    @Override
    public final void verifyPassword(VerifyPasswordRequest verifyPasswordRequest, ClientCallback clientCallback) {
        Checks.notNull(verifyPasswordRequest);
        Checks.notEmpty(verifyPasswordRequest.email);
        Checks.notEmpty(verifyPasswordRequest.password);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        String str = verifyPasswordRequest.email;
        String str2 = verifyPasswordRequest.password;
        String str3 = verifyPasswordRequest.tenantId;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notEmpty(str);
        Checks.notEmpty(str2);
        Checks.notNull(wrapper);
        VerifyPasswordPayload payload = new VerifyPasswordPayload(str, str2, str3);
        VerifyPasswordListener listener = new VerifyPasswordListener(apiClient, wrapper);
        ServiceContext serviceContext = (ServiceContext) apiClient.serviceHolder;
        Checks.notNull(payload);
        Checks.notNull(listener);
        EndpointConfig endpoint = serviceContext.identityEndpoint;
        ApiCalls.post(endpoint.url("/verifyPassword", serviceContext.apiKey), payload, listener, VerifyPasswordResponse.class, endpoint.transport);
    }

    @Override
    public final void handleProviderLinkCall(ProviderLinkCallRequest providerLinkCallRequest, ClientCallback clientCallback) {
        Checks.notNull(providerLinkCallRequest);
        Checks.notNull(providerLinkCallRequest.credential);
        Checks.notNull(clientCallback);
        AuthApiClient apiClient = this.apiClient;
        ProviderCredential credential = providerLinkCallRequest.credential;
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(credential);
        Checks.notNull(wrapper);
        if (credential.usesToken) {
            apiClient.withToken(credential.tokenKey, new ProviderLinkCallListener(apiClient, credential, wrapper));
        } else {
            apiClient.linkProvider(new ProviderLinkPayload(credential, null), wrapper);
        }
    }

    @Override
    public final void signInWithCredential(SignInWithCredentialRequest signInWithCredentialRequest, ClientCallback clientCallback) throws RemoteException {
        Checks.notNull(clientCallback);
        Checks.notNull(signInWithCredentialRequest);
        PhoneCredential credential = signInWithCredentialRequest.credential;
        Checks.notNull(credential);
        AuthApiClient apiClient = this.apiClient;
        UserCredential userCredential = ApiCalls.toUserCredential(credential);
        CallbackWrapper wrapper = new CallbackWrapper(clientCallback, logger);
        Checks.notNull(userCredential);
        Checks.notNull(wrapper);
        apiClient.serviceHolder.signIn(null, userCredential, new SignInWithCredentialListener(apiClient, wrapper));
    }

    /**
     * The context must be non-null and the key string non-empty; the service context takes the
     * shared ConfigHolder instance, and the pending store is built from the same context.
     */
    public AuthCallHandler(Context context, String str) {
        Checks.notNull(context);
        ConfigHolder configHolder = ConfigHolder.getInstance();
        Checks.notEmpty(str);
        ServiceContext serviceContext = new ServiceContext(context, str, configHolder);
        this.apiClient = new AuthApiClient(serviceContext);
        this.pendingStore = new PendingRequestStore(context);
    }
}
