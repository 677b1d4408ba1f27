/*
 * Robolectric tests for MainActivity's sign grid and what it opens: twelve signs from DataStore, a
 * year's data for each, and a DescriptionActivity that shows one sign's VarshikaPhalalu. They also
 * pin down when the interstitial ad shows, where the calendar button leads, and LevelMapper's rule
 * of keeping only levels 1 to 3.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.horoscope.RasiItem;
import app.horoscope.ui.DataStore;
import app.levels.LevelMapper;

import com.welviria.rasiphalalu.model.VarshikaPhalalu;
import com.welviria.rasiphalalu.newui.calender.MonthlyCalenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeJobsTest {

    /**
     * A fresh controller is built for each test, so ad state and started intents do not carry over
     * between tests.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity main = controller.get();

    /** Taps a sign and waits for the screen it opens. */
    private Intent tap(int position) throws InterruptedException {
        ShadowActivity shadow = shadowOf(main);
        main.gridView.performItemClick(null, position, position);
        // Polls until a started intent is recorded rather than reading it at once.
        TestSupport.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void gridShowsTheTwelveSignsAndLoadsTheYear() {
        assertEquals(12, main.gridView.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            RasiItem item = (RasiItem) main.gridView.getAdapter().getItem(i);
            assertEquals(DataStore.signNames[i], item.getName());
            assertEquals(DataStore.signIcons[i], item.getImage());
        }
        assertEquals(12, main.horoscope.getYearHoroscope().size());
    }

    @Test
    public void tappingASignOpensItsYearAfterTheInterstitial() throws Exception {
        assertTrue(main.interstitialAd.isLoaded());
        Intent opened = tap(4);
        // An ad that is no longer loaded after the tap is taken as proof that it was shown.
        assertFalse("the first tap shows the interstitial", main.interstitialAd.isLoaded());
        assertEquals(DescriptionActivity.class.getName(), opened.getComponent().getClassName());

        DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class, opened).setup().get();
        // Index 4 of the loaded year list matches the tapped position.
        VarshikaPhalalu leo = main.horoscope.getYearHoroscope().get(4);
        // Each figure appears after a fixed Telugu label and a dash.
        assertEquals("ఆదాయం - " + leo.getIncome(), description.adhayamView.getText().toString());
        assertEquals("వ్యయం - " + leo.getExpense(), description.karchuView.getText().toString());
        assertEquals("పూజ్యత - " + leo.getRespect(), description.respectView.getText().toString());
        assertEquals("అవమానం - " + leo.getInsult(), description.irrespectiveView.getText().toString());
        assertEquals(leo.getInfo(), description.infoView.getText().toString());
        String months = description.descriptionView.getText().toString();
        assertTrue(months.contains(leo.getJanuary()) && months.contains(leo.getJune()) && months.contains(leo.getDecember()));
    }

    @Test
    public void interstitialShowsOnTheFirstTapThenEveryFourth() throws Exception {
        boolean[] shown = new boolean[8];
        for (int i = 0; i < 8; i++) {
            // Pausing and resuming before each tap gives the activity its chance to have an ad
            // loaded again, so a false reading means this tap showed one.
            controller.pause().resume();
            Intent opened = tap(i);
            shown[i] = !main.interstitialAd.isLoaded();
            assertEquals(i, opened.getIntExtra("Position", -1));
        }
        // The ad is expected on the first, fourth and eighth taps only.
        assertEquals("[true, false, false, true, false, false, false, true]", java.util.Arrays.toString(shown));
    }

    @Test
    public void calendarButtonOpensTheMonthlyCalendar() {
        main.calendarButton.performClick();
        assertEquals(MonthlyCalenderActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelsOutsideOneToThreeBecomeZero() {
        // Values 1 to 3 pass through unchanged, and any other input gives 0, so a result of 0
        // cannot be told apart from an input of 0.
        assertEquals(1, LevelMapper.toValidLevel(1));
        assertEquals(2, LevelMapper.toValidLevel(2));
        assertEquals(3, LevelMapper.toValidLevel(3));
        assertEquals(0, LevelMapper.toValidLevel(0));
        assertEquals(0, LevelMapper.toValidLevel(4));
        assertEquals(0, LevelMapper.toValidLevel(-1));
    }
}
