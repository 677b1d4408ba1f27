/*
 * Robolectric tests for the daily reading screens, served by a local HttpServer whose address
 * replaces the download URL through a system property. The server starts before each test and
 * stops after it. Its reply lives in a one-slot array, so a test can swap in an empty or non-JSON
 * body while it runs. The fixture holds four signs, numbered 0 to 3, and each text ends in its
 * index, so a value such as daily2 shows which sign was picked.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.horoscope.ui.DataStore;

import com.sun.net.httpserver.HttpServer;
import com.welviria.rasiphalalu.dailyhoroscope.DetailTabActivity;
import com.welviria.rasiphalalu.dailyhoroscope.FileDownloadActivity;
import com.welviria.rasiphalalu.dailyhoroscope.FriendsRasiphalaluActivity;
import com.welviria.rasiphalalu.dailyhoroscope.PanchangamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DailyReadingJobsTest {

    /**
     * The array itself, not its content, is given to the server, so a test can replace body[0]
     * between downloads.
     */
    private final byte[][] body = {document()};
    private HttpServer server;

    private static byte[] document() {
        StringBuilder signs = new StringBuilder();
        // Builds four entries with the keys name, dinaphalam, career, romance, finance and helth;
        // index i yields sign i, daily i, and so on.
        for (int i = 0; i < 4; i++) {
            signs.append(i == 0 ? "" : ",").append("{\"name\":\"sign").append(i).append("\",\"dinaphalam\":\"daily").append(i)
                    .append("\",\"career\":\"career").append(i).append("\",\"romance\":\"romance").append(i)
                    .append("\",\"finance\":\"finance").append(i).append("\",\"helth\":\"health").append(i).append("\"}");
        }
        // Date, day and panchangam sit in the data object, and the signs sit in rasulu.all_rasulu,
        // the nesting that DataModel's keys expect.
        return ("{\"data\":{\"date\":\"16-12-2022\",\"day\":\"Friday\",\"panchangam\":\"panchangam text\",\n"
                + "\"rasulu\":{\"all_rasulu\":[" + signs + "]}}}").getBytes(StandardCharsets.UTF_8);
    }

    @Before
    public void startServer() throws Exception {
        server = TestSupport.serve("text/plain; charset=utf-8", body);
        // The property is set before any activity is built, so the download goes to this test
        // server.
        System.setProperty("rasiphalalu.daily.url", TestSupport.address(server));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private FileDownloadActivity open(Intent intent) throws InterruptedException {
        FileDownloadActivity activity = Robolectric.buildActivity(FileDownloadActivity.class, intent).setup().get();
        // The progress dialog closes when the download's result has been handled.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The storage permission request is the first screen the activity starts.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Takes the permission screen off the queue, so later waitForStart calls see only the
        // activity that a test triggers.
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    private FileDownloadActivity openSubscribed(int sign) throws InterruptedException {
        // Uses commit rather than apply, so the stored sign is written before the activity reads
        // it during creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("WELVIRIA", Context.MODE_PRIVATE)
                .edit().putInt("SUBSCREPTION", sign).commit();
        return open(new Intent());
    }

    private static Intent waitForStart(android.app.Activity activity) throws InterruptedException {
        // The started intent can come from a background callback, so this polls until one is
        // recorded and then takes it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void subscribedSignsReadingIsDownloadedSavedAndShown() throws Exception {
        FileDownloadActivity activity = openSubscribed(2);
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        // Subscribed sign 2 picks the third fixture entry, so every shown field carries index 2.
        assertEquals("sign2", activity.titleText.getText().toString());
        assertEquals("Friday", activity.dayTv.getText().toString());
        assertEquals("daily2", activity.dailyPhalamTv.getText().toString());
        // The icon is taken from DataStore's table at the same index as the sign.
        assertEquals(DataStore.signIcons[2], shadowOf(activity.rasiImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.remainingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.panchangamLayout.getVisibility());
        // The whole document is stored under DATA, not just the shown sign, so sign 3's text is
        // there too.
        assertTrue(activity.getSharedPreferences("WELVIRIA", Context.MODE_PRIVATE).getString("DATA", "").contains("daily3"));
    }

    @Test
    public void anotherSignsReadingHidesTheLinks() throws Exception {
        // Flag 1 with a rasi extra shows a chosen sign instead of the subscribed one.
        FileDownloadActivity activity = open(new Intent().putExtra("flag", 1).putExtra("rasi", 3));
        assertEquals("daily3", activity.dailyPhalamTv.getText().toString());
        assertEquals(View.GONE, activity.remainingLayout.getVisibility());
        assertEquals(View.GONE, activity.panchangamLayout.getVisibility());
    }

    @Test
    public void emptyDownloadShowsNoDataAndRetryFetchesAgain() throws Exception {
        // An empty reply must lead to the no-data layout.
        body[0] = new byte[0];
        FileDownloadActivity activity = openSubscribed(1);
        assertEquals(View.VISIBLE, activity.noDataLayout.getVisibility());
        assertEquals(View.GONE, activity.mainLayout.getVisibility());

        // Restoring the document before pressing retry proves that retry downloads again rather
        // than reusing the failed result.
        body[0] = document();
        activity.retryButton.performClick();
        TestSupport.waitUntil(() -> activity.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals("daily1", activity.dailyPhalamTv.getText().toString());
        assertEquals(View.GONE, activity.noDataLayout.getVisibility());
    }

    @Test
    public void signOutsideTheDocumentOrABodyThatIsNotItShowNoDataWithRetry() throws Exception {
        // Sign 9 lies past the four fixture entries, so there is nothing to show.
        FileDownloadActivity outOfRange = openSubscribed(9);
        assertEquals(View.GONE, outOfRange.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, outOfRange.noDataLayout.getVisibility());

        // An HTML body that is not the JSON document must end the same way as the missing sign.
        body[0] = "<html>not the document</html>".getBytes(StandardCharsets.UTF_8);
        FileDownloadActivity notJson = openSubscribed(0);
        assertEquals(View.GONE, notJson.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, notJson.noDataLayout.getVisibility());
    }

    @Test
    public void eachCategoryRowOpensItsTab() throws Exception {
        FileDownloadActivity activity = openSubscribed(1);
        activity.romanceTv.performClick();
        Intent opened = waitForStart(activity);
        // Romance is tab 2 of the five, and its position travels in the POS extra.
        assertEquals(2, opened.getIntExtra("POS", -1));

        DetailTabActivity tabs = Robolectric.buildActivity(DetailTabActivity.class, opened).setup().get();
        assertEquals(5, tabs.tabLayout.getTabCount());
        assertEquals(2, tabs.viewPager.getCurrentItem());
        // Asking the adapter for page 2 returns the fragment whose views hold the romance text and
        // the document's date.
        Fragment page = (Fragment) tabs.viewPager.getAdapter().instantiateItem(tabs.viewPager, 2);
        assertEquals("romance1", ((TextView) page.getView().findViewById(R.id.data_tv)).getText().toString());
        assertEquals("16-12-2022", ((TextView) page.getView().findViewById(R.id.day_tv)).getText().toString());
        assertEquals(tabs.getString(R.string.romance), ((TextView) page.getView().findViewById(R.id.title_tv)).getText().toString());

        activity.helthTv.performClick();
        // The health row opens the last tab, at position 4.
        assertEquals(4, waitForStart(activity).getIntExtra("POS", -1));
    }

    @Test
    public void otherSignsOpenTheirReadingOnlyOnline() throws Exception {
        FriendsRasiphalaluActivity friends = Robolectric.buildActivity(FriendsRasiphalaluActivity.class).setup().get();
        assertEquals(12, friends.gridView.getAdapter().getCount());
        // Positions start at 0, so tapping 5 passes rasi 5 with flag 1 to FileDownloadActivity.
        friends.gridView.performItemClick(null, 5, 5);
        Intent opened = waitForStart(friends);
        assertEquals(FileDownloadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("flag", 0));
        assertEquals(5, opened.getIntExtra("rasi", 0));

        ConnectivityManager connectivity = (ConnectivityManager) friends.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap only shows a toast and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        friends.gridView.performItemClick(null, 6, 6);
        assertEquals("Please check your data connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(friends).peekNextStartedActivity());
    }

    @Test
    public void afterTheFirstTapEveryFourthTapShowsTheInterstitial() throws Exception {
        ActivityController<FriendsRasiphalaluActivity> controller = Robolectric.buildActivity(FriendsRasiphalaluActivity.class).setup();
        FriendsRasiphalaluActivity friends = controller.get();
        friends.gridView.performItemClick(null, 0, 0);
        waitForStart(friends);
        assertFalse(friends.interstitialAd.isLoaded());
        controller.pause().resume();
        // Taps 2 to 4 leave the reloaded ad unshown; the fifth tap, four after the first, shows
        // it.
        for (int tap = 2; tap <= 5; tap++) {
            assertTrue(friends.interstitialAd.isLoaded());
            friends.gridView.performItemClick(null, tap, tap);
            assertEquals(tap, waitForStart(friends).getIntExtra("rasi", -1));
        }
        assertFalse("the fifth tap shows the ad", friends.interstitialAd.isLoaded());
    }

    @Test
    public void panchangamLinkShowsTheDownloadedPanchangam() throws Exception {
        FileDownloadActivity activity = openSubscribed(0);
        activity.panchangamLayout.performClick();
        // The intent is read right after the click, with no waiting, unlike the taps that go
        // through waitForStart.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        PanchangamActivity panchangam = Robolectric.buildActivity(PanchangamActivity.class, opened).setup().get();
        assertEquals("panchangam text", panchangam.panchangamText.getText().toString());
    }
}
