/*
 * Checks the settings screen of MainActivity: the about row opens a page in a WebView, and the
 * notification switch is stored in preferences and handed to the push SDK. The SDK keeps its state
 * in static fields, so consent and the task queue are reset after each test. JUnit builds a new
 * test instance for each test method, so each test gets a fresh MainActivity through the field
 * below.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.AppConstants;
import c.i.PushSdk;

import com.arena.esportes.ContainerActivity;
import com.arena.esportes.MainActivity;
import com.arena.esportes.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    public MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    public MainActivity openSettings() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @After
    public void resetSdk() {
        PushSdk.requiresUserConsent = false;
        PushSdk.taskQueue.clear();
    }

    @Test
    public void aboutOpensTheAboutPage() {
        openSettings().findViewById(R.id.row_about).performClick();
        ContainerActivity about = Robolectric.buildActivity(ContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The about screen's WebView is the first child of the content view.
        WebView page = (WebView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost:8765/about/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theSwitchIsStoredAndHandedToThePushSdk() {
        SharedPreferences prefs = main.getSharedPreferences(AppConstants.PREFS_NAME, 0);
        SwitchMaterial notifications = openSettings().findViewById(R.id.notificationSwitch);
        assertTrue(notifications.isChecked());
        // The SDK already has a context at this point, so the task runs at once: the preference
        // and subscribed both become false.
        notifications.performClick();
        assertFalse(prefs.getBoolean("notification", true));
        assertEquals(false, PushSdk.subscribed);

        // before the SDK starts, the task waits in its queue with the next id
        PushSdk.appContext = null;
        long lastId = PushSdk.lastTaskId.get();
        notifications.performClick();
        // The queued task took the next id from lastTaskId; init then runs it, which subscribes
        // and empties the queue.
        assertEquals(lastId + 1, PushSdk.taskQueue.peek().taskId);
        assertEquals(false, PushSdk.subscribed);
        PushSdk.init(main);
        assertEquals(true, PushSdk.subscribed);
        assertTrue(PushSdk.taskQueue.isEmpty());

        PushSdk.requiresUserConsent = true;
        // With consent required and not given, the click still stores false, but the SDK call is
        // blocked and subscribed stays true.
        notifications.performClick();
        assertFalse(prefs.getBoolean("notification", true));
        assertEquals(true, PushSdk.subscribed);
        // a new screen shows the stored choice
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(openSettings().<SwitchMaterial>findViewById(R.id.notificationSwitch).isChecked());
    }
}
