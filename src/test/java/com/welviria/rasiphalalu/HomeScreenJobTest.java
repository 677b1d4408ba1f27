/*
 * Starts the home screen and checks that it shows today's date and weekday in Telugu, built from
 * the DateNames tables, with nine menu tiles. It then taps the third tile with real touch events
 * at its centre and expects the monthly calendar to be started.
 */
package com.welviria.rasiphalalu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.date.DateNames;

import com.welviria.rasiphalalu.newui.calender.MonthlyCalenderActivity;
import com.welviria.rasiphalalu.newui.home.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobTest {

    @Test
    public void showsTodayInTeluguAndATileOpensTheCalendar() {
        HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        // The expected text is the zero-padded day, the Telugu month and the year; day 5 becomes
        // 05, and Calendar.MONTH starts at 0, like the array.
        String expected = String.format("%02d %s %d", today.get(Calendar.DAY_OF_MONTH),
                DateNames.monthNames[today.get(Calendar.MONTH)], today.get(Calendar.YEAR));
        assertEquals(expected, activity.dateTextView.getText().toString());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus 1 to index the
        // Sunday-first table.
        assertEquals(DateNames.weekdayNames[today.get(Calendar.DAY_OF_WEEK) - 1], activity.dayNameTextView.getText().toString());
        assertEquals(9, activity.menuRecyclerView.getAdapter().getItemCount());

        View tile = activity.menuRecyclerView.getChildAt(2);
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, form a tap; idling the main looper then runs
        // the work it queued.
        activity.menuRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.menuRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MonthlyCalenderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
