/*
 * Checks that the festivals screen lists, by Telugu name, only the festivals of one month. It
 * reads the adapter's mData straight after FestivalsActivity starts, after a spinner pick, and
 * after direct calls to showFestivalsForMonth.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.festival.Festival;
import app.horoscope.FestivalAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FestivalsJobTest {

    private final FestivalsActivity activity = Robolectric.buildActivity(FestivalsActivity.class).setup().get();

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (Festival festival : ((FestivalAdapter) activity.festivalsList.getAdapter()).mData) {
            names.add(festival.getName());
        }
        return names;
    }

    @Test
    public void januaryFirstThenTheMonthPickedInTheSpinner() {
        // Before any pick is made, the screen opens on January.
        assertEquals("[భోగి, మకర సంక్రాంతి, కనుమ, గణతంత్ర దినోత్సవం]", shownNames().toString());

        // Spinner index 3 is April, since the indexes start at 0 for January; idling the looper
        // lets the selection listener run.
        activity.monthSpinner.setSelection(3);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ఉగాది, శ్రీ రామ నవమి]", shownNames().toString());
    }

    @Test
    public void aFestivalsMonthIsTheSecondPartOfItsDate() {
        // Ugadi is 02-04-2022: it belongs to April, not to February.
        activity.showFestivalsForMonth(1);
        assertEquals("[రథ సప్తమి]", shownNames().toString());
        // Month index 11 is December.
        activity.showFestivalsForMonth(11);
        assertEquals("[క్రిస్మస్]", shownNames().toString());
    }
}
