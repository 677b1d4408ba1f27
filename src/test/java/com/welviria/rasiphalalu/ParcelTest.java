/*
 * Checks that two Parcelable models come back whole after a trip through a Parcel. written()
 * writes a model and rewinds the parcel, then CREATOR reads a copy from it. The original and the
 * copy are each turned into Gson JSON and the strings compared, which covers every serialised
 * field without relying on equals.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.welviria.rasiphalalu.dailyhoroscope.GoogleDriveDataModel;
import com.welviria.rasiphalalu.model.YearWiseHoroScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The models that carry a sign's year and the daily document between screens. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static Parcel written(android.os.Parcelable model) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position at the end, where the read would
        // find no data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void yearWiseHoroscopeSurvivesAParcel() {
        // Only create() is run on MainActivity, and that is enough for loadHoroscope to return the
        // year's data.
        YearWiseHoroScope year = Robolectric.buildActivity(MainActivity.class).create().get().loadHoroscope();
        YearWiseHoroScope copy = YearWiseHoroScope.CREATOR.createFromParcel(written(year));
        assertEquals(12, copy.getYearHoroscope().size());
        for (int i = 0; i < 12; i++) {
            // Each of the twelve entries is compared on its own, so a failure points at the entry
            // that changed.
            assertEquals(new Gson().toJson(year.getYearHoroscope().get(i)), new Gson().toJson(copy.getYearHoroscope().get(i)));
        }
    }

    @Test
    public void dailyDocumentSurvivesAParcel() {
        // The JSON fills every nested level, with two list entries whose values differ, so a copy
        // that swapped or dropped entries would fail.
        String json = "{\"data\":{\"date\":\"1-1-2022\",\"day\":\"Sat\",\"panchangam\":\"p\",\"rasulu\":{\"all_rasulu\":["
                + "{\"name\":\"a\",\"dinaphalam\":\"d\",\"career\":\"c\",\"romance\":\"r\",\"finance\":\"f\",\"helth\":\"h\"},"
                + "{\"name\":\"b\",\"dinaphalam\":\"d2\",\"career\":\"c2\",\"romance\":\"r2\",\"finance\":\"f2\",\"helth\":\"h2\"}]}}}";
        GoogleDriveDataModel model = new Gson().fromJson(json, GoogleDriveDataModel.class);
        GoogleDriveDataModel copy = GoogleDriveDataModel.CREATOR.createFromParcel(written(model));
        assertEquals(new Gson().toJson(model), new Gson().toJson(copy));
        // These spot checks read through the getters, so a copy that lost fields still fails even
        // if Gson output happened to match.
        assertEquals("r2", copy.getData().getRasulu().getAllRasulu().get(1).getRomance());
        assertEquals("p", copy.getData().getPanchangam());
    }
}
