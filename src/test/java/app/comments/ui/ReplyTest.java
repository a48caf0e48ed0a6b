/*
 * Exercises the reply sheet opened from the first comment of post 101: sending a reply, field
 * validation, a failed send and cancel, logging in through the login screen, and a form filled
 * from a signed-in user. Each test starts the server and keeps the comments array from its data,
 * where a sent reply shows up as index 3 after the three comments already there. The shared auth
 * user is signed out after every test, so a sign-in does not carry over into the next test.
 */
package app.comments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppConstants;

import com.arena.esportes.ContainerActivity;
import com.arena.esportes.R;
import com.arena.esportes.SiteTest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReplyTest extends SiteTest {
    public JsonArray comments;

    @Before
    public void start() throws Exception {
        comments = serve(data()).data.getAsJsonArray("comments");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signIn(null);
    }

    public static ReplyBottomSheetFragment openSheet() throws Exception {
        ContainerActivity activity = CommentsTest.open(101);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for at least one comment row to be laid out, so it can click that row's reply
        // button.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.reply).performClick();
        // Idling runs the fragment transaction that shows the sheet. The sheet is then found by
        // its tag in the child fragment manager of the activity's first fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (ReplyBottomSheetFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("ReplyBottomSheetDialogFragment");
    }

    /**
     * Sets all three fields exactly as given; the validation test passes an empty name here.
     */
    public static void type(ReplyBottomSheetFragment sheet, String name, String email, String content) {
        sheet.nameLayout.getEditText().setText(name);
        sheet.emailLayout.getEditText().setText(email);
        sheet.contentLayout.getEditText().setText(content);
    }

    public static void submit(ReplyBottomSheetFragment sheet, String toast) throws Exception {
        // Resetting first means the wait below ends only on a toast raised by this submit, not on
        // an earlier one.
        ShadowToast.reset();
        sheet.submitButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postsAReplyToTheComment() throws Exception {
        ReplyBottomSheetFragment sheet = openSheet();
        assertEquals("Reply to Bruno Lima", sheet.titleView.getText().toString());
        type(sheet, "Eva", "eva@example.com", "Great match");
        submit(sheet, "Comentário enviado");
        JsonObject reply = comments.get(3).getAsJsonObject();
        assertEquals(1001, reply.get("parent").getAsInt());
        assertEquals(101, reply.get("post").getAsInt());
        assertEquals("Eva", reply.get("author_name").getAsString());
    }

    @Test
    public void emptyFieldCancelAndFailure() throws Exception {
        ReplyBottomSheetFragment sheet = openSheet();
        type(sheet, "", "eva@example.com", "Great match");
        // Moving focus into the name field and then out of it raises the empty-field error without
        // submitting.
        sheet.nameLayout.getEditText().requestFocus();
        sheet.contentLayout.getEditText().requestFocus();
        assertEquals("This field cannot be empty", sheet.nameLayout.getError());
        // Submitting with the name empty leaves the progress card hidden.
        sheet.submitButton.performClick();
        assertEquals(View.GONE, sheet.progressCard.getVisibility());

        // With the server stopped, the send fails: the error toast shows and the comments array
        // keeps its three entries.
        site.stop();
        site = null;
        type(sheet, "Eva", "eva@example.com", "Great match");
        submit(sheet, "Erro enviando comentário");
        assertEquals(3, comments.size());
        // Cancel dismisses the sheet; once the looper is idled, the sheet is no longer added.
        sheet.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    /**
     * Fills the login screen with a fixed user name and the given password, then taps login.
     */
    public static void login(ContainerActivity login, String password) {
        ((TextView) login.findViewById(R.id.username)).setText("ana");
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginThenReplyWithTheToken() throws Exception {
        ReplyBottomSheetFragment sheet = openSheet();
        sheet.loginButton.performClick();
        // The login button only starts an intent; building that intent into a ContainerActivity
        // gives the test a login screen to drive.
        ContainerActivity login = Robolectric.buildActivity(ContainerActivity.class, shadowOf(sheet.requireActivity()).getNextStartedActivity()).setup().get();
        SharedPreferences prefs = login.getSharedPreferences(AppConstants.PREFS_NAME, 0);
        TextView message = login.findViewById(R.id.message);
        login(login, "wrong");
        waitFor(() -> message.length() > 0);
        assertEquals("Wrong user name or password", message.getText().toString());
        // A wrong password writes nothing to the app's preferences.
        assertTrue(prefs.getAll().isEmpty());
        login(login, "ana-secret");
        // The right password finishes the login activity and stores the user's name and email.
        waitFor(login::isFinishing);
        assertEquals("Ana Souza ana@example.com", prefs.getString("name", "") + " " + prefs.getString("email", ""));

        // A new sheet reads the stored profile, so it hides the login button and fills in the
        // name.
        sheet = openSheet();
        assertEquals(View.GONE, sheet.loginButton.getVisibility());
        assertEquals("Ana Souza", sheet.nameLayout.getEditText().getText().toString());
        sheet.contentLayout.getEditText().setText("As Ana");
        submit(sheet, "Comentário enviado");
        // The stored reply now has author 1, which ties it to the logged-in account rather than
        // only a typed name.
        assertEquals(1, comments.get(3).getAsJsonObject().get("author").getAsInt());
    }

    @Test
    public void aSignedInUserFillsTheForm() throws Exception {
        // Signing a user in before the sheet opens makes the sheet hide the login button and take
        // its email from that user.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("Fabi", "fabi@example.com"));
        ReplyBottomSheetFragment sheet = openSheet();
        assertEquals(View.GONE, sheet.loginButton.getVisibility());
        assertEquals("fabi@example.com", sheet.emailLayout.getEditText().getText().toString());
    }
}
