package com.britetro.myhdprime;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.britetro.myhdprime.databinding.IntroBinding;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.DeviceMain;
import standin.PanelServer;

/** Tests against the panel stand-in, which each test class starts. */
public abstract class PanelTest {
    /**
     * Static, so one panel serves a whole test class. A test that stops it must start it again on
     * DEFAULT_PORT.
     */
    protected static PanelServer panel;

    @BeforeClass
    public static void startPanel() throws IOException {
        // IntroActivityTest expects the stored host to be localhost:18080, so the panel has to
        // serve there.
        panel = new PanelServer(PanelServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopPanel() {
        panel.stop();
    }

    /** Runs the main looper until done holds: the panel and the database answer on other threads. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus 20 ms of looper time. It then gives up
        // silently, so callers must assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The intro screen, started with its permissions granted. */
    protected static IntroBinding startIntro() {
        return DataBindingUtil.findBinding(DeviceMain.startIntro().findViewById(R.id.root_layout));
    }

    /** Types user and password on the intro screen and presses login. */
    protected static IntroBinding enterLogin(String user, String pass) {
        IntroBinding binding = startIntro();
        binding.usernameField.setText(user);
        binding.passwordField.setText(pass);
        binding.loginButton.performClick();
        return binding;
    }

    /** Logs in through the intro screen; the intent of the screen it opens. */
    protected static Intent login(String user, String pass) throws InterruptedException {
        IntroBinding binding = enterLogin(user, pass);
        // peek leaves the intent queued, so the next line can read it again.
        waitFor(() -> shadowOf(activity(binding)).peekNextStartedActivity() != null);
        return shadowOf(activity(binding)).peekNextStartedActivity();
    }

    protected static Activity activity(IntroBinding binding) {
        return (Activity) binding.getRoot().getContext();
    }
}
