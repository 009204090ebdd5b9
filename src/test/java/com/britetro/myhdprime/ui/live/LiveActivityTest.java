package com.britetro.myhdprime.ui.live;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.britetro.myhdprime.PanelTest;
import com.britetro.myhdprime.R;
import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.repository.model.Channel;
import com.britetro.myhdprime.repository.model.Playlist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest extends PanelTest {
    private static final List<String> PACKAGES = asList("News", "Kids", "Sports");
    /**
     * Position 1 in the later tests is World News.
     */
    private static final List<String> CHANNELS = asList("FAVORITE", "World News", "Cartoon Time", "Sports One");

    @Before
    public void logIn() throws Exception {
        login("alice", "secret");
    }

    /** Opens the live screen; it lists all the panel's packages and channels, FAVORITE first. */
    private static LiveActivity open() throws Exception {
        // An intent without the section extra, so all packages load.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, new Intent()).setup().get();
        waitFor(() -> names(live, R.id.channels_list).equals(CHANNELS) && names(live, R.id.packages_list).equals(PACKAGES));
        assertEquals(PACKAGES, names(live, R.id.packages_list));
        assertEquals(CHANNELS, names(live, R.id.channels_list));
        return live;
    }

    private static List<String> names(LiveActivity live, int list) {
        ListView view = live.findViewById(list);
        List<String> names = new ArrayList<>();
        // Having no adapter before the first emission gives an empty list.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            names.add((String) view.getAdapter().getItem(i));
        }
        return names;
    }

    private static ContentStore store(LiveActivity live) {
        // ViewModelProvider on the activity returns the instance already in its store, so this is
        // the screen's own view model.
        return new ViewModelProvider(live).get(LiveViewModel.class).store();
    }

    private static ListView channels(LiveActivity live) {
        return live.findViewById(R.id.channels_list);
    }

    @Test
    public void firstOpeningListsThePanelsPackagesAndChannelsWithFavoriteFirst() throws Exception {
        open();
    }

    @Test
    public void secondOpeningWithinTheDayListsFromTheDatabase() throws Exception {
        open();
        // With the panel down, the second open can only fill the lists from the database.
        panel.stop();
        try {
            open();
        } finally {
            panel = new PanelServer(PanelServer.DEFAULT_PORT);
        }
    }

    @Test
    public void searchNarrowsBothLists() throws Exception {
        LiveActivity live = open();
        ((EditText) live.findViewById(R.id.search_field)).setText("news");
        live.findViewById(R.id.search_button).performClick();
        // Lowercase "news" must narrow the packages to "News" and the channels to "World News".
        waitFor(() -> names(live, R.id.channels_list).size() == 1);

        assertEquals(asList("News"), names(live, R.id.packages_list));
        assertEquals(asList("World News"), names(live, R.id.channels_list));
    }

    @Test
    public void aFlagIsStoredThenChangedThroughTheUpdatePath() throws Exception {
        LiveActivity live = open();
        channels(live).getOnItemLongClickListener().onItemLongClick(channels(live), null, 1, 1);
        // Item 0 sets FAVORITE on for the channel at position 1, whose row is read back by
        // category "1" and number 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Playlist flags = store(live).getPlaylist("1", 1).blockingGet();
        assertTrue(flags.favorite);
        assertFalse(flags.locked);

        channels(live).getOnItemLongClickListener().onItemLongClick(channels(live), null, 1, 1);
        // Item 2 sets LOCK on, and the favorite flag must survive this update of the existing row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Polls until the lock is seen, then checks both flags.
        waitFor(() -> store(live).getPlaylist("1", 1).blockingGet().locked);

        flags = store(live).getPlaylist("1", 1).blockingGet();
        assertTrue(flags.favorite);
        assertTrue(flags.locked);
    }

    @Test
    public void aChannelsClickShowsItsProgrammes() throws Exception {
        LiveActivity live = open();
        TextView programmes = live.findViewById(R.id.programme_text);
        // Clicking position 1 loads the programme guide for World News.
        channels(live).performItemClick(null, 1, 1);
        waitFor(() -> programmes.getText().length() > 0);

        String text = programmes.getText().toString();
        // Each line is the title, two spaces, the start, " - ", then the end.
        assertTrue(text, text.contains("Morning News  2026-12-10 07:00:00 - 2026-12-10 08:00:00"));
        assertTrue(text, text.contains("World Report"));
        assertFalse(text, text.contains("Match of the Day"));
    }

    @Test
    public void theCatchUpClickOpensTheStreamFrom20HoursAgoInThePanelsZone() throws Exception {
        LiveActivity live = open();
        channels(live).performItemClick(null, 1, 1);
        SimpleDateFormat london = new SimpleDateFormat("yyyy-MM-dd:kk-mm", Locale.ENGLISH);
        london.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        TimeZone device = TimeZone.getDefault();
        // Switching the device zone to Tokyo checks that the time in the URL uses the panel's
        // zone, London, which was stored at login.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            // The start time is taken both before and after the click, and either is accepted, so
            // crossing a minute boundary does not fail the test.
            String start = london.format(new Date(System.currentTimeMillis() - 20 * 3600_000L));
            live.findViewById(R.id.programme_text).performClick();

            Intent view = shadowOf(live).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            String end = london.format(new Date(System.currentTimeMillis() - 20 * 3600_000L));
            String url = view.getData().toString();
            assertTrue(url, url.equals("http://localhost:18080/timeshift/alice/secret/1200/" + start + "/101.ts")
                    || url.equals("http://localhost:18080/timeshift/alice/secret/1200/" + end + "/101.ts"));
        } finally {
            // Restores the default zone for the tests that follow.
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void pastExpiryClearsTheCacheAndReloadsFromThePanel() throws Exception {
        ContentStore store = store(open());
        // A stale channel and a last-update value of 1 make the cache look long expired to the
        // next open.
        store.saveChannels(Collections.singletonList(new Channel("999", "Stale", 9, "", "1", 0, false, 0)));
        store.setLastUpdate(1L);

        // open() requires exactly the panel's channels, so the stale one must be gone.
        open();

        // After the reload, the stored value lies in the future.
        assertTrue(store.getLastUpdate() > System.currentTimeMillis());
    }

    @Test
    public void refreshClearsTheCacheAndReloadsFromThePanel() throws Exception {
        LiveActivity live = open();
        store(live).saveChannels(Collections.singletonList(new Channel("999", "Stale", 9, "", "1", 0, false, 0)));
        live.findViewById(R.id.refresh_button).performClick();
        // The progress bar shows at once, before any reply arrives.
        assertTrue(live.findViewById(R.id.progress_bar).isShown());

        // Only the panel's channels come back, and the stale row is dropped.
        waitFor(() -> names(live, R.id.channels_list).equals(CHANNELS));
        assertEquals(CHANNELS, names(live, R.id.channels_list));
    }

    @Test
    public void aFailedRefreshSaysSoAndHidesTheProgress() throws Exception {
        LiveActivity live = open();
        // With the panel down, the refresh fails, and it must show a toast and hide the progress
        // bar.
        panel.stop();
        try {
            live.findViewById(R.id.refresh_button).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals(live.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(live.findViewById(R.id.progress_bar).isShown());
        } finally {
            panel = new PanelServer(PanelServer.DEFAULT_PORT);
        }
    }
}
