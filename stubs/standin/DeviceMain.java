/*
 * STAND-IN for the device, which this project cannot have: starts the app under Robolectric. Not part of the app.
 * Starts the panel stand-in, launches IntroActivity, grants the permissions it asks for as a user would,
 * prints what the intro screen shows and ends.
 *   mvn -q test-compile exec:java
 */
package standin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.ui.intro.IntroActivity;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceMain {
    public static void main(String[] args) throws Exception {
        // the settings surefire's argLine gives the tests; the SDK jar is the provided android-all on the classpath
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.offline", "true");
        String jar = DeviceMain.class.getClassLoader().getResource("android/app/Activity.class").getPath();
        System.setProperty("robolectric.dependency.dir", new File(new URL(jar.substring(0, jar.indexOf('!'))).toURI()).getParent());

        PanelServer panel = new PanelServer(PanelServer.DEFAULT_PORT);
        Result result = new JUnitCore().run(DeviceMain.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        panel.stop();
        // Robolectric leaves non-daemon threads behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches IntroActivity and grants the permissions it asks for, as a user would. */
    public static IntroActivity startIntro() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).getNextStartedActivity(); // the permission dialog, answered here
        // Every requested permission is granted here, whereas on a device the user may deny some
        // or all of them.
        shadowOf(activity.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Android returns the request code that the activity passed to requestPermissions; this
        // always passes 1, whatever code IntroActivity used.
        activity.onRequestPermissionsResult(1, asked, granted);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void run() {
        IntroActivity activity = startIntro();

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("  title:    " + text(activity, R.id.title_text));
        System.out.println("  username: [" + text(activity, R.id.username_field) + "] hint " + hint(activity, R.id.username_field));
        System.out.println("  password: [" + text(activity, R.id.password_field) + "] hint " + hint(activity, R.id.password_field)
                + (activity.findViewById(R.id.password_field).getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        System.out.println("  " + text(activity, R.id.remember_check_box) + " / " + text(activity, R.id.show_password_check_box));
        System.out.println("  device id: " + text(activity, R.id.status_text));
    }

    private static CharSequence text(IntroActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private static CharSequence hint(IntroActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint();
    }
}
