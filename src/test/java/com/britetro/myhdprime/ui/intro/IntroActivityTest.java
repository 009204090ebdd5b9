package com.britetro.myhdprime.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.britetro.myhdprime.PanelTest;
import com.britetro.myhdprime.R;
import com.britetro.myhdprime.databinding.IntroBinding;
import com.britetro.myhdprime.repository.local.prefs.AppPreferences;
import com.britetro.myhdprime.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest extends PanelTest {
    /**
     * AppPreferences is built on the application context, so the test reads what the app stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginOpensHomeAndStoresWhatThePanelReturned() throws Exception {
        Intent next = login("alice", "secret");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences preferences = new AppPreferences(context);
        assertEquals("alice", preferences.getUsername());
        assertEquals("secret", preferences.getPassword());
        assertEquals("http://localhost:18080", preferences.getHost());
        assertEquals("http://localhost:18080/player_api.php", preferences.getEpgApi());
        assertEquals("Europe/London", preferences.getTimezone());
        // The mac is a generated id, so only its presence is checked.
        assertNotNull(preferences.getMacAddress());
    }

    @Test
    public void activationWithACodeOpensHome() throws Exception {
        IntroBinding binding = startIntro();
        // With the code-mode box checked, the single field carries an 8-digit code, and the panel
        // answers with the account it belongs to, bob.
        binding.rememberCheckBox.setChecked(true);
        binding.usernameField.setText("55556666");
        binding.loginButton.performClick();
        waitFor(() -> shadowOf(activity(binding)).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity(binding)).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bob", new AppPreferences(context).getUsername());

        // the stored code mode comes back with the screen
        IntroBinding again = startIntro();
        // The box state is stored, and in code mode the password field is hidden.
        assertTrue(again.rememberCheckBox.isChecked());
        assertEquals(View.GONE, again.passwordField.getVisibility());
    }

    @Test
    public void rejectedLoginShowsThePanelsMessageAndStays() throws Exception {
        IntroBinding binding = enterLogin("alice", "wrong");
        // Waits for the title to change to the panel's message.
        waitFor(() -> binding.titleText.getText().toString().startsWith("Wrong"));

        assertEquals("Wrong username or password", binding.titleText.getText().toString());
        // No next activity is started and the screen is not finishing, so it stays for another
        // try.
        assertNull(shadowOf(activity(binding)).getNextStartedActivity());
        assertFalse(activity(binding).isFinishing());
    }

    @Test
    public void emptyFieldShowsTheInvalidInputToastAndSendsNothing() {
        // An empty password is refused on the device, so no waiting is needed; the null username
        // shows that nothing was stored.
        enterLogin("alice", "");

        assertEquals(context.getString(R.string.invalid_active_code), ShadowToast.getTextOfLatestToast());
        assertNull(new AppPreferences(context).getUsername());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // dave/newer makes the panel report a newer version, which shows a dialog and stops
        // navigation.
        IntroBinding binding = enterLogin("dave", "newer");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.update_available), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertNull(shadowOf(activity(binding)).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateEnqueuesTheDownloadInsteadEvenWithoutStoragePermission() throws Exception {
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        IntroBinding binding = startIntro();
        // The permission is denied after the screen has started, so the download must not depend
        // on storage permission being granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // as on newer Android
        binding.usernameField.setText("erin");
        binding.passwordField.setText("forced");
        binding.loginButton.performClick();
        waitFor(() -> shadowOf(downloads).getRequestCount() > 0);

        // The APK is fetched from the panel host, and no dialog is shown for a forced update.
        assertEquals("http://localhost:18080/myhdprime.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
