/*
 * Robolectric tests of the settings password dialog as the user reaches it: each test opens Home,
 * clicks its Settings menu item and picks up the dialog's data binding. The confirm helper fills
 * all three password fields, ticks run-on-start and presses confirm. The tests then check what
 * reached the stored preferences, the latest toast, whether the dialog's fragment is still
 * attached, and what a boot broadcast launches. The tests expect a stored password of "0000" and
 * run-on-start off before any confirm.
 */
package com.britetro.myhdprime.ui.settings.dialogs.password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.databinding.HomeLayoutBinding;
import com.britetro.myhdprime.databinding.PasswordDialogBinding;
import com.britetro.myhdprime.repository.local.prefs.AppPreferences;
import com.britetro.myhdprime.ui.home.HomeActivity;
import com.britetro.myhdprime.ui.intro.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsPasswordDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A second preferences object over the same Application, through which the tests read back
     * what the dialog saved.
     */
    private final AppPreferences preferences = new AppPreferences(app);
    private FragmentManager fragments;
    private PasswordDialogBinding binding;

    /** Home's Settings opens the dialog. */
    @Before
    public void openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Any view of the home layout leads findBinding to the layout's root binding, which holds
        // the settings menu item.
        HomeLayoutBinding homeBinding = DataBindingUtil.findBinding(home.findViewById(R.id.account_valid));
        homeBinding.menuItemSettings.performClick();
        // Runs the fragment transaction the click posted, so the dialog is attached before the
        // fragment list is read.
        shadowOf(getMainLooper()).idle();
        fragments = home.getSupportFragmentManager();
        // Index 0 assumes the dialog is the only fragment Home holds at this point.
        binding = DataBindingUtil.getBinding(fragments.getFragments().get(0).getView());
    }

    private void confirm(String oldPassword, String password, String confirmation) {
        binding.oldPassword.setText(oldPassword);
        binding.password.setText(password);
        binding.confirmPassword.setText(confirmation);
        // Ticked on every call, so a refused confirm must also leave run-on-start off.
        binding.runOnStartCheckBox.setChecked(true);
        binding.confirmButton.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theRightOldPasswordWithAMatchingNewOneIsStoredAndTheDialogCloses() {
        confirm("0000", "1234", "1234");

        assertEquals("1234", preferences.getSettingsPassword());
        assertTrue(preferences.isRunOnStart());
        assertTrue(fragments.getFragments().isEmpty());
    }

    @Test
    public void aWrongOldPasswordOrADifferentConfirmationIsRefused() {
        confirm("9999", "1234", "1234");
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());

        // The dialog stays open after the first refusal, so this second attempt goes to the same
        // binding.
        confirm("0000", "1234", "4321");
        assertEquals(app.getString(R.string.password_mismatch), ShadowToast.getTextOfLatestToast());

        assertEquals("0000", preferences.getSettingsPassword());
        assertFalse(preferences.isRunOnStart());
        assertFalse(fragments.getFragments().isEmpty());
    }

    @Test
    public void bootStartsTheAppOnlyWithRunOnStart() {
        // With run-on-start still off, a boot broadcast is expected to start no activity.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        confirm("0000", "1234", "1234");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        // After a successful confirm with run-on-start ticked, the same broadcast is expected to
        // launch IntroActivity.
        assertEquals(IntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
