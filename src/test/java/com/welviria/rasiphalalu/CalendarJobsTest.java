/*
 * Robolectric tests for the monthly calendar screen and the holiday database behind it. Each test
 * gets a freshly set-up MonthlyCalenderActivity, which is expected to have copied
 * trendy_calender.db and loaded fifteen events. The helpers walk the calendar's views to find the
 * GridView cell for a date, so a test can check its icon and tap it. The query tests call
 * HolidayQuery directly to check the date format, the holiday-flag filtering, and that no database
 * is left open.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import app.calendar.db.CalendarDatabase;
import app.calendar.query.DayInfo;
import app.calendar.query.HolidayQuery;

import com.welviria.rasiphalalu.newui.calender.MonthlyCalenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /**
     * Built again for each test, since JUnit makes a new instance per test method.
     */
    private final MonthlyCalenderActivity activity = Robolectric.buildActivity(MonthlyCalenderActivity.class).setup().get();

    /** The cell of the given day on the calendar's month page of that day. */
    private View cell(int day, int month, int year, GridView[] gridOut, int[] positionOut) {
        // The calendar may hold several month pages, each a GridView, so every grid is searched
        // and the first laid-out match is returned.
        List<GridView> grids = new ArrayList<>();
        collectGrids(activity.calendarView, grids);
        for (GridView grid : grids) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Calendar c = Calendar.getInstance();
                c.setTime((Date) grid.getAdapter().getItem(i));
                // Callers pass a month starting at 1, but Calendar.MONTH starts at 0, so January
                // 2022 is compared as 0.
                if (c.get(Calendar.DAY_OF_MONTH) == day && c.get(Calendar.MONTH) == month - 1 && c.get(Calendar.YEAR) == year
                        && grid.getChildAt(i - grid.getFirstVisiblePosition()) != null) {
                    // The grid and the adapter position are handed back through one-slot arrays,
                    // so the test can later fire the item click for this same cell.
                    gridOut[0] = grid;
                    positionOut[0] = i;
                    return grid.getChildAt(i - grid.getFirstVisiblePosition());
                }
            }
        }
        return null;
    }

    /**
     * Walks the views depth first; a GridView is collected without looking inside it, and any
     * other ViewGroup is searched child by child.
     */
    private static void collectGrids(View view, List<GridView> grids) {
        if (view instanceof GridView) {
            grids.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectGrids(((ViewGroup) view).getChildAt(i), grids);
            }
        }
    }

    private void showMonth(int month) throws Exception {
        activity.calendarView.setDate(new GregorianCalendar(2022, month - 1, 1));
        // Runs the tasks queued on the main looper, so the new month's page is laid out before any
        // cell is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holidaysAreMarkedAndATappedDayShowsItsDetails() throws Exception {
        assertTrue(activity.getDatabasePath("trendy_calender.db").exists());
        assertEquals(15, activity.eventList.size());
        showMonth(1);
        GridView[] grid = new GridView[1];
        int[] position = new int[1];
        View sankranti = cell(14, 1, 2022, grid, position);
        View ordinaryDay = cell(18, 1, 2022, new GridView[1], new int[1]);
        assertNotNull(((ImageView) sankranti.findViewById(com.applandeo.materialcalendarview.R.id.dayIcon)).getDrawable());
        assertNull(((ImageView) ordinaryDay.findViewById(com.applandeo.materialcalendarview.R.id.dayIcon)).getDrawable());

        grid[0].getOnItemClickListener().onItemClick(grid[0], sankranti, position[0], position[0]);
        String details = activity.dayDetailsView.getText().toString();
        // The details start with the date as d/M/yyyy without zero padding, then the Telugu
        // weekday on the next line; 14 January 2022 was a Friday.
        assertTrue(details, details.startsWith("14/1/2022\nశుక్రవారం"));
        assertTrue(details, details.contains("మకర సంక్రాంతి"));
    }

    @Test
    public void changingThePageShowsTheNewPagesDay() throws Exception {
        showMonth(1);
        activity.calendarView.findViewById(com.applandeo.materialcalendarview.R.id.forwardButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.dayDetailsView.getText().toString().startsWith("1/2/2022\nమంగళవారం"));
    }

    @Test
    public void dayDetailsAreLookedUpByTheirUnpaddedDate() {
        DayInfo day = HolidayQuery.loadDayDetails(activity, "5/3/2022");
        assertEquals("5/3/2022", day.getDate());
        assertEquals(5, day.day);
        assertEquals("March", day.month);
        assertEquals(2022, day.year);
        assertEquals(0, day.holidayFlag);
        assertEquals(1, HolidayQuery.loadDayDetails(activity, "14/1/2022").holidayFlag);

        // Stored dates are unpadded, so the zero-padded key finds no row and the result keeps its
        // default fields: a null date and day 0.
        DayInfo padded = HolidayQuery.loadDayDetails(activity, "05/03/2022");
        assertNull(padded.getDate());
        assertEquals(0, padded.day);
    }

    @Test
    public void holidayQueryReturnsOnlyFlaggedRows() {
        List<String> dates = new ArrayList<>();
        for (DayInfo holiday : HolidayQuery.loadHolidays(activity)) {
            assertNotNull(holiday.holidays);
            dates.add(holiday.getDate());
        }
        assertTrue(dates.contains("14/1/2022"));
        // The 13th is in the table but not flagged, so the holiday list leaves it out.
        assertTrue("Bhogi is a festival, not a holiday", !dates.contains("13/1/2022"));
        assertEquals(15, dates.size());
    }

    @Test
    public void queriesCloseTheirDatabaseAndAFailedCopyIsTriedAgain() {
        // Reads SQLiteDatabase's hidden static list of open databases by reflection; the count
        // after two queries must equal the count before them.
        List<?> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        HolidayQuery.loadHolidays(activity);
        HolidayQuery.loadDayDetails(activity, "5/3/2022");
        assertEquals(open.size(), ((List<?>) ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases")).size());

        // The system's assets lack the calendar, so this copy fails.
        assertTrue(activity.getDatabasePath("trendy_calender.db").delete());
        try {
            // Only getAssets is overridden; the database path still comes from the activity, so
            // the failed copy targets the same file the queries use.
            new CalendarDatabase(new ContextWrapper(activity) {
                @Override
                public AssetManager getAssets() {
                    return Resources.getSystem().getAssets();
                }
            }).openDatabase();
        } catch (RuntimeException cannotOpen) {
            // Nothing usable was copied.
        }
        // After the file was deleted and the copy failed, the next load must copy the asset again
        // and return all fifteen holidays.
        assertEquals(15, HolidayQuery.loadHolidays(activity).size());
    }
}
