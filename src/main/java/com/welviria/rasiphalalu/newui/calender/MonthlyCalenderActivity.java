/*
 * Shows a month calendar that marks each holiday from the calendar database and prints a chosen
 * day's details beneath it. onCreate calls setupCalendar, which loads the holiday rows, wires the
 * views and listeners, and finally turns each row into a marked event. Tapping a day or paging to
 * another month turns the date into the unpadded day/month/year key given to HolidayQuery. The
 * returned day's fields are then written into the text view.
 */
package com.welviria.rasiphalalu.newui.calender;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.db.CalendarDatabase;
import app.calendar.query.DayInfo;
import app.calendar.query.HolidayQuery;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.welviria.rasiphalalu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthlyCalenderActivity extends AppCompatActivity {
    public ArrayList<DayInfo> eventList;
    public CalendarView calendarView;
    public TextView dayDetailsView;

    /**
     * Expects eventList to be filled already, which setupCalendar arranges. Each date string is
     * split on slashes as day, month, year.
     */
    public void addHolidayEvents() {
        List<EventDay> events = new ArrayList<>();
        events.clear();

        for (DayInfo eachDay : eventList) {
            Calendar calendar = Calendar.getInstance();
            String[] separated = eachDay.getDate().split("/");
            // Calendar months count from zero, so a stored month of 3 becomes index 2. A date
            // without three numeric parts throws here.
            calendar.set(Integer.parseInt(separated[2]), Integer.parseInt(separated[1]) - 1, Integer.parseInt(separated[0]));

            events.add(new EventDay(calendar, R.drawable.holiday, Color.parseColor("#E91E63")));
        }
        calendarView.setEvents(events);
    }

    public void setupCalendar() {
        // Called from onCreate on the main thread, so runOnUiThread runs this body at once instead
        // of queueing it. That way eventList is set before addHolidayEvents reads it at the end of
        // this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CalendarDatabase holidayDataBase = new CalendarDatabase(MonthlyCalenderActivity.this);
                // The handle is closed straight away, so this call matters only for what opening
                // does. It happens before HolidayQuery loads the holidays.
                holidayDataBase.openDatabase().close();

                eventList = HolidayQuery.loadHolidays(MonthlyCalenderActivity.this);
            }
        });

        calendarView = this.findViewById(R.id.calendarView);
        dayDetailsView = findViewById(R.id.day_details_tv);
        calendarView.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        calendarView.setSelected(true);
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                Calendar clickedDayCalendar = eventDay.getCalendar();
                showSelectedDate(clickedDayCalendar);
            }
        });
        // Paging moves the selection to the new page's date and shows that day's details. If
        // setDate rejects the date as out of range, the error is only printed and the details are
        // still shown.
        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                try {
                    calendarView.setDate(calendarView.getCurrentPageDate());
                } catch (OutOfDateRangeException e) {
                    e.printStackTrace();
                }
                showSelectedDate(calendarView.getCurrentPageDate());
            }
        });
        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                try {
                    calendarView.setDate(calendarView.getCurrentPageDate());
                } catch (OutOfDateRangeException e) {
                    e.printStackTrace();
                }
                showSelectedDate(calendarView.getCurrentPageDate());
            }
        });
        addHolidayEvents();
    }

    /**
     * Formats the date with zero padding, then parses each part as an int to drop the leading
     * zeros. For example, day 05 of month 03 becomes "5/3/" followed by the year, which is the key
     * form passed to loadDayDetails.
     */
    public final void showSelectedDate(Calendar selectedDate) {
        SimpleDateFormat dateFormatForDisplaying = new SimpleDateFormat("dd/MM/yyyy");
        String displayDate = dateFormatForDisplaying.format(selectedDate.getTime());
        String[] separated = displayDate.split("/");
        String date = Integer.parseInt(separated[0]) + "/" + Integer.parseInt(separated[1]) + "/" + Integer.parseInt(separated[2]);
        showDayDetails(HolidayQuery.loadDayDetails(getApplicationContext(), date));
    }

    /**
     * Writes the looked-up day's details under the calendar, one line each; a date without a row
     * shows nothing.
     */
    public final void showDayDetails(DayInfo dayInfo) {
        String[] lines = new String[]{dayInfo.date, dayInfo.weekday, dayInfo.teluguYearName, dayInfo.teluguMonth,
                dayInfo.ruthulu, dayInfo.ayanam, dayInfo.festivals, dayInfo.holidays, dayInfo.importantDays,
                dayInfo.virathaDays, dayInfo.suriyaUdhayam, dayInfo.suriyaAshtham, dayInfo.thithi, dayInfo.nakshatra,
                dayInfo.yoga, dayInfo.karan, dayInfo.varjam, dayInfo.durmuhurtalu, dayInfo.amrutaGadiyalu,
                dayInfo.subhaTime, dayInfo.cesareanMuhurtalu};
        StringBuilder details = new StringBuilder();
        // Blank or null fields are skipped, so the text holds only lines with content, in the
        // array's fixed order; trim removes the final newline.
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                details.append(line).append("\n");
            }
        }
        dayDetailsView.setText(details.toString().trim());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_calender);
        setupCalendar();
    }
}
