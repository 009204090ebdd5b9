package com.britetro.myhdprime.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.britetro.myhdprime.PanelTest;
import com.britetro.myhdprime.R;
import com.britetro.myhdprime.databinding.HomeLayoutBinding;
import com.britetro.myhdprime.ui.live.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends PanelTest {
    private HomeActivity home;

    private HomeLayoutBinding openHome(String user, String pass) throws Exception {
        // Passing login's intent gives HomeActivity the same extras the intro screen sent.
        home = Robolectric.buildActivity(HomeActivity.class, login(user, pass)).setup().get();
        HomeLayoutBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.account_valid));
        // Waits for a non-empty account text and no pending bindings, so visibility reflects the
        // panel's answer before the assertions run.
        waitFor(() -> binding.accountValid.getText().length() > 0 && !binding.hasPendingBindings());
        return binding;
    }

    @Test
    public void activeAccountShowsTheMenu() throws Exception {
        HomeLayoutBinding binding = openHome("alice", "secret");

        assertTrue(binding.menuItemLive.isShown());
        assertFalse(binding.accountValid.isShown());
    }

    @Test
    public void expiredAccountShowsThePanelsNoticeAndNoMenu() throws Exception {
        HomeLayoutBinding binding = openHome("carol", "old");

        assertTrue(binding.accountValid.isShown());
        assertEquals("Your subscription expired on 2020-01-31", binding.accountValid.getText().toString());
        assertFalse(binding.menuItemLive.isShown());
    }

    @Test
    public void liveOpensTheLiveScreen() throws Exception {
        openHome("alice", "secret").menuItemLive.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        // The plain live item sends no section, so the live screen loads all packages.
        assertNull(next.getStringExtra("section"));
    }

    @Test
    public void aSectionOpensTheLiveScreenForThatSection() throws Exception {
        openHome("alice", "secret").menuItemKids.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        // A section item passes its name, and the live screen filters packages by that name.
        assertEquals("Kids", next.getStringExtra("section"));
    }

    @Test
    public void exitFinishes() throws Exception {
        openHome("alice", "secret").menuItemExit.performClick();

        assertTrue(home.isFinishing());
    }
}
