/*
 * Runs AuthCallHandler, bound through AuthService under Robolectric, against a local
 * IdentityToolkitServer. Each test checks both the path and JSON body the server receives and what
 * reaches the client callback. All callback answers land in one queue in arrival order, so a test
 * calls a handler method and then takes its answer. The server starts once and is shared by all
 * tests; only its received list is cleared before each one.
 */
package app.auth.rpc.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import identitytoolkit.IdentityToolkitServer;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import vendor.addon.auth.client.data.remote.TaskBridge;
import vendor.addon.auth.client.tasks.TaskHolder;
import vendor.cloud.platform.AuthException;
import vendor.cloud.platform.auth.EmailLinkInfo;
import vendor.cloud.platform.auth.PhoneCredential;
import vendor.cloud.platform.auth.PhoneFactorInfo;
import vendor.cloud.platform.auth.ProviderCredential;

@RunWith(RobolectricTestRunner.class)
public class AuthCallHandlerTest {
    /**
     * Static so one server serves every test; bind starts it only when it is still null.
     */
    static IdentityToolkitServer server;
    static String address;
    /**
     * Acknowledgements, results and failure statuses are all added here in the order they arrive.
     */
    final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
    final ClientCallback callback = new ClientCallback() {
        @Override
        public void acknowledge() throws RemoteException {
            // With refuse set, acknowledge throws instead of recording; the last test uses this to
            // reach the handler's logging of that error.
            if (refuse) {
                throw new RemoteException();
            }
            answers.add("ack");
        }

        @Override
        public void onSuccess(Object result) {
            answers.add(result);
        }

        @Override
        public void onFailure(Status status) {
            answers.add(status);
        }
    };
    AuthCallHandler handler;
    boolean refuse;

    @Before
    public void bind() throws IOException {
        if (server == null) {
            server = new IdentityToolkitServer(0);
            address = server.start();
        }
        // Points the service at the started test server; this is set before the service is created
        // in each test.
        System.setProperty("auth.server", address);
        // Cleared per test, so indexes given to received start at zero for each test.
        server.received.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app package one signing signature; the first test expects an 11-character
        // appSignatureHash in its request.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("0a0b")};
        Intent intent = new Intent(app, AuthService.class);
        // resolveService returns null when no service matches, so this fails early if AuthService
        // is not declared.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // Creates the service and keeps the binder returned by onBind, which must be an
        // AuthCallHandler.
        handler = (AuthCallHandler) Robolectric.buildService(AuthService.class, intent).create().get().onBind(intent);
    }

    Object answer() throws InterruptedException {
        // Waits up to ten seconds and returns null on timeout, so a missing answer fails the next
        // assertion rather than hanging the test.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    String received(int i) {
        return server.received.get(i);
    }

    ClientSettings settings() {
        // The shared settings are read from the client's service holder, which must be a
        // ServiceContext.
        return ((ServiceContext) handler.apiClient.serviceHolder).settings();
    }

    static PhoneCredential credential() {
        PhoneCredential credential = new PhoneCredential();
        credential.verificationId = "session.1";
        credential.code = "123456";
        return credential;
    }

    @Test
    public void phoneVerificationJoinsThePendingOneUnlessResent() throws Exception {
        VerifyPhoneRequest request = new VerifyPhoneRequest();
        request.info = new PhoneCodeInfo();
        request.info.phoneNumber = "+15550100";
        request.info.timeout = 60;
        request.info.appHashEnabled = true;
        request.info.tenantId = "tenant1";
        handler.sendVerificationCode(request, callback);
        PhoneCodeResponse first = (PhoneCodeResponse) answer();
        // The same request again while the first is known gets the very same response object, and
        // nothing new is sent: one request received.
        handler.sendVerificationCode(request, callback);
        assertSame(first, answer());
        assertEquals(1, server.received.size());
        // With timeout 60 and appHashEnabled set, the body carries an 11-character app signature
        // hash.
        assertTrue(received(0).matches("/identity/sendVerificationCode .*\"appSignatureHash\":\"[\\w+/-]{11}\".*"));
        // A non-empty tenant ID in the request is stored in the shared settings.
        assertEquals("tenant1", settings().tenantId);
        // forceResend skips the joining, so a second request goes out with new session info.
        request.info.forceResend = true;
        handler.sendVerificationCode(request, callback);
        assertNotEquals(first.sessionInfo, ((PhoneCodeResponse) answer()).sessionInfo);
        assertEquals(2, server.received.size());
        FinalizeCallRequest finalize = new FinalizeCallRequest();
        finalize.pendingToken = "pending";
        finalize.credential = credential();
        handler.finalizeMfaSignIn(finalize, callback);
        // The expected refresh token is refresh. followed by the pending token, here
        // refresh.pending.
        assertEquals("refresh.pending", ((FinalizeResponse) answer()).refreshToken);
    }

    @Test
    public void appHashOnlyWithTimeoutAndFlagAndEmptyTenantKeepsTheSharedOne() throws Exception {
        EnrollStartRequest enroll = new EnrollStartRequest();
        enroll.sessionId = "session-a";
        enroll.idToken = "id.ann";
        enroll.phone = "+15550101";
        enroll.appHashEnabled = true;
        // Flag set but no timeout, so this enrollment request must carry no app hash.
        handler.startMfaEnrollment(enroll, callback);
        assertNotNull(answer());
        MfaSignInRequest signIn = new MfaSignInRequest();
        signIn.phoneInfo = new PhoneFactorInfo();
        signIn.phoneInfo.phoneNumber = "+15550102";
        signIn.pendingToken = "pending";
        signIn.timeout = 60;
        signIn.tenantId = "tenant2";
        // Timeout 60 but appHashEnabled left false, so again no app hash.
        handler.startMfaSignIn(signIn, callback);
        assertNotNull(answer());
        // An empty tenant ID must leave the stored tenant2 in place rather than clear it.
        signIn.tenantId = "";
        signIn.forceResend = true;
        handler.startMfaSignIn(signIn, callback);
        assertNotNull(answer());
        assertEquals("tenant2", settings().tenantId);
        assertEquals(3, server.received.size());
        // None of the three bodies may mention appHash, since no call had both the timeout and the
        // flag.
        for (String each : server.received) {
            assertFalse(each, each.contains("appHash"));
        }
    }

    @Test
    public void failedVerificationIsNotJoined() throws Exception {
        MfaSignInRequest signIn = new MfaSignInRequest();
        signIn.phoneInfo = new PhoneFactorInfo();
        signIn.phoneInfo.phoneNumber = "+15550103";
        signIn.timeout = 60;
        signIn.appHashEnabled = true;
        handler.startMfaSignIn(signIn, callback);
        // Without a pending token the server fails the call, and the status message names the
        // missing field.
        assertEquals("MISSING_pendingToken", ((Status) answer()).getStatusMessage());
        signIn.pendingToken = "pending";
        // Same phone and timeout again: the failure was not kept for joining, so a second request
        // goes out and this time succeeds.
        handler.startMfaSignIn(signIn, callback);
        assertTrue(answer() instanceof MfaSignInResponse);
        assertEquals(2, server.received.size());
    }

    @Test
    public void signInCallsSendTheRequestAndAnswerTheParsedReply() throws Exception {
        VerifyPasswordRequest password = new VerifyPasswordRequest();
        password.email = "ann@x.org";
        password.password = "secret";
        password.tenantId = "tenant1";
        handler.verifyPassword(password, callback);
        assertEquals("id.ann@x.org", ((VerifyPasswordResponse) answer()).idToken);
        // The fields must appear in this exact order. The expected ID token is id. followed by the
        // e-mail.
        assertEquals("/identity/verifyPassword {\"email\":\"ann@x.org\",\"password\":\"secret\",\"tenantId\":\"tenant1\"}", received(0));
        UriRequest uri = new UriRequest();
        uri.identifier = "ann@x.org";
        uri.continueUri = "https://x.org/done";
        handler.createAuthUri(uri, callback);
        // The expected URI is the continue URI with the identifier appended as a query parameter.
        assertEquals("https://x.org/done?identifier=ann@x.org", ((CreateAuthUriResponse) answer()).authUri);
    }

    @Test
    public void emailActionCodesCarryTheirType() throws Exception {
        PhoneCodeRequest phoneCode = new PhoneCodeRequest();
        phoneCode.email = "ann@x.org";
        handler.handlePhoneCode(phoneCode, callback);
        assertTrue(answer() instanceof JsonObject);
        SendCodeRequest sendCode = new SendCodeRequest();
        sendCode.email = "bob@x.org";
        sendCode.linkInfo = new EmailLinkInfo();
        sendCode.linkInfo.requestType = 6;
        handler.handleSendCode(sendCode, callback);
        assertEquals("bob@x.org", ((JsonObject) answer()).get("email").getAsString());
        // handlePhoneCode sends requestType 4 with the e-mail as targetEmail. handleSendCode
        // passes the given requestType 6 through and sends the e-mail under email.
        assertEquals("/identity/getOobConfirmationCode {\"requestType\":4,\"targetEmail\":\"ann@x.org\"}", received(0));
        assertTrue(received(1), received(1).startsWith("/identity/getOobConfirmationCode {\"requestType\":6,\"email\":\"bob@x.org\""));
    }

    @Test
    public void tokenCallsExchangeTheRefreshTokenOnceThenSendWithIt() throws Exception {
        FetchRequest fetch = new FetchRequest();
        // A refresh token as the key: the handler first trades it at securetoken for id.cy, then
        // sends getAccountInfo with that ID token.
        fetch.tokenKey = "refresh.cy";
        handler.handleFetch(fetch, callback);
        assertEquals("cy", ((JsonObject) answer()).get("localId").getAsString());
        ProviderLinkCallRequest link = new ProviderLinkCallRequest();
        link.credential = new ProviderCredential();
        link.credential.providerId = "github";
        link.credential.accessToken = "gh";
        // With usesToken set, the link request carries the ID token; received(2) shows that no
        // second exchange ran before it.
        link.credential.usesToken = true;
        link.credential.tokenKey = "refresh.cy";
        handler.handleProviderLinkCall(link, callback);
        assertNotNull(answer());
        // Without usesToken the same assertion goes out with no idToken field.
        link.credential.usesToken = false;
        handler.handleProviderLinkCall(link, callback);
        assertNotNull(answer());
        // Four requests in all: one token exchange followed by three calls, with both token calls
        // reusing id.cy.
        assertEquals("/securetoken/token {\"refreshToken\":\"refresh.cy\"}", received(0));
        assertTrue(received(1).startsWith("/identity/getAccountInfo {\"idToken\":\"id.cy\""));
        assertEquals("/identity/verifyAssertion {\"providerId\":\"github\",\"accessToken\":\"gh\",\"idToken\":\"id.cy\"}", received(2));
        assertEquals("/identity/verifyAssertion {\"providerId\":\"github\",\"accessToken\":\"gh\"}", received(3));
    }

    @Test
    public void signInTokensAreKeptForLaterTokenCalls() throws Exception {
        CustomTokenRequest custom = new CustomTokenRequest();
        custom.token = "dee";
        handler.verifyCustomToken(custom, callback);
        UserTokenRequest user = new UserTokenRequest();
        // The refresh token returned by the custom-token sign-in becomes the key for the
        // user-token call.
        user.tokenKey = ((CustomTokenResponse) answer()).refreshToken;
        handler.handleUserToken(user, callback);
        assertNotNull(answer());
        // Only two requests: the tokens SignInListener kept let the user-token call skip the
        // securetoken exchange.
        assertEquals(2, server.received.size());
        // UserTokenListener sets only tokenRequested, so the body holds just the ID token and that
        // flag.
        assertEquals("/identity/setAccountInfo {\"idToken\":\"id.dee\",\"tokenRequested\":true}", received(1));
    }

    @Test
    public void errorsThrowOrFailOrAreLogged() throws Exception {
        PasswordRequest password = new PasswordRequest();
        password.tokenKey = "refresh.cy";
        password.password = "";
        // An empty password is refused at once with IllegalArgumentException, before any request
        // is sent.
        assertThrows(IllegalArgumentException.class, () -> handler.handlePassword(password, callback));
        assertTrue(server.received.isEmpty());
        FinalizeCallRequest finalize = new FinalizeCallRequest();
        finalize.credential = credential();
        // Without a pending token this call fails with a Status.
        handler.finalizeMfaSignIn(finalize, callback);
        TaskHolder task = new TaskHolder();
        // Passes the failed Status through StatusResult to a task, as a client would receive it.
        // The task fails with an AuthException carrying code 400 and the server's message.
        new StatusResult((Status) answer()).deliverResult(new TaskBridge.ResultListener(task));
        AuthException failure = (AuthException) task.state.failure.exception;
        assertEquals(400, failure.errorCode);
        assertEquals("MISSING_pendingToken", failure.getMessage());
        NotifyVersionRequest version = new NotifyVersionRequest();
        version.version = "8.0";
        handler.handleNotifyVersion(version, callback);
        // poll without waiting: the acknowledgement is already queued when handleNotifyVersion
        // returns.
        assertEquals("ack", answers.poll());
        assertTrue(settings().versionSet);
        // From here on, acknowledge throws RemoteException.
        refuse = true;
        version.version = "";
        // An empty version clears versionSet. The RemoteException from acknowledge is logged
        // rather than thrown out of this call.
        handler.handleNotifyVersion(version, callback);
        assertFalse(settings().versionSet);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable instanceof RemoteException));
    }
}
